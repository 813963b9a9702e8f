/*
 * Draws the back arrow icon, mirrored for right-to-left layouts, labelled with the back string
 * from the current context.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.telvolin.app.R

@Composable
fun ContainerBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = LocalContext.current.getString(R.string.back))
}
