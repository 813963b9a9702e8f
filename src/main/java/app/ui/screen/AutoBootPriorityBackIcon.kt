package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** Back arrow of the auto-boot priority bar, with the localized description. */
@Composable
fun AutoBootPriorityBackIcon(context: Context) {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = context.getString(R.string.back))
}
