/*
 * Shows the containers marked to run at boot as a drag-to-reorder list, first sorted by priority
 * and then by lowercase name, and offers saving the new order from the bottom bar. The reorder
 * callback rewrites containerListState on each move. oldNames holds the names of the loaded order,
 * and canEnableSave compares it with the current one. The bottom bar gets these states with the
 * view model and scope.
 */
package app.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.ui.component.ContentLambda
import app.ui.reorder.rememberReorderableListState
import com.telvolin.app.R

@Composable
fun AutoBootPriorityScreen(viewModel: ContainerViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no keys, so this snapshot is taken once and later cache changes do not reach
    // the list.
    val autoStartContainers = remember {
        viewModel.loadCachedContainers()
            .filter { it.runAtBoot }
            .sortedWith(compareBy<ContainerInfo>({ ItemSelector.priorityKey(it) as Comparable<*> }, { ItemSelector.lowercaseNameKey(it) as Comparable<*> }))
    }
    
    val containerListState = remember { mutableStateOf(autoStartContainers) }
    val oldNames = remember { mutableStateOf(autoStartContainers.map { it.name }) }
    // True once the current order differs from the one that was loaded
    val canEnableSave = remember { derivedStateOf { containerListState.value.map { it.name } != oldNames.value } }
    
    val isSaving = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }

    // Once the order differs from oldNames again, a stale success indication is cleared.
    LaunchedEffect(canEnableSave.value) { if (canEnableSave.value) showSuccess.value = false }

    val listState = rememberLazyListState()

    // Moves an item by removing it and reinserting it at the target index; for [A,B,C] from 0 to
    // 2, removing A gives [B,C] and inserting at 2 gives [B,C,A].
    val reorderState = rememberReorderableListState(listState) { from, to ->
        containerListState.value = containerListState.value.toMutableList().apply { add(to.index, removeAt(from.index)) }
    }

    Scaffold(
        topBar = {
            AppBarContentLambda(1, context, onBack)()
        },
        bottomBar = {
            ContentLambda(context, containerListState, showSuccess, isSaving, canEnableSave, scope, viewModel, oldNames)()
        }
    ) { paddingValues ->
        AutoBootPriorityContent(
            containerListState = containerListState,
            context = context,
            paddingValues = paddingValues,
            listState = listState,
            reorderState = reorderState
        )
    }
}
