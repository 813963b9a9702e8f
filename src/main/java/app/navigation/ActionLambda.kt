package app.navigation

import androidx.navigation.NavHostController
import app.container.ContainerViewModel

class ActionLambda(val navController: NavHostController, val viewModel: ContainerViewModel, val index: Int) : () -> Unit {
    /**
     * Both branches pop the current screen first and then rescan the view model's containers.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                navController.popBackStack()
                viewModel.startScan()
            }

            else -> {
                navController.popBackStack()
                viewModel.startScan()
            }
        }
    }
}
