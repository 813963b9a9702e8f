package com.telvolin.app

import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import app.telvolin.AppState
import app.telvolin.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app: `mvn -o -B test -Dtest=AppRun [-Dapp.action=SHORTCUT_SETTINGS] [-Dapp.route=settings]`.
 * MainActivity opens with the intent action given (a shortcut's last part or a full action), then
 * goes to the route given (a graph route, or panel / containers for those tabs), and the texts its
 * screen shows are printed. Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    companion object {
        private var backend: BackendStandIn? = null

        // The CLI stand-in goes in before Robolectric creates the application, whose warm-up runs it.
        @BeforeClass @JvmStatic
        fun install() { backend = BackendStandIn() }

        @AfterClass @JvmStatic
        fun remove() { backend?.remove() }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Os.uname() is null under Robolectric; the settings page reads it on 32-bit ARM only.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("app.action")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = if ('.' in it) it else "com.telvolin.app.action.$it"
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The splash stays (no frame is drawn) until the start-up warm-up is done.
        val end = System.currentTimeMillis() + 30_000
        while (!AppState.initialized && System.currentTimeMillis() < end) ComposeTree.settle(1)
        ComposeTree.settle(10)
        System.getProperty("app.route")?.takeIf { it.isNotEmpty() }?.let {
            activity.pendingRoute.value = it
            ComposeTree.settle(10)
        }
        // A fault while the screen is laid out is printed here (a frame swallows it).
        val root = (activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        try { root.measureAndLayoutForTest() } catch (e: Throwable) { e.printStackTrace(System.out) }
        println("---- screen texts ----")
        ComposeTree.texts(activity).forEach(::println)
        println("----------------------")
    }
}
