/*
 * Lays out the installation screen as one centered column: a status indicator, a title chosen from
 * the completion, error and module flags, and a bordered card that hands every install input to
 * InstallationProgressContent. All values are fixed when the instance is built, so a changed state
 * needs a new instance. The screen reads no install state itself and only passes installActions
 * and installState on.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.telvolin.BackendInstallState
import app.telvolin.InstallState
import com.telvolin.app.R

/**
 * errorMessage is also the failure flag: any non-null value, even an empty one, counts as an error
 * for both the status text and the title.
 */
class InstallationScreenContent(
    private val context: Context,
    private val installActions: BackendInstallState,
    private val installState: InstallState?,
    private val errorMessage: String?,
    private val isComplete: Boolean,
    private val isModuleInstall: Boolean,
    private val backendNeedsReboot: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding stacks in order: the caller's insets first, then 24 dp on each side and another
        // 24 dp at the top; vertical centering then works within the space left.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Status indicator
            InstallStatusText(
                isComplete = isComplete,
                hasError = errorMessage != null,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Title
            val title =
                when {
                    // Order matters: completion wins over an error, and an error wins over the
                    // module or Telvolin wording, so a finished install never shows as failed.
                    isComplete -> context.getString(R.string.installation_complete)
                    errorMessage != null -> context.getString(R.string.installation_failed)
                    // Reached only when the install is neither complete nor failed, so the module
                    // wording shows only while an install is still running.
                    isModuleInstall -> context.getString(R.string.installing_module)
                    else -> context.getString(R.string.installing_telvolin)
                }

            Text(
                text = title,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // State message display
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                border =
                    BorderStroke(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant
                            .copy(alpha = 0.5f),
                    ),
            ) {
                // Arguments are positional, so their order must match the parameter order of
                // InstallationProgressContent; swapping two of the Boolean flags would still
                // compile but mix up the module, completion and reboot cases.
                InstallationProgressContent(
                    isComplete,
                    isModuleInstall,
                    context,
                    errorMessage,
                    installState,
                    installActions,
                    backendNeedsReboot,
                )
            }
        }
    }
}
