package app.ui.screen

import android.graphics.Typeface
import app.terminal.TextViewCache
import app.terminal.view.AppTextView
import java.lang.ref.WeakReference

// Applies the typeface and text size to the view and remembers it as the current view.
class TypefaceApplier(private val typeface: Typeface?, private val textSize: Int, private val bold: Boolean) : (AppTextView) -> Unit {
    override operator fun invoke(view: AppTextView) {
        // When bold is false, nothing is applied and the current view is left unchanged.
        if (bold) {
            view.setTypeface(typeface)
            view.setTextSize(textSize)
            view.updateSize()
            // A weak reference, so the cache does not keep a detached view alive.
            TextViewCache.currentView = WeakReference(view)
        }
    }
}
