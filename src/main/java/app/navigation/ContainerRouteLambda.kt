/*
 * Turns a container choice into a route: index 0 takes a Uri and opens the naming screen, index 1
 * editing, 2 details and any other index the terminal, always URL-encoding the value as one path
 * segment.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

class ContainerRouteLambda(val navController: NavHostController, val index: Int) : (Any?) -> Unit {
    fun navigateTo(containerName: String) {
        when (index) {
            1 -> navController.navigate("edit_container/${Uri.encode(containerName)}")
            2 -> navController.navigate("container_details/${Uri.encode(containerName)}")
            else -> navController.navigate("terminal/${Uri.encode(containerName)}")
        }
    }

    override fun invoke(value: Any?) {
        when (index) {
            0 -> navController.navigate("container_name/${Uri.encode((value as Uri).toString())}")
            else -> navigateTo(value as String)
        }
    }
}
