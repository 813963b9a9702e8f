package app.ui.screen

import app.container.ContainerViewModel

/** Called with a container's name once its edit is saved: the list is scanned again to show it. */
class ScrollToEndAction(private val viewModel: ContainerViewModel) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.startScan()
}
