/*
 * Lays out a unit's inspection lines in a column with 12 dp padding, one Text per line, using
 * bodySmall with the ColorValue font family. The column is built directly on the Composer. Groups
 * are opened first, then a layout node is created or reused and given its measure policy,
 * composition locals and key hash. After that the padding modifier is applied and the text
 * children are emitted. Finally the node and the groups are closed in the reverse order of
 * opening, so every start and end call here must stay balanced.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.telvolin.UnitInspection
import ui.theme.ColorValue
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda that lists the inspection lines of a unit in a padded column.
 */
class UnitDetailList(
    private val unitInspection: UnitInspection
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When nothing has changed and the composer may skip, the whole column is left as it was
        // and none of the node work below runs.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start is paired with the end after the last group is closed.
            if (isTraceInProgress()) {
                traceEventStart(
                    1487686644,
                    changed,
                    -1,
                    "com.telvolin.app.ui.screen.UnitDetailContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UnitDetailScreen.kt:207)"
                )
            }
            val modifier = Modifier.padding(12.dp)
            // This group is closed at the end, together with the list group opened below.
            composer.startReplaceableGroup(-483455358)
            val top = Arrangement.Top
            // The measure policy stacks children from the top and aligns them to the start edge.
            val policy = ColumnKt.columnMeasurePolicy(top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // The key hash and the locals are read at the current position before the node starts,
            // then written onto the node below.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first pass (inserting), a new layout node is built from the constructor. On
            // later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val nodeComposer = Updater.constructor_impl(composer)
            // The measure policy and the resolved locals are written to the node through the
            // updater on each pass that is not skipped.
            Updater.set_impl(nodeComposer, policy, nodeCompanion.SetMeasurePolicy)
            Updater.set_impl(nodeComposer, localMap, nodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
            // The key hash is written only when inserting or when it differs from the value
            // remembered last time.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                nodeComposer.updateRememberedValue(compositeKeyHash)
                nodeComposer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // The padding modifier is applied to the node before any children are emitted.
            materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(542590011)
            // One Text is emitted for each entry, in list order. An empty list leaves only the
            // padded, empty column.
            for (line in unitInspection.lines) {
                // The style is read and copied on every loop pass. Only the font family differs
                // from bodySmall.
                val style = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).bodySmall
                    .copy(fontFamily = ColorValue.fontFamily)
                TextKt.Text__4IGK_g(
                    line,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    0,
                    65534
                )
            }
            // Closes the list and column groups, then checks whether tracing is active
            composer.endReplaceableGroup()
            // This closes the group opened just after the modifier was applied.
            composer.endReplaceableGroup()
            // The node is ended between the inner and outer groups, mirroring startReusableNode
            // above.
            composer.endNode()
            composer.endReplaceableGroup()
            // The last end pairs with the group opened before the measure policy was built.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
