/*
 * Forwards containerInfo and the name of serviceName to ContainerManager.updateContainerConfig and
 * returns its result; only the name of serviceName is used.
 */
package app.ui.screen

import android.content.Context
import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager

private suspend fun fetchServiceStatus(
    context: Context,
    serviceName: ContainerInfo,
    containerInfo: ContainerInfo
) = ContainerManager.updateContainerConfig(context, containerInfo, serviceName.name)
