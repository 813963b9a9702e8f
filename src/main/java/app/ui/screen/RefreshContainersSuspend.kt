package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager

// Stores each container again with its 1-based position in the list.
suspend fun refreshContainersSuspend(containers: MutableState<List<ContainerInfo>>, context: Context) {
    // Each call sends the renumbered copy with the current name; an empty list sends nothing.
    containers.value.forEachIndexed { index, container ->
        ContainerManager.updateContainerConfig(context, container.copy(runAtBootPriority = index + 1), container.name)
    }
}
