/*
 * Shows install output in a progress bar sized to the parent's height, with action buttons below
 * it that depend on the current InstallState. The caller owns installState and outputLines.
 * Because installState.value is read during composition, a state change recomposes this content,
 * resizing the bar and swapping the buttons, and animateContentSize animates that size change with
 * a spring. INSTALLING shows the bar alone. SUCCESS adds one full-width primary button. ERROR adds
 * a back button beside a second button whose click runs a UiActionFunction built from the output
 * lines.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.UiActionFunction
import com.telvolin.app.R
import app.ui.component.InstallProgressBar

/**
 * Implements a composable lambda over BoxWithConstraintsScope, so it must be invoked inside
 * BoxWithConstraints, which supplies the maxHeight read below.
 */
class InstallationProgressContent(
    private val installState: MutableState<InstallState>,
    private val outputLines: SnapshotStateList<String>,
    private val onPrimaryAction: () -> Unit,
    private val context: Context,
    private val onSecondaryAction: () -> Unit,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) = with(scope) {
        // Use the full available height while installing
        // Otherwise subtract button height + spacing so bar doesn't overflow
        val progressHeight = if (installState.value == InstallState.INSTALLING) {
            // No buttons are drawn in this state, so the bar can take the whole height.
            maxHeight
        } else {
            // With maxHeight 600 dp the bar gets 532 dp, leaving exactly the 12 dp spacer plus the
            // 56 dp button height that both result branches use.
            maxHeight - 56.dp - 12.dp
        }
        Column(
            modifier = Modifier.fillMaxSize().animateContentSize(
                animationSpec = spring(stiffness = Spring.StiffnessLow),
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            // The second argument tells the bar whether installation is still running, using the
            // same check as progressHeight.
            InstallProgressBar(
                outputLines,
                installState.value == InstallState.INSTALLING,
                Modifier.fillMaxWidth(),
                progressHeight,
            )
            // The INSTALLING check here must stay in step with progressHeight, or a full-height
            // bar plus buttons would exceed maxHeight.
            when (installState.value) {
                // Nothing below the bar while installing; the bar already fills maxHeight.
                InstallState.INSTALLING -> Unit
                InstallState.SUCCESS -> {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Success: full width button
                    Button(
                        onClick = onPrimaryAction,
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    ) { ActionButton(context) }
                }
                InstallState.ERROR -> {
                    Spacer(modifier = Modifier.height(12.dp))
                    // Error: two buttons side by side
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        OutlinedButton(
                            onClick = onSecondaryAction,
                            modifier = Modifier.weight(1f).height(56.dp),
                            shape = RoundedCornerShape(16.dp),
                        ) { Text(context.getString(R.string.back)) }
                        // Its click handler is a UiActionFunction built from 18, the output lines
                        // and the context, not a constructor callback, so changing this action
                        // means changing that call.
                        Button(
                            onClick = UiActionFunction(18, outputLines, context),
                            modifier = Modifier.weight(1f).height(56.dp),
                            shape = RoundedCornerShape(16.dp),
                        ) { ButtonLabel(context) }
                    }
                }
                else -> Unit
            }
        }
    }
}
