package app.ui.screen

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** Label of the button that leaves a finished installation. */
@Composable
fun ActionButton(context: Context) {
    Text(context.getString(R.string.done))
}

/** Label of the button that copies a failed installation's log. */
@Composable
fun ButtonLabel(context: Context) {
    Text(context.getString(R.string.copy_logs))
}
