package app.ui.screen

import app.telvolin.ContainerInfo
import kotlin.jvm.internal.Lambda

/** Action that passes the container's name to the callback; every variant does the same. */
class CallbackAction(
    private val callback: (String) -> Unit,
    private val item: ContainerInfo,
    private val variant: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Every variant behaves the same. The name is read when the action runs, not when it is
     * created.
     */
    override fun invoke() {
        when (variant) {
            0 -> callback(item.name)
            1 -> callback(item.name)
            else -> callback(item.name)
        }
    }
}
