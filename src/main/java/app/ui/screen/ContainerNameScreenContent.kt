/*
 * Lays out a scrollable form with a heading and two single-line text fields, one for a name and
 * one for a path, whose text and error messages live in MutableState holders owned by the caller.
 * The name field writes each edit straight into its state, while path edits go through
 * SizeFieldHandler, which gets both the path and its error state. Whenever an error string is set,
 * it replaces the field's supporting text and the field is flagged as in error. Taps on the
 * surrounding box call onFocusRequested, and the two focus requesters tie the fields together for
 * keyboard navigation.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.component.ComposableTextLambda
import app.ui.component.ErrorTextLambda
import app.ui.util.KeyboardDefaults
import com.telvolin.app.R

/**
 * Brief: Composes the container name/path input screen.
 * Inputs: Padding values, focus requesters, context, and state holders.
 * Outputs: Invokes screen layout and form fields.
 */
@Composable
public fun ContainerNameScreenContent(
    paddingValues: PaddingValues,
    onFocusRequested: () -> Unit,
    context: Context,
    nameFocusRequester: FocusRequester,
    pathFocusRequester: FocusRequester,
    nameState: MutableState<String>,
    nameErrorState: MutableState<String?>,
    pathState: MutableState<String>,
    pathErrorState: MutableState<String?>
) {
    // Padding and consumeWindowInsets apply the scaffold insets once, so imePadding then adds only
    // the part of the keyboard height not already covered by paddingValues and the fields are not
    // pushed up twice.
    val modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues = paddingValues)
        .consumeWindowInsets(paddingValues = paddingValues)
        .imePadding()

    // Remembered so the same interaction source survives recomposition; together with indication =
    // null the tap area shows no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The click handler sits on the outer box, so taps that reach the background anywhere on the
    // screen call onFocusRequested.
    val modifierClickable = modifier.clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = { onFocusRequested() }
    )

    Box(modifier = modifierClickable) {
        // The column scrolls vertically so both fields stay reachable when imePadding shrinks the
        // visible area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                text = context.getString(R.string.container_information),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )

            val nameValue = nameState.value as String
            val nameHasError = nameErrorState.value != null
            val nameError = nameErrorState.value
            // With no error message the name field gets no supporting text at all, unlike the path
            // field below, which falls back to a fixed text.
            val nameSupportingText = if (nameError != null)
                ErrorTextLambda(
                    errorState = nameError,
                    void = 6
                )
            else
                null
            // onNext moves to the path field only while the name has no error.
            OutlinedTextField(
                value = nameValue,
                onValueChange = { nameState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester = nameFocusRequester),
                label = ComposableTextLambda(context, 23),
                placeholder = ComposableTextLambda(context, 24),
                supportingText = nameSupportingText,
                isError = nameHasError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { if (nameErrorState.value == null) pathFocusRequester.requestFocus() }
                ),
                singleLine = true
            )

            val pathValue = pathState.value as String
            val pathHasError = pathErrorState.value != null
            val pathError = pathErrorState.value
            // The path field always shows supporting text: the error while one is set, otherwise
            // the text built from context.
            val pathSupportingText = if (pathError != null)
                ErrorTextLambda(
                    errorState = pathError,
                    void = 7
                )
            else
                ComposableTextLambda(context, 25)
            val modifierPath = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester = pathFocusRequester)
            // Keyboard options and actions for the path come from the shared KeyboardDefaults
            // rather than being set inline as for the name field.
            val keyboardOptions = KeyboardDefaults.defaultOptions
            val keyboardActions = KeyboardDefaults.keyboardActions()
            val pathLabel = ComposableTextLambda(context, 26)
            // Every path edit goes through this handler, which receives both the path and its
            // error state, so whatever validation applies and the error shown below the field
            // follow from the handler rather than from this screen.
            val onValueChange = SizeFieldHandler(context, pathState, pathErrorState, 0)
            OutlinedTextField(
                value = pathValue,
                onValueChange = onValueChange,
                modifier = modifierPath,
                label = pathLabel,
                placeholder = ComposableTextLambda(context, 22),
                supportingText = pathSupportingText,
                isError = pathHasError,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true
            )

            // The trailing spacer leaves room below the last field at the end of the scrolled
            // content.
            Spacer(modifier = Modifier.height(height = 16.dp))
        }
    }
}
