/*
 * Renders one section of a unit's detail screen as a lazy-list item: the index picks a titled
 * SectionCard with properties, dependencies or status content.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.telvolin.UnitInspection
import com.telvolin.app.R

class UnitDetailSections(
    val context: Context,
    val unitState: UnitInspection,
    val sectionIndex: Int
) {
    // 0: properties, 1: dependencies, otherwise: systemctl status
    @Composable
    fun renderSection() {
        when (sectionIndex) {
            0 -> SectionCard(context.getString(R.string.properties_section)) {
                UnitPropertiesContent(unitState, context)
            }
            1 -> SectionCard(context.getString(R.string.dependencies_section)) {
                // Dependencies use UnitDetailLambda selector 0, which is applied to the card
                // content's receiver.
                UnitDetailLambda(unitState, 0)(this)
            }
            else -> SectionCard(context.getString(R.string.systemctl_status_section)) {
                UnitDetailLambda(unitState, 1)(this)
            }
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope is ignored, so the output depends only on the constructor values.
        renderSection()
    }
}
