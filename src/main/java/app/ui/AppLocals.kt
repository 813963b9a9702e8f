/*
 * Declares a composition local of Any? that reads null wherever nothing provides a value.
 */
package app.ui

import androidx.compose.runtime.compositionLocalOf

object AppLocals {
    val LocalApp = compositionLocalOf<Any?>(defaultFactory = UuidSupplier.nullSupplier)
}
