/*
 * Renders a full-width, single-line outlined text field for a container config's virglExtraFlags,
 * as content of an animated-visibility block. Edits go to ContainerStatusLambda with id 3, which
 * is given the callback and the current config. The label and placeholder come from
 * ComposableTextLambda ids 4 and 5.
 */
package app.ui.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.telvolin.ContainerConfig

internal class ContainerConfigField(
    private val formState: ContainerConfig,
    private val fieldShape: RoundedCornerShape,
    private val fieldColors: TextFieldColors,
    private val onValueChange: Function1<ContainerConfig, Unit>,
    private val context: Context
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The scope argument is not read. The field's look comes only from the shape and colors
        // passed in at construction.
        OutlinedTextField(
            value = formState.virglExtraFlags,
            onValueChange = ContainerStatusLambda(onValueChange, formState, 3),
            modifier = Modifier.fillMaxWidth(),
            label = ComposableTextLambda(context, 4),
            placeholder = ComposableTextLambda(context, 5),
            leadingIcon = ProgressIndicatorHelper.leadingIcon,
            singleLine = true,
            shape = fieldShape,
            colors = fieldColors
        )
    }
}
