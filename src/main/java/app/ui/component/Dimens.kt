package app.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// Kotlin, since Java cannot call the Dp-mangled constructors the decompiled Dimens.java named.
object Dimens {
    // 16 dp horizontal and 12 dp vertical padding.
    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    // 48 dp minimum touch target size.
    val minTouchSize = 48.dp
}
