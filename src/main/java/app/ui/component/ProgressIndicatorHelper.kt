package app.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telvolin.app.R

/** Icons the edit form's config fields and bind mount rows show. */
internal object ProgressIndicatorHelper {
    /** Leading icon of the VirGL extra flags field. */
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Default.Tune, contentDescription = null) }

    /** The remove button's icon on a bind mount row. */
    val bindMountActionIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, stringResource(R.string.action_remove), tint = MaterialTheme.colorScheme.error)
    }
}
