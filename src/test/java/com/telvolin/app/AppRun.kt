package com.telvolin.app

import android.content.Intent
import app.telvolin.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("app.action")?.takeIf { it.isNotEmpty() }?.let {
            intent.action = if ('.' in it) it else "com.telvolin.app.action.$it"
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ComposeTree.settle(10)
        System.getProperty("app.route")?.takeIf { it.isNotEmpty() }?.let {
            activity.pendingRoute.value = it
            ComposeTree.settle(10)
        }
        println("---- screen texts ----")
        ComposeTree.texts(activity).forEach(::println)
        println("----------------------")
    }
}
