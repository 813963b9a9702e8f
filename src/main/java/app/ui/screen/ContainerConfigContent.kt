/*
 * Lays out the container configuration step. A focus-clearing wrapper, sized by the screen
 * padding, holds the config editors. Every argument except the padding goes through unchanged to
 * ContainerConfigLambda, and its result is then invoked.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.GatewayErrors as ContainerActions
import app.ui.util.FocusUtils

@Composable
fun ContainerConfigContent(
    containerList: List<ContainerInfo>,
    actionRunning: String,
    actions: ContainerActions,
    settingsInit: ContainerInfo?,
    showSettings: MutableState<ContainerConfig>,
    context: Context,
    padding: PaddingValues
) {
    // Padding is applied first, and consumeWindowInsets then marks those insets as used. That way
    // imePadding only adds the part of the keyboard height that the padding does not already
    // cover.
    FocusUtils.ClearFocusOnClickOutside(
        modifier = Modifier
            .padding(padding)
            .consumeWindowInsets(padding)
            .imePadding()
    ) {
        // showSettings is a MutableState, so any writes the editors make to it reach the caller's
        // state.
        ContainerCardClickHandler(
            containerList = containerList,
            actionRunning = actionRunning,
            actions = actions,
            settingsInit = settingsInit,
            showSettings = showSettings,
            context = context
        )
    }
}

/** The option editors of the config step (ContainerConfigLambda) by the names this file gives them. */
@Composable
private fun ContainerCardClickHandler(
    containerList: List<ContainerInfo>,
    actionRunning: String,
    actions: ContainerActions,
    settingsInit: ContainerInfo?,
    showSettings: MutableState<ContainerConfig>,
    context: Context
) = ContainerConfigLambda(containerList, actionRunning, actions, settingsInit, showSettings, context)()
