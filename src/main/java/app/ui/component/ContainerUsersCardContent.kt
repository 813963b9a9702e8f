/*
 * Renders a card body for a container's users. It has a header with a refresh button, a body that
 * shows a spinner, an empty message or the list of names, a user picker, and an action button.
 * ContainerUsersCardContent holds no state of its own. It reads the caller's MutableState holders
 * for the names, the loading and refreshing flags and the selected user, and passes them down, so
 * any write to them recomposes the card. The header, the list and the action handler all receive
 * userActions, and the header and list invoke it on taps. The picker writes its choice into
 * selectedUser, the same holder the action button's handler is given.
 */
package app.ui.component

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.ui.util.ClearFocusCallback
import app.ui.util.LoadingIndicator
import app.ui.util.LoadingIndicatorSize
import com.telvolin.app.R

@Composable
fun ContainerUsersCardContent(
    containerName: String,
    context: Context,
    userNames: MutableState<List<String>>,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    selectedUser: MutableState<String>,
    userOptions: List<String>,
    containerTarget: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    userActions: ClearFocusCallback,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The header gets the same userNames and isRefreshing holders that this function reads, so
        // its refresh handler works against the list rendered below.
        UsersCardHeader(context, containerName, userNames, isRefreshing, containerTarget, userActions)

        // The branches are checked in order, so loading wins. While isLoading is true the spinner
        // shows even if userNames already holds names. The empty message appears only once
        // isLoading is false and the list is empty.
        when {
            isLoading.value -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The 40dp minimum height on the surrounding Box keeps the body slot from
                // collapsing around the indicator.
                LoadingIndicator(LoadingIndicatorSize.Medium)
            }
            userNames.value.isEmpty() -> UsersEmptyState(context)
            else -> UsersListColumn(userActions, userNames)
        }

        // The picker is drawn in every body state, including while loading. Its choices come from
        // userOptions, which is a separate input from the displayed userNames.
        UserSelectorSection(context, selectedUser, userOptions)

        CardActionsRow(
            context = context,
            containerTarget = containerTarget,
            containerName = containerName,
            snackbarHostState = snackbarHostState,
            selectedUser = selectedUser,
            userActions = userActions,
        )
    }
}

@Composable
private fun UsersCardHeader(
    context: Context,
    containerName: String,
    userNames: MutableState<List<String>>,
    isRefreshing: MutableState<Boolean>,
    containerTarget: CoroutineScope,
    userActions: ClearFocusCallback,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // remember keeps one interaction source across recompositions. With indication set to
        // null, the title row reacts to taps without any visual ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) { userActions.invoke() },
        ) {
            Icon(imageVector = Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(20.dp))
            Text(text = context.getString(R.string.available_users), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
        }
        // Spins a full turn while refreshing and snaps back immediately afterwards
        val rotation = animateFloatAsState(
            targetValue = if (isRefreshing.value) 360f else 0f,
            animationSpec = if (isRefreshing.value) {
                // The linear tween moves the angle at a constant speed from 0 to 360 over 600 ms,
                // so it reaches 180 degrees at 300 ms. The target stays at 360 while the flag is
                // true, so a refresh lasting longer than 600 ms shows one turn, not a loop.
                tween(600, easing = LinearEasing)
            } else {
                tween(0, easing = LinearEasing)
            },
            label = "refresh_rotation",
        )
        // The button is disabled while isRefreshing is true, so it cannot be tapped again until
        // the flag clears. RefreshAction(...) is evaluated during composition to build the click
        // handler, so a new handler is produced on each recomposition of the header.
        IconButton(
            onClick = RefreshAction(userActions, containerTarget = containerTarget, isRefreshing = isRefreshing, containerName = containerName, userNames = userNames),
            enabled = !isRefreshing.value,
            modifier = Modifier.size(40.dp),
        ) {
            ContainerUsersRefreshIcon(context, rotation)
        }
    }
}

@Composable
private fun UsersEmptyState(context: Context) {
    // The 24dp minimum height gives the message at least that much room in the body slot.
    Text(text = context.getString(R.string.no_local_users_found), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.heightIn(min = 24.dp))
}

@Composable
private fun UsersListColumn(
    userActions: ClearFocusCallback,
    userNames: MutableState<List<String>>,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The column's height is capped at 150dp. Tapping anywhere in it invokes userActions without a
    // ripple, in the same way as the header title.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .heightIn(max = 150.dp)
            .clickable(interactionSource = interactionSource, indication = null) { userActions.invoke() },
    ) {
        // One row is emitted per name, in list order, and duplicate names give duplicate rows.
        // Empty lists never reach this function, because the parent routes them to
        // UsersEmptyState.
        userNames.value.forEach { name ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = name, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
private fun UserSelectorSection(
    context: Context,
    selectedUser: MutableState<String>,
    userOptions: List<String>,
) {
    // The arguments are the label, the current selection, the options, the identity lambda { it }
    // and a callback that stores the picked string in selectedUser, which recomposes every reader
    // of that state.
    DropdownComponents.showDsDropdown(
        context.getString(R.string.select_user),
        selectedUser.value,
        userOptions,
        { it },
        { selectedUser.value = it },
    )
}

@Composable
private fun CardActionsRow(
    context: Context,
    containerTarget: CoroutineScope,
    containerName: String,
    snackbarHostState: SnackbarHostState,
    selectedUser: MutableState<String>,
    userActions: ClearFocusCallback,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End,
    ) {
        // SelectUserAction receives the selectedUser holder itself rather than its current string,
        // so the handler has access to whatever the picker last stored.
        val onClick = SelectUserAction(
            userActions,
            containerTarget = containerTarget,
            containerName = containerName,
            context = context,
            snackbarHostState = snackbarHostState,
            selectedUser = selectedUser,
        )
        // The button is at least 140dp wide, aligned to the end of the row, and uses the primary
        // and onPrimary theme colours.
        Button(
            onClick = onClick,
            modifier = Modifier.widthIn(min = 140.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        ) {
            SelectButtonContent(context)
        }
    }
}
