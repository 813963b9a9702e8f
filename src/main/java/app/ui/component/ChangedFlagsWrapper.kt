/*
 * When Compose calls it back, it redraws SystemInfoCard with the stored dirtyId and index, passing
 * the seed flags with the low bit set through updateChangedFlags.
 */
package app.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChangedFlagsWrapper(val dirtyId: Int, val changedFlagsSeed: Int, val index: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(this.changedFlagsSeed or 1)
        val index = this.index
        val dirtyId = this.dirtyId
        SystemInfoCard(dirtyId, composer, changedFlags, index)
    }
}
