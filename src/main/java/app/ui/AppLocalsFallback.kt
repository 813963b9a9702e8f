/*
 * Declares a second composition local of Any? that also reads null wherever no value is provided.
 */
package app.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object AppLocalsFallback {
    val LocalAppFallback: ProvidableCompositionLocal<Any?> =
        compositionLocalOf<Any?>(defaultFactory = UuidSupplier.nullSupplierAlt)
}
