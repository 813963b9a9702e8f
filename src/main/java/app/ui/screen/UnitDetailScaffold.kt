package app.ui.screen

import android.content.Context
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun UnitDetailScaffold(
    unitName: String,
    onBack: () -> Unit,
    context: Context,
    onRefresh: () -> Unit,
    scope: CoroutineScope,
    actionState: MutableState<Boolean>,
    containerName: String,
    uiState: MutableState<UiState>,
) {
    // The same scope goes to both the top bar and the content; actionState is the top bar's menu,
    // uiState the content's. The transparent container lets the parent background show.
    Scaffold(
        topBar = {
            UnitDetailTopBar(
                unitName,
                onBack,
                context,
                onRefresh,
                scope,
                actionState,
                unitName,
            )()
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        UnitDetailContent(
            context,
            uiState,
            scope,
            containerName,
            unitName,
        )(paddingValues)
    }
}
