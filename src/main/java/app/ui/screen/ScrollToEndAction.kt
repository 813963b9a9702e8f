package app.ui.screen

import app.container.ContainerViewModel

/**
 * Kind 0: called with a container's name once its edit is saved, the list is scanned again to show
 * it. Kind 2: called with each output line of a running operation, which goes to the end of that
 * container's live log.
 */
class ScrollToEndAction(private val viewModel: ContainerViewModel, private val kind: Int = 0) : (String) -> Unit {
    override fun invoke(name: String) {
        when (kind) {
            2 -> viewModel.activeLogContainer?.let { viewModel.statsByContainer[it] }?.let { it.add(it.size + 1 to name) }
            else -> viewModel.startScan()
        }
    }
}
