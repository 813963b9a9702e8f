/*
 * Supplies a fresh random UUID string for kind 0 and null for any other kind; the companion holds
 * shared instances that serve as defaults.
 */
package app.ui

import java.util.UUID

class UuidSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        else -> null
    }

    companion object {
        val uuidSupplier: () -> Any?     = UuidSupplier(0)
        val nullSupplier: () -> Any?     = UuidSupplier(1)
        val nullSupplierAlt: () -> Any?  = UuidSupplier(2)
    }
}
