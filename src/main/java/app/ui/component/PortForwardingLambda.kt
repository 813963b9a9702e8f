/*
 * Turns two Compose callbacks into one function object, and the constructor's parameter order
 * picks which behaviour `invoke` runs. Both paths share the same `context` and `items` state. One
 * path reads the state's list to emit lazy rows. The other binds the service through a connection
 * built on that state and returns a disposable made from the same pieces.
 */
package app.ui.component

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.nav.ServiceDisposable
import app.ui.screen.BoundServiceConnection
import com.telvolin.app.service.TerminalSessionService

/**
 * Kind 0 fills a lazy list from the state's list; kind 1 binds the terminal session
 * service for a disposable effect.
 */
class PortForwardingLambda : (Any?) -> Any? {
    /**
     * Set only by the constructors: context-first gives 1 and items-first gives 0. Any value other
     * than 0 takes the binding branch, so swapping the argument order at a call site changes the
     * behaviour.
     */
    val kind: Int
    val context: Context
    val items: MutableState<*>

    constructor(context: Context, items: MutableState<*>) {
        kind = 1
        this.context = context
        this.items = items
    }

    constructor(items: MutableState<*>, context: Context) {
        kind = 0
        this.items = items
        this.context = context
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val cache = items.value as List<Any>
                scope.items(
                    count = cache.size,
                    key = { i -> cache[i] },
                    itemContent = { NavigationContent(cache, items, context, 0)(this, it) }
                )
                return Unit
            }
            else -> {
                val connection = BoundServiceConnection(items)
                // `BIND_AUTO_CREATE` creates the service if it is not running. The same connection
                // and state object are then handed to the returned disposable.
                context.bindService(
                    Intent(context, TerminalSessionService::class.java),
                    connection,
                    Context.BIND_AUTO_CREATE
                )
                return ServiceDisposable(context, connection, items, 1)
            }
        }
    }
}
