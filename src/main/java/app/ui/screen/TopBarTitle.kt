package app.ui.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** A top bar's title: one line, cut with an ellipsis. */
@Composable
fun TopBarTitle(title: String) {
    Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
