package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telvolin.RootPermissionState
import app.ui.component.ActionLambda2
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

/** Bottom action bar of the root check screen. */
class RootCheckContent2(
    val context: Context,
    val rootStatus: MutableState<RootPermissionState?>,
    val checking: MutableState<Boolean>,
    val onContinue: () -> Unit,
    val scope: CoroutineScope,
    val showRationale: MutableState<Boolean>,
    val onCheck: RootPermissionState.() -> Unit,
    val shape: RoundedCornerShape,
    val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Granted is checked first, so a granted status shows the continue text even while
        // checking is true. The checking text appears only when access is not granted.
        val actionText = if (rootStatus.value == RootPermissionState.Granted) context.getString(R.string.continue_button) else if (checking.value) context.getString(R.string.checking_root) else context.getString(R.string.check_root_access)
        // The icon depends only on Granted. While checking, the Shield icon stays.
        val actionIcon = if (rootStatus.value == RootPermissionState.Granted) Icons.Default.CheckCircle else Icons.Default.Shield
        // The action is disabled while the checking flag is set or the status is Checking. Either
        // one alone blocks repeated taps.
        // The denied banner (Skip) stands above the bar, as wide as its button: it expands
        // vertically, so the bar below moves with it rather than sharing the button's row.
        Column {
            Column(Modifier.padding(horizontal = 24.dp)) { with(RootCheckContent(rootStatus, showRationale, shape, onDismiss, context)) { invoke() } }
            PrimaryActionBottomBar(
                label = actionText,
                icon = actionIcon,
                enabled = !checking.value && rootStatus.value != RootPermissionState.Checking,
                onClick = ActionLambda2(onContinue, rootStatus, scope, checking, showRationale, onCheck),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                fontSize = 16.sp,
            )
        }
    }
}
