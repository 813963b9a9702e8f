package app.terminal.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.InputType
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import app.terminal.emulator.TerminalEmulator
import com.termux.terminal.TerminalSession

// Part of the terminal-library stand-in (see com.termux.terminal.TerminalSession): the terminal
// view, which draws its session's screen text and sends key input to it, and the extra-keys row.

/** What the terminal view tells its client. */
interface TerminalViewClient {
    fun onAttach()

    fun onDetach()

    fun onRefresh()

    fun onScroll()
}

class AppTextView(context: Context) : View(context) {
    @JvmField var session: TerminalSession? = null
    @JvmField var emulator: TerminalEmulator? = null
    @JvmField var viewClient: TerminalViewClient? = null
    /** Lines scrolled back from the bottom of the transcript. */
    var scrollOffset = 0
    var mScrollRemainder = 0
    var textColor = Color.WHITE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.MONOSPACE }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this@AppTextView, 0)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // In this stub a long press copies the whole screen text at once, unlike Termux's
            // terminal view, where it starts a text selection.
            session?.let { it.client.copyToClipboard(it.emulator.getScreenText()) }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            val rows = (dy + mScrollRemainder) / paint.fontSpacing
            mScrollRemainder = ((dy + mScrollRemainder) % paint.fontSpacing).toInt()
            scrollOffset = (scrollOffset - rows.toInt()).coerceAtLeast(0)
            viewClient?.onScroll()
            invalidate()
            return true
        }
    })

    fun setTextSize(size: Int) {
        paint.textSize = size.toFloat()
        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        paint.typeface = typeface ?: Typeface.MONOSPACE
        invalidate()
    }

    fun setTerminalViewClient(client: TerminalViewClient) {
        viewClient = client
    }

    /** Takes the session's emulator after a session or size change. */
    fun updateSize() {
        emulator = session?.emulator
        invalidate()
    }

    fun resetState() {
        updateSize()
    }

    fun refresh() {
        if (emulator == null) updateSize()
        invalidate()
        viewClient?.onRefresh()
    }

    override fun onDraw(canvas: Canvas) {
        val lines = emulator?.lines() ?: return
        paint.color = textColor
        val rows = maxOf(1, (height / paint.fontSpacing).toInt())
        val end = (lines.size - scrollOffset).coerceAtLeast(0)
        lines.subList(maxOf(0, end - rows), end).forEachIndexed { i, line ->
            canvas.drawText(line, 0f, (i + 1) * paint.fontSpacing - paint.descent(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onCheckIsTextEditor() = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        outAttrs.inputType = InputType.TYPE_NULL
        return object : BaseInputConnection(this, false) {
            override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
                session?.write(text.toString())
                return true
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                repeat(beforeLength) { session?.write("\u007f") }
                return true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val text = when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> "\r"
            KeyEvent.KEYCODE_DEL -> "\u007f"
            else -> event.unicodeChar.takeIf { it != 0 }?.let { String(Character.toChars(it)) }
        } ?: return super.onKeyDown(keyCode, event)
        session?.write(text)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewClient?.onAttach()
    }

    override fun onDetachedFromWindow() {
        viewClient?.onDetach()
        super.onDetachedFromWindow()
    }
}

/** Sends an extra key's text to the session; PASTE pastes the clipboard through its client. */
class VirtualKeysClient(private val session: TerminalSession) {
    fun onKey(key: String) {
        if (key == "PASTE") session.client.pasteFromClipboard() else session.write(KEYS.getValue(key))
    }

    companion object {
        val KEYS = linkedMapOf("ESC" to "\u001b", "TAB" to "\t", "^C" to "\u0003", "^D" to "\u0004",
            "←" to "\u001b[D", "↑" to "\u001b[A", "↓" to "\u001b[B", "→" to "\u001b[C", "PASTE" to "")
    }
}

/** The extra-keys row: one button per VirtualKeysClient key. */
class TerminalView(context: Context) : LinearLayout(context) {
    private var client: VirtualKeysClient? = null

    init {
        for (key in VirtualKeysClient.KEYS.keys) {
            addView(Button(context).apply {
                text = key
                isAllCaps = false
                setBackgroundColor(Color.TRANSPARENT)
                setOnClickListener { client?.onKey(key) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setButtonTextColor(color: Int) {
        for (i in 0 until childCount) (getChildAt(i) as Button).setTextColor(color)
    }

    fun setVirtualKeysViewClient(client: VirtualKeysClient) {
        this.client = client
    }
}
