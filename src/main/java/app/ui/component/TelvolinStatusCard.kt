/*
 * Builds the Home tab's status and help cards. The status card fetches a version through
 * produceState, keyed on refreshCount and status. It then shows its title, a status line, that
 * version, the caller's action and an animated update notice. The help card puts static content in
 * a surface of the same shape and colour. Both read the Context from the composition and pass it
 * on for string lookup.
 */
package app.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.AppState
import app.telvolin.AppUpdateInfo
import app.telvolin.VersionFetchCoroutine
import app.ui.screen.HomeTabLambda
import com.telvolin.app.R

/** The backend card of the Home tab: its status, version, action button and the app update notice. */
@Composable
fun TelvolinStatusCard(
    status: ModuleStatus,
    title: String?,
    isStatusPending: Boolean,
    isRootAvailable: Boolean,
    refreshCount: Int,
    update: AppUpdateInfo?,
    action: HomeTabLambda,
) {
    val context = LocalContext.current
    // Asked of the CLI again on each pull to refresh and each new status, not read from the cache the refresh fills later.
    val version = produceState(AppState.cachedName, refreshCount, status) { value = VersionFetchCoroutine()() }.value
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        Column(Modifier.padding(16.dp)) {
            // A null title falls back to the generic backend section name.
            Text(title ?: context.getString(R.string.backend_section), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // Missing root overrides every status: when isRootAvailable is false, the line says
            // root is unavailable whatever status holds. Otherwise each ModuleStatus maps to its
            // own message. The when has no else, so it must keep covering every ModuleStatus
            // value.
            Text(
                context.getString(
                    if (!isRootAvailable) R.string.root_access_not_available
                    else when (status) {
                        ModuleStatus.Working -> R.string.backend_status_working
                        ModuleStatus.UpdateAvailable -> R.string.backend_status_update_available
                        ModuleStatus.NotInstalled -> R.string.backend_status_not_installed
                        ModuleStatus.Unsupported -> R.string.backend_status_unsupported
                        ModuleStatus.Corrupted -> R.string.backend_status_corrupted
                        ModuleStatus.ModuleMissing -> R.string.backend_status_module_missing
                    }
                ),
                color = MaterialTheme.colorScheme.primary,
            )
            // The version starts as AppState.cachedName and becomes whatever the fetch returns.
            // While it is null, no version line is drawn.
            if (version != null) Text(version, style = MaterialTheme.typography.bodySmall)
            // The caller's action is drawn here, between the version and the update notice.
            action()
            // The notice animates in when update becomes non-null and out when it becomes null.
            // During the exit animation the block still composes, now with update null, so
            // StatusCardAnimatedContent receives null there.
            AnimatedVisibility(visible = update != null) {
                // Captures the AnimatedVisibilityScope before Column's own receiver shadows it, so
                // the notice content can still be invoked against that scope.
                val scope = this
                Column {
                    // The spacer sits inside the animated block, so the gap appears and disappears
                    // together with the notice.
                    Spacer(Modifier.height(12.dp))
                    with(StatusCardAnimatedContent(update, context)) { scope.invoke() }
                }
            }
        }
    }
}

/** Static help card. */
@Composable
fun HelpCard() {
    val context = LocalContext.current
    // HelpCardContent(context) builds the body, and the trailing () draws it inside this surface.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) { HelpCardContent(context)() }
}
