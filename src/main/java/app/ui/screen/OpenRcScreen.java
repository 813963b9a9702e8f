/*
 * Composable entry point that lists the OpenRC services of one container. On entering composition
 * it launches a loader that caches the OpenRC check script. It then builds five filter chips and
 * hands them, together with the OpenRC check and load functions, to the shared InitServiceScreen.
 * toUiState turns a raw command result into the UI's success, output and error triple.
 */
package app.ui.screen;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.telvolin.CommandResult;

import com.telvolin.app.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Service screen for containers that use OpenRC.
public abstract class OpenRcScreen {

    /**
     * Restart-group composable that records whether its two arguments changed and registers itself
     * for re-invocation at the end.
     */
    public static final void OpenRcScreen(final String containerName, final Function0 onNavigateBack, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1665388998);
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.changed(containerName) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onNavigateBack) ? 32 : 16;
        }
        // The body runs unless the composer is skipping and the flags show no change. On a skip,
        // skipToGroupEnd keeps the previous output, and no effect or chip list is rebuilt.
        if ((i2 & 91) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1665388998, i2, -1, "com.telvolin.app.ui.screen.OpenRCScreen (OpenRCScreen.kt:43)");
            }
            Context context = (Context) composerStartRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The effect is keyed on Unit, so the loader runs once when this enters composition
            // and is not restarted by recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, new OpenRcScriptLoader(context, null), composerStartRestartGroup, 70);
            // Four chips carry a status colour, while ALL passes null for colour. Each chip pairs
            // a key with a label, a colour, an empty-list message and an ItemSelector predicate.
            List categories = CollectionsKt.listOf(new InitServiceFilterChip[]{new InitServiceFilterChip("RUNNING", R.string.running, InitServiceScreenKt.statusColorFor(ServiceStatus.ENABLED_RUNNING, composerStartRestartGroup, 6), R.string.no_running_services, ItemSelector.Companion.getMatchesBothFlags()), new InitServiceFilterChip("ENABLED", R.string.enabled_legend, InitServiceScreenKt.statusColorFor(ServiceStatus.ENABLED_STOPPED, composerStartRestartGroup, 6), R.string.no_enabled_services, ItemSelector.Companion.getMatchesOnlyD()), new InitServiceFilterChip("DISABLED", R.string.disabled_legend, InitServiceScreenKt.statusColorFor(ServiceStatus.DISABLED_STOPPED, composerStartRestartGroup, 6), R.string.no_disabled_services, ItemSelector.Companion.getMatchesNeither()), new InitServiceFilterChip("ABNORMAL", R.string.abnormal_legend, InitServiceScreenKt.statusColorFor(ServiceStatus.ABNORMAL, composerStartRestartGroup, 6), R.string.no_abnormal_services, ItemSelector.Companion.getMatchesOnlyC()), new InitServiceFilterChip("ALL", R.string.all_legend, null, R.string.no_services_found, ItemSelector.Companion.getAlwaysTrue())});
            Function2 searchTask = InitServiceScreenKt.getOpenRcCheck();
            // The string "RUNNING" passed here matches the first chip's key.
            InitServiceScreenKt.InitServiceScreen(containerName, R.string.openrc_services, onNavigateBack, searchTask, InitServiceScreenKt.getOpenRcLoader(), categories, "RUNNING", composerStartRestartGroup, 1609728 | (i2 & 14) | ((i2 << 3) & 896));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // Re-runs this composable with the same two arguments when the scope is invalidated.
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> { OpenRcScreen(containerName, onNavigateBack, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Success means an exit code of exactly 0. For example, exit code 1 or -1 gives false, while
     * output and error pass through unchanged.
     */
    public static final InitCommandResult toUiState(CommandResult commandResult) {
        return new InitCommandResult(commandResult.exitCode == 0, commandResult.output, commandResult.error);
    }
}
