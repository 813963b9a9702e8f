package app.container

import app.telvolin.ContainerInfo

/**
 * Only packageState.name is used; installState is passed whole.
 */
suspend fun ContainerViewModel.installModuleCoroutine(packageState: ContainerInfo, installState: ContainerInfo) =
    ContainerManager.runContainerCommand(getApplication(), installState, packageState.name)
