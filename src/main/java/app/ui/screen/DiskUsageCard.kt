package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.DiskUsage
import app.ui.common.StateReader
import com.telvolin.app.R
import kotlin.jvm.internal.Lambda

/** Content lambda of the sparse disk usage card: icon, title and usage text, then a progress bar. */
class DiskUsageCard(
    private val progressState: State<Float>,
    private val context: Context,
    private val diskUsage: DiskUsage?
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Skips the whole card content when the change flags show nothing new and the composer allows
     * skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -85405174,
                    changed,
                    -1,
                    "com.telvolin.app.ui.screen.SparseDiskUsageCard.<anonymous> (ContainerDetailsScreen.kt:511)"
                )
            }
            val companion: Modifier.Companion = Modifier
            val fullWidth = companion.fillMaxWidth()
            // The same 20 is used as the column padding and as the icon size, so changing it
            // changes both.
            val baseSize = 20f
            val columnModifier = fullWidth.padding(baseSize.dp)
            val arrangement = Arrangement
            // Children of the outer column are spaced 12 dp apart: the header row, then the
            // progress bar.
            val columnArrangement = arrangement.spacedBy(12f.dp)
            composer.startReplaceableGroup(-483455358)
            val alignment: Alignment.Companion = Alignment
            val columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.Start, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.Constructor
            val columnMaterializer = LayoutKt.modifierMaterializerOf(columnModifier)
            // A layout node can only be built under a UI applier. Any other applier fails here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Each node is created on first insertion and reused on later passes. The same pattern
            // repeats for the row and for the text column.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            Updater.set_impl(columnComposer, columnPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.set_impl(columnComposer, columnLocals, nodeCompanion.SetResolvedCompositionLocals)
            val columnSetHash = nodeCompanion.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the stored one.
            if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
                columnComposer.updateRememberedValue(columnKeyHash)
                columnComposer.apply(columnKeyHash, columnSetHash)
            }
            columnMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val centerVertically = alignment.CenterVertically
            // The icon and the text column sit 10 dp apart and are centred vertically against each
            // other.
            val rowArrangement = arrangement.spacedBy(10f.dp)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowKt.rowMeasurePolicy(
                rowArrangement, centerVertically, composer, 54
            )
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals = composer.currentCompositionLocalMap
            val rowConstructor = nodeCompanion.Constructor
            val rowMaterializer = LayoutKt.modifierMaterializerOf(companion)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            Updater.set_impl(rowComposer, rowPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.set_impl(rowComposer, rowLocals, nodeCompanion.SetResolvedCompositionLocals)
            val rowSetHash = nodeCompanion.SetCompositeKeyHash
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                rowComposer.updateRememberedValue(rowKeyHash)
                rowComposer.apply(rowKeyHash, rowSetHash)
            }
            rowMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The icon has no content description, so accessibility services announce only the
            // texts beside it.
            val painter = PainterResources_androidKt.painterResource(R.drawable.ic_disk, composer, 0)
            val iconModifier = companion.size(baseSize.dp)
            val theme = MaterialTheme
            val stable = MaterialTheme.`$stable`
            IconKt.Icon_ww6aTOc(
                painter,
                null,
                iconModifier,
                theme.getColorScheme(composer, stable).primary,
                composer,
                440,
                0
            )
            // The title and usage text stack in their own top-aligned column inside the row.
            composer.startReplaceableGroup(-483455358)
            val textPolicy = ColumnKt.columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val textKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val textLocals = composer.currentCompositionLocalMap
            val textConstructor = nodeCompanion.Constructor
            val textMaterializer = LayoutKt.modifierMaterializerOf(companion)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(textConstructor)
            } else {
                composer.useNode()
            }
            val textComposer = Updater.constructor_impl(composer)
            Updater.set_impl(textComposer, textPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.set_impl(textComposer, textLocals, nodeCompanion.SetResolvedCompositionLocals)
            val textSetHash = nodeCompanion.SetCompositeKeyHash
            if (textComposer.inserting || textComposer.rememberedValue() != textKeyHash) {
                textComposer.updateRememberedValue(textKeyHash)
                textComposer.apply(textKeyHash, textSetHash)
            }
            textMaterializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val context = this.context
            val title = context.getString(R.string.disk_usage)
            val titleMedium = theme.getTypography(composer, stable).titleMedium
            val bold = FontWeight.Bold
            TextKt.Text__4IGK_g(
                title,
                null,
                theme.getColorScheme(composer, stable).onSurface,
                0L,
                null,
                bold,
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
                titleMedium,
                composer,
                196608,
                0,
                65498
            )
            val usage = diskUsage
            // A null diskUsage shows the calculating text instead of the used-of-total figures.
            val usageText = usage?.let {
                context.getString(
                    R.string.disk_usage_used_of_total,
                    formatBytes(it.used),
                    formatBytes(it.total)
                )
            } ?: context.getString(R.string.disk_usage_calculating)
            val bodySmall = theme.getTypography(composer, stable).bodySmall
            // The usage text uses onSurfaceVariant at 70 percent opacity, so it reads as secondary
            // to the title.
            TextKt.Text__4IGK_g(
                usageText,
                null,
                theme.getColorScheme(composer, stable).onSurfaceVariant.copy(alpha = 0.7f),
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
                bodySmall,
                composer,
                0,
                0,
                65530
            )
            // The closing calls run in reverse order of opening: the text column first, then the
            // row, then the outer column. Their count must match the starts above, or the group
            // structure breaks.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The progress reader is remembered and rebuilt only when a different State object is
            // passed in.
            composer.startReplaceableGroup(-2009007208)
            val state = progressState
            val stateChanged = composer.changed(state)
            var remembered = composer.rememberedValue()
            // On the first composition the remembered slot is empty, so a reader is always created
            // then.
            if (stateChanged || remembered == Composer.Empty) {
                remembered = StateReader(state, 1)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val progress = remembered as () -> Float
            composer.endReplaceableGroup()
            // The bar fills the width at 8 dp high, with round stroke caps and surfaceVariant as
            // its track colour.
            ProgressIndicatorKt.LinearProgressIndicator__5eSR_E(
                progress,
                companion.fillMaxWidth().height(8.dp),
                0L,
                theme.getColorScheme(composer, stable).surfaceVariant,
                StrokeCap.Round,
                composer,
                48,
                4
            )
            // The outer column's content group, node, layout group and column group close here,
            // before the trace started above gets its end.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
