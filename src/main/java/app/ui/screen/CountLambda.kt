package app.ui.screen

import app.container.ContainerViewModel

class CountLambda(
    private val service: ContainerViewModel,
    private val index: Int,
) : () -> Any {
    
    override fun invoke(): Any =
        when (index) {
            // Indices 0 through 4 start a scan and yield Unit; any other index yields an Int
            // count, hence the Any result.
            0, 1, 2, 3, 4 -> runAction()
            else -> countValue()
        }
    
// Index 5 counts all containers, any other index the running ones; the stored counts stand in while the list is empty.
private fun countValue(): Int =
    if (index == 5) {
        if (service.containers.isEmpty())
            service.repository.prefs.getInt("container_count", 0)
        else service.containers.size
    } else {
        var count = 0
        if (service.containers.isEmpty()) {
            service.repository.prefs.getInt("running_count", 0)
        } else {
            // Counts only running containers, e.g. three of five running gives 3.
            for (container in service.containers) {
                if (container.isRunning) count++
            }
            count
        }
    }

    private fun runAction(): Unit = service.startScan()
}
