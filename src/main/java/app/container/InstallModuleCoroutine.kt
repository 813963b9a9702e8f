/*
 * Runs a container command for installState with packageState's name and the application,
 * returning the command's result.
 */
package app.container

import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager

suspend fun ContainerViewModel.installModuleCoroutine(packageState: ContainerInfo, installState: ContainerInfo) =
    ContainerManager.runContainerCommand(getApplication(), installState, packageState.name)
