/*
 * Draws a back-arrow icon that mirrors for right-to-left layouts. It is labelled with the
 * localized back string for accessibility.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

@Composable
fun OverrideEditorBackIcon(context: Context) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = context.getString(R.string.back)
    )
}
