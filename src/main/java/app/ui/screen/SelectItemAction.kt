package app.ui.screen

import androidx.compose.runtime.MutableState
import app.container.ConfirmItemRequest
import app.container.OpenItemRequest
import app.telvolin.ContainerInfo

/**
 * Click action for an item.
 *
 * Calls [searchQueryEraser] with null, then stores in [targetState] the item itself (mode 0)
 * or a request wrapping it (mode 1 and any other mode).
 */
class SelectItemAction(
    private val searchQueryEraser: (Nothing?) -> Unit,
    private val item: ContainerInfo,
    private val targetState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Every branch clears the search query with null before storing the target. Any mode other
        // than 0 or 1 produces a ConfirmItemRequest.
        when (mode) {
            0 -> {
                searchQueryEraser(null)
                targetState.value = item
            }
            1 -> {
                searchQueryEraser(null)
                targetState.value = OpenItemRequest(item)
            }
            else -> {
                searchQueryEraser(null)
                targetState.value = ConfirmItemRequest(item)
            }
        }
    }
}
