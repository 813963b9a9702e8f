package app.ui.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** The hint in the file picker's empty search field. */
@Composable
fun FilePickerSearchPlaceholder(context: Context) {
    Text(context.getString(R.string.file_picker_search_hint))
}
