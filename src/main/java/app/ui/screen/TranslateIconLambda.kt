/*
 * Draws the default Translate icon with a null content description, so accessibility services skip
 * it.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun TranslateIconLambda() {
    Icon(Icons.Default.Translate, null)
}
