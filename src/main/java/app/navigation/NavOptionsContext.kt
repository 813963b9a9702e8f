/*
 * Maps a fixed index to one navigation setting: pop-up inclusivity, pop-up-to-route options, an
 * argument type, or a fade transition. The companion holds one instance for each index from 0 to
 * 23. NavGraphSetup casts these instances to the receiver lambdas Navigation expects, and invoke
 * casts its argument back to the builder type the index implies, so handing an index a builder of
 * another type throws ClassCastException. The options indices chain into the pop-up indices: they
 * call popUpTo with companion instances that set inclusivity.
 */
package app.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.telvolin.AnimationSpecs

// One function object per index: pop-up, navigation options, argument builders and fade transitions.
internal class NavOptionsContext(private val index: Int) : (Any) -> Any {

    /**
     * The names are fixed labels for the indices. Behaviour comes only from the index, through the
     * when branches below.
     */
    companion object {
        val homeArgRoute = NavOptionsContext(0)
        val homeArgRouteAlt = NavOptionsContext(1)
        val homeArgNav = NavOptionsContext(2)
        val homeArgNavAlt = NavOptionsContext(3)
        val containerNameArg = NavOptionsContext(4)
        val containerDetailsArg = NavOptionsContext(5)
        val welcomeRoute = NavOptionsContext(6)
        val welcomeRouteAlt = NavOptionsContext(7)
        val systemdArg = NavOptionsContext(8)
        val unitDetailArg = NavOptionsContext(9)
        val unitNameArg = NavOptionsContext(10)
        val overrideArg = NavOptionsContext(11)
        val overrideUnitArg = NavOptionsContext(12)
        val procdArg = NavOptionsContext(13)
        val saveStateOptions = NavOptionsContext(14)
        val singleTopOptions = NavOptionsContext(15)
        val openrcArg = NavOptionsContext(16)
        val terminalArg = NavOptionsContext(17)
        val fromInstallationArg = NavOptionsContext(18)
        val tarballUriArg = NavOptionsContext(19)
        val fadeInEnter = NavOptionsContext(20)
        val fadeOutExit = NavOptionsContext(21)
        val fadeInEnterAlt = NavOptionsContext(22)
        val SettingsLocale = NavOptionsContext(23)
    }

    override fun invoke(arg: Any): Any {
        when (index) {
            // Builder indices mutate their argument and then fall through to return Unit. Only the
            // transition indices return a value.
            0, 2, 6, 14, 15 -> configureLaunch(arg as PopUpToBuilder)
            1, 3, 7 -> configureDeepLinks(arg as NavOptionsBuilder)
            4, 5, 8, 9, 10, 11, 12, 13, 16, 17, 18, 19 -> configureNavOptions(arg as NavArgumentBuilder)
            // Indices 20 and 21 are the fast fades and 22 is the medium fade-in. Every other
            // index, including 23, lands on the medium fade-out.
            20 -> return fadeIn(AnimationSpecs.fastTween())
            21 -> return fadeOut(AnimationSpecs.fastTween())
            22 -> return fadeIn(AnimationSpecs.mediumTween())
            else -> return fadeOut(AnimationSpecs.mediumTween())
        }
        return Unit
    }

    /**
     * Indices 0 and 2 leave the popUpTo target on the stack, while 6, 14 and 15 remove it as well.
     */
    private fun configureLaunch(result: PopUpToBuilder) {
            when (index) {
                0, 2 -> {
                    result.inclusive = false
                }

                6, 14 -> {
                    result.inclusive = true
                    return
                }

                else -> {
                    result.inclusive = true
                    return
                }
            }
    }

    /**
     * Every argument index except 18 becomes a required string with no default. Index 18 is an
     * optional Boolean that reads false when absent.
     */
    private fun configureNavOptions(builder: NavArgumentBuilder) {
        val containerDetailsRouteArg = NavType.StringType
        when (index) {
            18 -> {
                builder.type = NavType.BoolType
                builder.defaultValue = false
            }

            else -> builder.type = containerDetailsRouteArg
        }
    }

    /**
     * Indices 1 and 3 pop everything above home, keep home, and reuse it instead of stacking a
     * second copy. For example, from home, settings, terminal_appearance, navigating home leaves
     * only home. Index 7 pops back to welcome and removes welcome too.
     */
    @Suppress("UNCHECKED_CAST")
    private fun configureDeepLinks(navArgBuilder: NavOptionsBuilder) {
            when (index) {
                1 -> {
                    navArgBuilder.popUpTo("home?fromInstallation={fromInstallation}", homeArgRoute as PopUpToBuilder.() -> Unit)
                    navArgBuilder.launchSingleTop = true
                    return
                }

                3 -> {
                    navArgBuilder.popUpTo("home?fromInstallation={fromInstallation}", homeArgNav as PopUpToBuilder.() -> Unit)
                    navArgBuilder.launchSingleTop = true
                }

                else -> {
                    navArgBuilder.popUpTo("welcome", welcomeRoute as PopUpToBuilder.() -> Unit)
                    return
                }
            }
    }
}
