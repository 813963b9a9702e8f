package app.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ToggleCardContent(
    private val text: String,
    private val alpha: Float,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        receiver: ColumnScope,
        composer: Composer?,
        changed: Int,
    ) {
        // Text opacity is 0.7 of the given alpha. For example, alpha 1.0 gives 0.7 and alpha 0.5
        // gives 0.35.
        Text(
            text = text,
            color =
                MaterialTheme.colorScheme.onSurfaceVariant
                    .copy(
                        alpha = alpha * 0.7f,
                    ),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
