package app.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.nav.UiActionFunction
import ui.theme.EnumValue
import kotlin.jvm.internal.Lambda

internal class ItemsContent(
    private val items: List<EnumValue>,
    private val selected: EnumValue,
    private val enabled: Boolean,
    private val onClick: Function1<EnumValue, Unit>,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        // The lazy list supplies index, which must lie within items.
        val colorMode = items[index]
        // remember keyed on onClick and colorMode hands the swatch the same callback until either
        // key changes.
        ColorPaletteSwatch(
            mode = colorMode,
            isSelected = colorMode == selected,
            isDynamicColor = enabled,
            onClick = remember(onClick, colorMode) { UiActionFunction(1, onClick, colorMode) },
        )
    }
}
