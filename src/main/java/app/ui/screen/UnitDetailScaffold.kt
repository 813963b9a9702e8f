package app.ui.screen

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

@Composable
private fun UnitDetailScaffold(
    unitName: String,
    onBack: () -> Unit,
    context: Context,
    onRefresh: () -> Unit,
    scope: CoroutineScope,
    actionState: MutableState<Boolean>,
    containerName: String,
) {
    // The same actionState and scope go to both the top bar and the content, so both act on shared
    // state. The transparent container lets the parent background show.
    Scaffold(
        topBar = {
            UnitDetailTopBar(
                unitName,
                onBack,
                context,
                onRefresh,
                scope,
                actionState,
                containerName,
            )
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        UnitDetailContent(
            paddingValues,
            context,
            actionState,
            scope,
            containerName,
            unitName,
        )
    }
}
