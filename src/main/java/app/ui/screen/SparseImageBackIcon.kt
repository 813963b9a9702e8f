/*
 * Shows the auto-mirrored back arrow, which flips in right-to-left layouts, labelled with the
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
fun SparseImageBackIcon(context : Context) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = context.getString(R.string.back)
    )
}
