package app.ui.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** Label of the users card's button, which opens the terminal as the selected user. */
@Composable
fun SelectButtonContent(context: Context) {
    Text(context.getString(R.string.open_terminal))
}
