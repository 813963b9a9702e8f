package app.ui.screen

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

class AutoBootBackButtonContent(
    private val navController: NavHostController,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        val modifier = handleModifier(navController, Modifier)
        // handleModifier gets the NavHostController, and its result is the button's only modifier.
        // The onClick lambda itself does nothing.
        IconButton(
            onClick = {},
            modifier = modifier,
        ) {
            AutoBootBackButtonIcon(context)
        }
    }
}
