package app.navigation

import androidx.navigation.NavOptionsBuilder

class NavOptionsLambda(val flag: Boolean, val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                val navOptions = value as NavOptionsBuilder
                // Coming from the root check clears back to "welcome"; otherwise the pop goes back
                // to the home route.
                if (flag) {
                    navOptions.popUpTo("welcome", NavOptionLambdas.welcomePopUp)
                } else {
                    navOptions.popUpTo("home?fromInstallation={fromInstallation}", NavOptionLambdas.homePopUp)
                }
                return Unit
            }

            else -> {
                // Other indexes ignore the argument and return the flag.
                return flag
            }
        }
    }
}
