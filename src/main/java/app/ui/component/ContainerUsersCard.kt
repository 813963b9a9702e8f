/*
 * Shows a card for picking an account inside a container and opening a TermBox shell as that
 * account. The user list starts from ContainerRegistry.userCache for containerTarget. A background
 * fetch that always forces a refresh replaces the list once the result differs. A derived list
 * adds "root" when the names lack it, and a second effect keeps the selection inside that list.
 * The button builds the enter command from the selection, using root when the selection is blank,
 * and hands it to TermBoxLaunchUtils.safeLaunchTermBox.
 */
package app.ui.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import app.telvolin.ContainerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.component.DropdownComponents.showDsDropdown
import app.ui.util.FocusUtils

/**
 * Reusable Users section card component.
 * Contains a dropdown for user selection and a button to launch TermBox.
 */
@Composable
fun ContainerUsersCard(
    containerTarget: String,
    containerId: Int = 0,
    snackbarHostState: SnackbarHostState? = null,
    modifier: Modifier = Modifier
) {
    // This scope is bound to this composition, so any coroutine safeLaunchTermBox launches in it
    // is cancelled when the card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val clearFocus = FocusUtils.rememberClearFocus()
    
    // This is seeded once from the cache, so a cached list shows at once. The remember has no key,
    // so a new containerTarget keeps this list until the fetch below returns.
    val userNamesState = remember { mutableStateOf(ContainerRegistry.userCache[containerTarget] ?: listOf()) }
    // Loading starts true only when the cache has no entry for this target.
    val isLoading = remember { mutableStateOf(ContainerRegistry.userCache[containerTarget] == null) }
    val hasError = remember { mutableStateOf(false) }
    // This is recomputed only when the fetched list changes. Root is inserted at index 0 only if
    // it is missing and is never moved: ["alice"] becomes ["root", "alice"], [] becomes ["root"],
    // and ["alice", "root"] stays as it is, so the result is never empty.
    val userNames = remember(userNamesState.value) {
        val rootFirst = userNamesState.value.toMutableList()
        if (!rootFirst.contains("root")) {
            rootFirst.add(0, "root")
        }
        rootFirst
    }
    // The selection starts at root, which the derived list always holds, so a launch works before
    // any fetch finishes.
    val selectedUser = remember { mutableStateOf("root") }

    // Reset the selection if it is no longer in the list
    LaunchedEffect(userNamesState.value) {
        // This runs on first composition and on each new list. For example, "bob" with names
        // ["alice", "root"] resets to "alice", the first entry, which is not always root.
        if (userNames.isNotEmpty() && (selectedUser.value.isEmpty() || !userNames.contains(selectedUser.value))) {
            selectedUser.value = userNames.first()
        }
    }

    // Fetch users in the background
    LaunchedEffect(containerTarget, containerId) {
        // Runs in the effect's own scope, so a change of containerTarget or containerId
        // cancels a fetch already running.
        launch(Dispatchers.IO) {
            // When a cached list is already shown, the refresh runs without entering the loading
            // state.
            if (ContainerRegistry.userCache[containerTarget] == null) {
                isLoading.value = true
            }
            hasError.value = false
            
            // Read again by name, as the cache is keyed; containerId only restarts this effect.
            val names = ContainerRegistry.resolveUserNameIfNeeded(containerTarget, forceRefresh = true)
            withContext(Dispatchers.Main) {
                // Kotlin list equality compares contents, so an identical result leaves the state
                // alone and neither recomputes userNames nor reruns the reset effect.
                if (userNamesState.value != names) {
                    userNamesState.value = names
                }
                isLoading.value = false
            }
        }
    }

    Surface(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // User Selection Dropdown
            // initialValue keeps the placeholder at the top
            showDsDropdown(
                items = userNames,
                selectedItem = selectedUser.value,
                onItemSelected = { selectedUser.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.container_user_label),
                leadingIcon = Icons.Default.Person,
                initialValue = ""
            )
            
            // Launch TermBox Button
            DsFilledButton(
                onClick = {
                    clearFocus()
                    val user = selectedUser.value.ifBlank { "root" }
                    val enterCommand = TermBoxLaunchUtils.getTelvolinEnterCommand(
                        containerTarget,
                        containerUser = user
                    )
                    
                    TermBoxLaunchUtils.safeLaunchTermBox(
                        context = context,
                        snackbarHostState = snackbarHostState,
                        scope = coroutineScope,
                        command = enterCommand,
                        shellName = user
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = Icons.Default.Terminal,
                content = { Text(stringResource(R.string.container_users_launch_termbox)) }
            )
        }
    }
}
