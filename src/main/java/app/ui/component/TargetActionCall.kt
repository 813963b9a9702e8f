/*
 * A () -> Unit callback that, when invoked, calls refresh on its image picker view model.
 */
package app.ui.component

import app.container.ImagePickerViewModel

// Every kind refreshes the target.
internal class TargetActionCall(
    private val target: ImagePickerViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        target.refresh()
    }
}
