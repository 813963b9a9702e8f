package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics

/**
 * Reports the current progress in the range 0..1 to accessibility services; NaN is reported as 0.
 */
internal fun Modifier.progressRangeSemantics(
    progress: () -> Float
): Modifier = semantics {
    // NaN maps to 0. Other values pass to ProgressBarRangeInfo unchanged.
    val currentProgress = progress().takeUnless { it.isNaN() } ?: 0f
    progressBarRangeInfo = ProgressBarRangeInfo(currentProgress, 0f..1f)
}
