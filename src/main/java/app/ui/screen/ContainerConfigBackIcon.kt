/*
 * Draws the auto-mirrored back arrow, which flips in right-to-left layouts, described by the
 * localized back string.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun ContainerConfigBackIcon(context: Context) {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = context.getString(R.string.back))
}
