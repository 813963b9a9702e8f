/*
 * Acts either as a navigation-options block or as a plain flag getter, depending on index.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

@Suppress("UNCHECKED_CAST")
class NavOptionsLambda(val flag: Boolean, val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                val navOptions = value as NavOptionsBuilder
                if (flag) {
                    // Coming from the root check pops back to the welcome route; otherwise the pop
                    // target is the home route pattern with its fromInstallation placeholder.
                    navOptions.popUpTo("welcome", NavOptionsContext.welcomeRoute as PopUpToBuilder.() -> Unit)
                } else {
                    navOptions.popUpTo("home?fromInstallation={fromInstallation}", NavOptionsContext.homeArgRoute as PopUpToBuilder.() -> Unit)
                }
                return Unit
            }

            else -> {
                return flag
            }
        }
    }
}
