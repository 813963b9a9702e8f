package com.telvolin.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.AppState
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Reads and drives what an activity's Compose content shows, through its semantics tree. */
object ComposeTree {
    // Compose's global snapshot watcher runs on the first test's main looper only, so later tests in
    // the same JVM send the apply notifications themselves.
    fun settle(times: Int = 5) {
        repeat(times) { uiDispatch.run(); Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    // Compose's main-thread dispatcher outlives each test too: a coroutine of the last test that resumed after
    // its looper was cleared left the dispatcher waiting on a message that is gone, so no effect of the next
    // test would start or resume. Its own callback runs what it holds and lets it post again.
    private val uiDispatch: Runnable by lazy {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher) as Runnable
    }

    private fun composeView(v: View): ComposeView? {
        if (v is ComposeView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeView(v.getChildAt(i))?.let { return it }
        return null
    }

    /** The activity's semantics nodes; what a pager or lazy list brought in is laid out only by a [layoutPass]. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity, layoutPass: Boolean = false): List<SemanticsNode> {
        val root = composeView(activity.window.decorView)!!.getChildAt(0) as ViewRootForTest
        if (layoutPass) root.measureAndLayoutForTest()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)

    /** The Compose roots of every window: the activity's, then its dialogs, sheets and popups. */
    fun windowRoots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        return views.toList().flatMap(::roots)
    }

    /** Every window's semantics nodes; a changed lazy list is laid out anew only by a [layoutPass]. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun windowNodes(layoutPass: Boolean = false): List<SemanticsNode> =
        windowRoots().flatMap { if (layoutPass) it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(activity: Activity, layoutPass: Boolean = false): List<String> =
        nodes(activity, layoutPass).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Clicks the clickable node that holds [text] itself or in a child. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private var main: ActivityController<MainActivity>? = null

    /**
     * Starts MainActivity on [intent], after closing the one an earlier call started (whose pollers
     * would run on); the splash holds frames until the start-up warm-up is done, then a layout pass is made.
     */
    fun startMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        closeMain()
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = main!!.get()
        val end = System.currentTimeMillis() + 30_000
        while (!AppState.initialized && System.currentTimeMillis() < end) settle(1)
        settle()
        nodes(activity, layoutPass = true)
        return activity
    }

    /** Closes the MainActivity that [startMain] started, so that no frame of it stays due for the next test. */
    fun closeMain() {
        main?.let { runCatching { it.pause().stop().destroy() } }
        main = null
        settle()
    }
}
