/*
 * Connects a terminal text view to its Android activity. It logs warnings and errors, copies and
 * pastes text through the system clipboard, and refreshes the view on close and on back. On
 * request it focuses the view and brings up the soft keyboard. Several view callbacks are left
 * empty.
 */
package app.terminal

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.telvolin.app.R
import app.session.TextCallbacks
import app.terminal.view.AppTextView
import app.terminal.view.TerminalViewClient

class TerminalClient(
    val session: AppTextView,
    val activity: Activity,
    textSize: Int,
    val onStart: () -> Unit,
    val onSelect: () -> String,
) : TerminalViewClient, TextCallbacks {
    /**
     * Stored as a Float converted from the Int constructor argument, and can be reassigned later.
     */
    var textSize: Float = textSize.toFloat()

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    override fun onWarning(tag: String, message: String?) {
        Log.w(tag, message ?: "")
    }

    override fun onError(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    override fun getCursorColor(): Int? {
        return 0
    }

    override fun copyToClipboard(text: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the primary clip with plain text labelled by the terminal_label string
        // resource.
        clipboard.setPrimaryClip(
            ClipData.newPlainText(activity.getString(R.string.terminal_label), text)
        )
    }

    override fun pasteFromClipboard() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is pasted; blank text is skipped, and nothing is written while
        // the view has no session.
        clipboard.primaryClip?.getItemAt(0)?.text?.let {
            if (it.isNotBlank()) session.session?.write(it.toString())
        }
    }

    override fun onRefresh() {
    }

    override fun onScroll() {
    }

    override fun onClose() {
        session.refresh()
    }

    fun requestInputFocus() {
        // The view is focused first because showSoftInput only acts on the view that has focus;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        session.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(session, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onBack() {
        session.refresh()
    }
}
