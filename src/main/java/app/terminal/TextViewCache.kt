package app.terminal

import java.lang.ref.WeakReference

/** The terminal view last set up, held weakly. */
object TextViewCache {
    var currentView: WeakReference<out Any>? = null
}
