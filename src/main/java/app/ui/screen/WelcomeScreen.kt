/*
 * Shows the welcome screen. An icon, a title and feature cards fade in one after another, and a
 * bottom-bar button calls onGetStarted. One launched effect flips three flags in order, and each
 * flag drives its own animated alpha. The alphas are passed, together with the feature list, to
 * WelcomeScreenContent.
 */
package app.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.Usb
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.telvolin.AnimationSpecs
import com.telvolin.app.R
import kotlinx.coroutines.delay

@Composable
fun WelcomeScreen(onGetStarted: () -> Unit) {
    val context = LocalContext.current
    // All flags start false, so the first frame draws every part at alpha 0. remember keeps the
    // flags across recompositions.
    var showIcon by remember { mutableStateOf(false) }
    var showTitle by remember { mutableStateOf(false) }
    var showCards by remember { mutableStateOf(false) }

    // Keyed on Unit, this sequence runs once when the screen enters composition and is not
    // restarted by recomposition. The flags turn true at about 100, 200 and 300 ms.
    LaunchedEffect(Unit) {
        delay(100)
        showIcon = true
        delay(100)
        showTitle = true
        delay(100)
        showCards = true
    }

    // When the flag changes, animateFloatAsState animates from the current value to the new
    // target. Each alpha therefore goes from 0 to 1 with AnimationSpecs.slowTween once its flag is
    // true.
    val iconAlpha by animateFloatAsState(
        targetValue = if (showIcon) 1f else 0f,
        animationSpec = AnimationSpecs.slowTween(),
        label = "icon"
    )

    val titleAlpha by animateFloatAsState(
        targetValue = if (showTitle) 1f else 0f,
        animationSpec = AnimationSpecs.slowTween(),
        label = "title"
    )

    val cardsAlpha by animateFloatAsState(
        targetValue = if (showCards) 1f else 0f,
        animationSpec = AnimationSpecs.slowTween(),
        label = "cards"
    )

    // This list is not remembered, so it is rebuilt on every recomposition. Each entry pairs an
    // icon with a title string resource id and a description string resource id.
    val features = listOf(
        ShowcaseCard(Icons.Default.Terminal, R.string.feat_containers_title, R.string.feat_containers_desc),
        ShowcaseCard(Icons.Default.Speed, R.string.feat_overhead_title, R.string.feat_overhead_desc),
        ShowcaseCard(Icons.Default.Lock, R.string.feat_unkillable_title, R.string.feat_unkillable_desc),
        ShowcaseCard(Icons.Default.Settings, R.string.feat_init_title, R.string.feat_init_desc),
        ShowcaseCard(Icons.Default.Shield, R.string.feat_isolation_title, R.string.feat_isolation_desc),
        ShowcaseCard(Icons.Default.Usb, R.string.feat_hardware_title, R.string.feat_hardware_desc),
        ShowcaseCard(Icons.Default.VpnKey, R.string.feat_privileged_title, R.string.feat_privileged_desc),
        ShowcaseCard(Icons.Default.PowerSettingsNew, R.string.feat_autoboot_title, R.string.feat_autoboot_desc),
    )

    // A transparent container color lets whatever lies behind the scaffold show through. The inner
    // padding passed to the content accounts for the bottom bar.
    Scaffold(
        bottomBar = {
            GetStartedButtonLambda(context, onGetStarted)()
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
         WelcomeScreenContent(paddingValues, iconAlpha, titleAlpha, context, cardsAlpha, features)
    }
}
