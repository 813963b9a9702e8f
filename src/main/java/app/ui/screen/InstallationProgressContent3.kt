/*
 * Renders one status panel for an install run, either of a module or of the backend, plus an
 * optional reboot notice. The `when` block picks exactly one message: a success string, the error
 * text, or a step label derived from the current install state. `isModuleInstall` decides which
 * success string is used and which of the two state parameters is read. The other state parameter
 * is ignored. The reboot notice sits outside that choice and is added below whatever message was
 * picked.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.telvolin.BackendInstallState
import app.telvolin.CopyingBinary
import app.telvolin.CopyingModule
import app.telvolin.CreatingDirectories
import app.telvolin.DetectingArchitecture
import app.telvolin.ExtractingAssets
import app.telvolin.GrantingPermissionsState
import app.telvolin.InstallState
import app.telvolin.RemovingOldModule
import app.telvolin.SettingPermissions
import app.telvolin.Verifying
import app.telvolin.VerifyingState
import com.telvolin.app.R

/**
 * Stateless: every string is read through the passed `context` and nothing is remembered, so the
 * caller must pass fresh states to move the panel forward.
 */
@Composable
internal fun InstallationProgressContent(
    installedSuccessfully: Boolean,
    isModuleInstall: Boolean,
    context: Context,
    installationError: String?,
    moduleInstallState: InstallState?,
    backendInstallState: BackendInstallState,
    backendNeedsReboot: Boolean
) {
    // Top arrangement keeps the message at a fixed spot while the optional reboot row appears or
    // disappears beneath it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Branch order sets priority. With `installedSuccessfully` true and a non-null
        // `installationError`, only the success text shows. Progress appears only when neither
        // holds.
        when {
            // Reading a module or backend string depends only on `isModuleInstall`, not on which
            // state object is non-null.
            installedSuccessfully -> {
                // Show success message
                Text(
                    text = if (isModuleInstall) {
                        context.getString(R.string.module_installed_success)
                    } else {
                        context.getString(R.string.backend_installed_success)
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center
                )
            }
            // The error is shown verbatim, not through a string resource, so its wording and
            // language are whatever the caller supplied.
            installationError != null -> {
                // Show error message
                Text(
                    text = installationError,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
            else -> {
                // Show installation progress
                if (isModuleInstall) {
                    // `moduleInstallState` is nullable. Null, or any state not listed here, falls
                    // to the else branch and shows the preparing message.
                    when (moduleInstallState) {
                        is RemovingOldModule -> {
                            InstallStatusText(context.getString(R.string.removing_old_module))
                        }
                        is ExtractingAssets -> {
                            InstallStatusText(context.getString(R.string.extracting_module_files))
                        }
                        is CopyingModule -> {
                            InstallStatusText(context.getString(R.string.installing_module_step))
                        }
                        is SettingPermissions -> {
                            InstallStatusText(context.getString(R.string.setting_permissions))
                        }
                        is Verifying -> {
                            InstallStatusText(context.getString(R.string.verifying_installation))
                        }
                        else -> {
                            InstallStatusText(context.getString(R.string.preparing_module_installation))
                        }
                    }
                } else {
                    // Binding to `state` lets Kotlin smart-cast it in each branch, which is what
                    // makes `state.arch` and `state.binary` readable below.
                    when (val state = backendInstallState) {
                        is DetectingArchitecture -> {
                            // The detected architecture is passed as a format argument to the
                            // resource string, so that string needs a matching placeholder.
                            InstallStatusText(context.getString(R.string.detected_architecture, state.arch))
                        }
                        is CreatingDirectories -> {
                            InstallStatusText(context.getString(R.string.creating_directories))
                        }
                        is CopyingBinary -> {
                            // `state.binary` fills the placeholder in the installing message.
                            InstallStatusText(context.getString(R.string.installing_binary, state.binary))
                        }
                        is GrantingPermissionsState -> {
                            InstallStatusText(context.getString(R.string.granting_permissions))
                        }
                        is VerifyingState -> {
                            // Both module `Verifying` and backend `VerifyingState` share the
                            // `verifying_installation` text.
                            InstallStatusText(context.getString(R.string.verifying_installation))
                        }
                        else -> {
                            // Covers every backend state not matched above, including the initial
                            // one before any step has been reported.
                            InstallStatusText(context.getString(R.string.preparing_installation))
                        }
                    }
                }
            }
        }

        // Reboot notice
        if (backendNeedsReboot) {
            // Because this check sits outside the `when`, the notice can appear under a success,
            // an error or a progress message alike.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // `contentDescription` is null since the text beside the icon already states the
                // message.
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // Gap between icon and text, so the centered row reads as one unit.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = context.getString(R.string.reboot_recommended),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
