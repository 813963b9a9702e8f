package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfoReader
import com.telvolin.app.R

/**
 * onValueChange of a checked field: mode 0 the hostname (checked as the name step submits it),
 * mode 1 the sparse image size in GB (4 to 512).
 */
class SizeFieldHandler(
    private val context: Context,
    private val valueState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        valueState.value = value
        errorState.value = if (mode == 0) {
            ContainerInfoReader.validateValue(context, value).errorMessage()
        } else {
            val size = value.toIntOrNull()
            when {
                value.isEmpty() -> context.getString(R.string.size_required)
                size == null -> context.getString(R.string.invalid_number)
                size !in 4..512 -> context.getString(R.string.size_out_of_range)
                else -> null
            }
        }
    }
}
