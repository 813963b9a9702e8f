/*
 * Builds routes scoped to one container: index 0 maps an InitSystem to its service screen, index 1
 * opens a unit's detail and any other index its override editor, with both names encoded as path
 * segments.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.ui.screen.InitSystem

class UnitRouteLambda(val navController: NavHostController, val containerName: String, val index: Int) : (Any?) -> Unit {
    fun navigateToUnit(unitName: String) {
        when (index) {
            1 -> navController.navigate("unit-detail/${Uri.encode(containerName)}/${Uri.encode(unitName)}")
            else -> navController.navigate("unit-override/${Uri.encode(containerName)}/${Uri.encode(unitName)}")
        }
    }

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // The branch depends on the ordinal, so reordering InitSystem's constants changes
                // which route opens; ordinals past 2 navigate nowhere.
                when ((value as InitSystem).ordinal) {
                    0 -> navController.navigate("systemd/${Uri.encode(containerName)}")
                    1 -> navController.navigate("procd/${Uri.encode(containerName)}")
                    2 -> navController.navigate("openrc/${Uri.encode(containerName)}")
                }
            }

            else -> navigateToUnit(value as String)
        }
    }
}
