/*
 * Builds the settings screen as one vertically scrolling column of titled sections: backend,
 * appearance, updates, debugging, an optional experimental section, and about. Each section pairs
 * a SectionHeader with a rounded, bordered Surface that hosts a body composable, and sections are
 * split by 8dp spacers. The caller owns every state holder, preference object and callback; this
 * composable routes them to the section bodies and decides from the device ABI and the kernel
 * machine string whether the experimental section appears.
 */
package app.ui.screen

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.container.ContainerRepository
import app.telvolin.AppState
import app.telvolin.TelvolinPrefs
import app.ui.component.SectionHeader
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import ui.theme.EnumValue

/**
 * Holds no state itself; some parameters reach several sections, e.g. showDebug goes to three
 * bodies and preferences to four.
 */
@Composable
internal fun SettingsScreenContent2(
    paddingValues: PaddingValues,
    context: Context,
    darkTheme: Boolean,
    showDebug: Boolean,
    onNavigate: () -> Unit,
    settings: ContainerRepository,
    onBackendClick: () -> Unit,
    onAppearanceClick: () -> Unit,
    statusState: State<Boolean>,
    preferences: TelvolinPrefs,
    updateState: State<Boolean>,
    scope: CoroutineScope,
    debugEnabled: Boolean,
    experimentalEnabled: Boolean,
    advancedEnabled: Boolean,
    viewModel: EnumValue,
    onAboutClick: () -> Unit,
    versionState: MutableState<Boolean>,
    toggleState: MutableState<Boolean?>,
    supportState: State<Boolean>,
    uriState: MutableState<Boolean?>
) {
    // Read once so every Surface takes its fill and border from the same scheme.
    val colorScheme = MaterialTheme.colorScheme

    // Padding is applied before verticalScroll, so the incoming insets stay outside the scrolling
    // content.
    Column(
    modifier = Modifier
    .fillMaxSize()
    .padding(paddingValues)
    .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top
    ) {
    // Backend Section
    SectionHeader(
    text = context.getString(R.string.backend_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    // Card style repeated in every section: 24dp corners, surfaceContainerHigh in dark theme else
    // surfaceContainer, 1dp outlineVariant border at 35% alpha; changing the look means editing
    // each copy.
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(
    1.dp,
    colorScheme.outlineVariant.copy(alpha = 0.35f)
    )
    ) {
    // The trailing parentheses invoke the value SettingsScreenContent returns; without them that
    // value would be discarded unrun.
    SettingsScreenContent(
    enabled = showDebug,
    onDaemonClick = onNavigate,
    context = context,
    symlinkSupport = settings,
    onResetClick = onBackendClick,
    onExtraClick = onAppearanceClick,
    daemonModeState = statusState,
    daemonSettings = preferences,
    symlinkState = updateState,
    scope = scope
    )()
    }
    Spacer(modifier = Modifier.height(8.dp))

    // Appearance Section
    SectionHeader(
    text = context.getString(R.string.appearance_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(
    1.dp,
    colorScheme.outlineVariant.copy(alpha = 0.35f)
    )
    ) {
    // Arguments are forwarded by name as given: viewModel fills onLanguageClick and onAboutClick
    // fills selectedLocale.
    SettingsThemeItems(
    context = context,
    followSystemTheme = debugEnabled,
    darkMode = darkTheme,
    dynamicColor = experimentalEnabled,
    themeOption = advancedEnabled,
    onLanguageClick = viewModel,
    selectedLocale = onAboutClick,
    themeState = versionState,
    preferences = preferences
    )
    }
    Spacer(modifier = Modifier.height(8.dp))

    // Updates Section
    SectionHeader(
    text = context.getString(R.string.updates_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(1.dp, colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
    // Positional call, so argument order must match the callee's parameter order.
    UpdateCheckToggle(context, preferences, settings)
    }
    Spacer(modifier = Modifier.height(8.dp))

    // Debugging Section
    SectionHeader(
    text = context.getString(R.string.debugging_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(1.dp, colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
    // Gets the same showDebug flag the backend section receives.
    SettingsItem(context, toggleState, showDebug)
    }
    Spacer(modifier = Modifier.height(8.dp))

    // Experimental Section (armhf on a 64-bit kernel, or x86)
    val arch = run {
    // Only the first SUPPORTED_ABIS entry, the device's most preferred ABI, decides the
    // architecture.
    val abi = Build.SUPPORTED_ABIS[0]
    // Order matters: "arm64-v8a" also contains "arm" and "x86_64" also contains "x86", so the
    // wider matches are tested first; "armeabi-v7a" misses the first branch and becomes "armhf".
    when {
    abi.contains("arm64") || abi.contains("aarch64") -> "aarch64"
    abi.contains("armeabi") || abi.contains("arm") -> "armhf"
    abi.contains("x86_64") -> "x86_64"
    abi.contains("x86") -> "x86"
    else -> "aarch64"
    }
    }
    // Worked cases: armhf with machine "armv8l" gives true, armhf with "armv7l" gives false, x86
    // gives true, and aarch64 or x86_64, including the unmatched-ABI fallback, gives false.
    val showExperimental = run {
    if (arch == "armhf") {
    val machine = AppState.info.machine
    machine == "armv8l" || machine == "aarch64"
    } else {
    arch == "x86"
    }
    }

    // When false, header, card and trailing spacer are all skipped, so About follows Debugging
    // after a single 8dp gap.
    if (showExperimental) {
    SectionHeader(
    text = context.getString(R.string.experimental_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(1.dp, colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
    // As in the backend card, the returned value is invoked at once by the trailing parentheses.
    TreatAs64BitContent(
    context = context,
    checked = showDebug,
    treatAs64BitState = supportState,
    onCheckedChange = preferences,
    onInfoClick = settings
    )()
    }
    Spacer(modifier = Modifier.height(8.dp))
    }

    // About Section
    SectionHeader(
    text = context.getString(R.string.about_section),
    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
    )
    Surface(
    modifier = Modifier
    .fillMaxWidth()
    .padding(horizontal = 16.dp),
    shape = RoundedCornerShape(24.dp),
    color = if (darkTheme) colorScheme.surfaceContainerHigh else colorScheme.surfaceContainer,
    border = androidx.compose.foundation.BorderStroke(1.dp, colorScheme.outlineVariant.copy(alpha = 0.35f))
    ) {
    // Receives uriState, a nullable Boolean holder owned by the caller.
    SettingsListItemContent(
    about = uriState,
    context = context
    )
    }

    // A 24dp gap ends the column below the About card.
    Spacer(modifier = Modifier.height(24.dp))
    }
}
