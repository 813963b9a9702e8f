package app.ui.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.container.BackendInstaller
import app.container.ContainerRepository
import app.telvolin.DetectingArchitecture
import app.telvolin.Done
import app.telvolin.FailedState
import app.telvolin.ModuleInstalledCheck
import app.telvolin.getDeviceArch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The installation route: installs the backend when it opens, shows each step and the result, and
 * offers Continue (onDone) once it is done or has failed.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun InstallStatusIcon(repository: ContainerRepository, onDone: () -> Unit) {
    val context = LocalContext.current
    val installer = remember {
        BackendInstaller(context.applicationContext, repository.installState, repository.backendInstallState)
    }
    // A device without the root-manager module gets it after the binaries (the module states).
    val isModuleInstall = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        val moduleInstalled = withContext(Dispatchers.IO, ModuleInstalledCheck(2, null) as suspend CoroutineScope.() -> Boolean)
        installer.installBackend()
        if (!moduleInstalled && repository.installState.value is Done) {
            isModuleInstall.value = true
            installer.installModule()
        }
    }
    val state = repository.installState.value
    val error = (state as? FailedState)?.reason
    Scaffold(
        bottomBar = { InstallButtonContent(error, state is Done, context, onDone) },
        containerColor = Color.Transparent,
    ) { padding ->
        InstallationScreenContent(
            context,
            repository.backendInstallState.value ?: DetectingArchitecture(getDeviceArch(context)),
            state,
            error,
            isComplete = state is Done,
            isModuleInstall = isModuleInstall.value,
            // The module takes effect at the next boot; the binaries need no reboot.
            backendNeedsReboot = isModuleInstall.value && state is Done,
        )(padding)
    }
}
