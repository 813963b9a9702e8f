/*
 * Lays out the home tab as one vertically scrolling column: a status card, an optional row of two
 * equal clickable cards, then system info and help cards. Every value and callback comes in
 * through the constructor, so the caller owns all state and invoke only reads it. countState.value
 * is read during composition and handed to both TelvolinStatusCard and SystemInfoCard, so a change
 * to that state recomposes both.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.AppUpdateInfo
import app.ui.component.TelvolinStatusCard
import app.ui.component.HelpCard
import app.ui.component.ModuleStatus
import app.ui.component.SystemInfoCard

class HomeTabContent(
    private val installConfig: ModuleStatus,
    private val enabled: Boolean,
    private val showCards: Boolean,
    private val updateInfo: AppUpdateInfo?,
    private val countState: MutableState<Int>,
    private val onStatusAction: () -> Unit,
    private val context: Context,
    private val expandedState: MutableState<Int>,
    private val onFirstCardClick: () -> Unit,
    private val onSecondCardClick: () -> Unit,
    private val index: Int,
    private val count: Int,
    private val onNavigateToLogs: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Scroll is applied before padding, so the 16 dp sides and the 120 dp bottom sit inside
        // the scrolled content; the last card can scroll up to 120 dp above the column's lower
        // edge.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(
                top = 8.dp,
                bottom = 120.dp,
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            // HomeTabLambda gets this ColumnScope, expandedState and the logs callback along with
            // onStatusAction, so the status card's action behaviour is set there; the second
            // argument is always null here.
            TelvolinStatusCard(installConfig, null, enabled, showCards, countState.value, updateInfo, HomeTabLambda(showCards, installConfig, onStatusAction, context, this, expandedState, onNavigateToLogs))
            Spacer(modifier = Modifier.height(16.dp))
            // When showCards is false the row and its 6 dp spacer are skipped, so SystemInfoCard
            // follows the status card after only the 16 dp spacer.
            if (showCards) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Computed once for the row and shared by both cards, so the two outlines
                    // always match.
                    val borderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
                    // weight(1f) on each card splits the row evenly after the 16 dp gap, e.g. a
                    // 360 dp row gives each card (360 - 16) / 2 = 172 dp.
                    Surface(
                        onClick = onFirstCardClick,
                        modifier = Modifier.weight(1f).height(140.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        border = BorderStroke(1.dp, borderColor),
                    ) { SurfaceContent(context, index) }
                    Surface(
                        onClick = onSecondCardClick,
                        modifier = Modifier.weight(1f).height(140.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        border = BorderStroke(1.dp, borderColor),
                    ) { SurfaceContentTwo(context, count) }
                }
                Spacer(modifier = Modifier.height(6.dp))
            }
            SystemInfoCard(countState.value)
            Spacer(modifier = Modifier.height(16.dp))
            HelpCard()
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
