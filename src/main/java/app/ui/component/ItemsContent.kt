/*
 * Builds a lazy list with one color-palette swatch per EnumValue entry. enumValueItems casts its
 * untyped arguments to the list scope, the selected value and the selection callback, then
 * registers one item per entry with an ItemsContent instance as the item body. ItemsContent reads
 * the entry at the item index, marks it selected when it equals the selected value and passes
 * enabled on as the dynamic-color flag.
 */
package app.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import app.nav.UiActionFunction
import ui.theme.EnumValue
import kotlin.jvm.internal.Lambda

/**
 * The arity of 4 matches the item-content call: scope, item index, composer and changed flags.
 */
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
        val colorMode = items[index]
        // remember is keyed on onClick and colorMode, so the same click action is reused across
        // recompositions until either of them changes.
        ColorPaletteSwatch(
            mode = colorMode,
            isSelected = colorMode == selected,
            isDynamicColor = enabled,
            onClick = remember(onClick, colorMode) { UiActionFunction(1, onClick, colorMode) },
        )
    }
}

/**
 * ScopedActionLambda's kind 1, kept beside the item content it needs (both out of the build): one
 * lazy list item per enum value, keyed and typed through the mapping lambdas.
 */
internal fun enumValueItems(p1: Any?, extra: Any?, flag: Boolean, extraB: Any?): Any? = run {
        val scope = p1 as LazyListScope
        val entries = EnumValue.entries.toList()
        val keyMapping = MappingFunction.key
        val selected = extra as EnumValue
        val onSelect = extraB as (EnumValue) -> Unit
        val contentTypeMapping = MappingFunction.contentType
        // entries is read once and shared by the count, key and content-type arguments, so all
        // three index the same list; MappedListLambda receives 0 for the key mapping and 1 for the
        // content-type mapping.
        scope.items(
            entries.size,
            MappedListLambda(keyMapping, entries, 0),
            MappedListLambda(contentTypeMapping, entries, 1),
            composableLambdaInstance(-632812321, true, ItemsContent(entries, selected, flag, onSelect))
                as @Composable LazyItemScope.(Int) -> Unit,
        )
        // run yields Unit, which is what the Any? result of enumValueItems holds.
        Unit
    }
