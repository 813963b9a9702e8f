/*
 * Suspends until the sheet's current value becomes Hidden, then refreshes the picker view model
 * once. If the sheet is already hidden, the refresh runs at once.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.component

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.snapshotFlow
import app.container.ImagePickerViewModel
import kotlinx.coroutines.flow.first

class SheetStateCollector(val onClose: ImagePickerViewModel, val sheetState: SheetState) {
    suspend fun collect() {
        snapshotFlow { sheetState.currentValue }.first { it == SheetValue.Hidden }
        onClose.refresh()
    }
}
