/*
 * Runs installContainer once per uri inside a LaunchedEffect. Each logged line goes into a
 * snapshot list that the content renders live. When the call returns, a three-valued state
 * switches from INSTALLING to SUCCESS or ERROR, and both the title and
 * InstallationProgressContent2 read that state. Back is swallowed until that state changes.
 */
package app.ui.screen

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import app.telvolin.ContainerInfo
import app.telvolin.ContainerLogger
import app.telvolin.ContainerManager2
import app.telvolin.installContainer
import com.telvolin.app.R

/**
 * New-container step 5: installs [config] from the tarball at [uri], streaming the log. Success
 * offers onSuccess; an error offers onBack or copying the log. Back is ignored while it runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageFormScreen(uri: Uri, config: ContainerInfo, onSuccess: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val manager: ContainerManager2 = viewModel()
    // Remembered without a key, the state starts as INSTALLING, and only the effect below changes
    // it.
    val installState = remember { mutableStateOf(InstallState.INSTALLING) }
    val outputLines = remember { mutableStateListOf<String>() }
    // Keyed on uri, so a new uri starts a fresh install; leaving composition cancels the running
    // install coroutine.
    LaunchedEffect(uri) {
        // The logger ignores its first argument and casts each line to String, so a non-String
        // line would throw ClassCastException.
        val ok = installContainer(context, manager, uri, config, ContainerLogger { _: Any?, line: Any? -> outputLines.add(line as String) })
        installState.value = if (ok) InstallState.SUCCESS else InstallState.ERROR
    }
    // This empty handler consumes Back during installation; once the state is SUCCESS or ERROR it
    // is disabled and Back reaches the normal navigation.
    BackHandler(enabled = installState.value == InstallState.INSTALLING) {}
    Scaffold(
        topBar = {
            TopAppBar(title = {
                Text(
                    context.getString(
                        when (installState.value) {
                            // The title follows installState, so it changes as soon as the effect
                            // stores the result.
                            InstallState.INSTALLING -> R.string.install_container
                            InstallState.SUCCESS -> R.string.installation_complete
                            InstallState.ERROR -> R.string.installation_failed
                        }
                    ),
                    fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge
                )
            })
        },
        containerColor = Color.Transparent,
        content = { InstallationProgressContent2(installState, outputLines, onSuccess, context, onBack)(it) }
    )
}
