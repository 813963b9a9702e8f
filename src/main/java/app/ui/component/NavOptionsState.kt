package app.ui.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item that only adds a 12dp vertical spacer. */
class NavOptionsState {
    /**
     * Declared on LazyItemScope, so it can only be called inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(12.dp))
    }

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance = NavOptionsState()
    }
}
