package com.telvolin.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import app.telvolin.AppState
import app.telvolin.BackendStandIn
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app: `mvn -o -B test -Dtest=AppRun [-Dapp.action=SHORTCUT_SETTINGS] [-Dapp.route=settings]`.
 * MainActivity opens with the intent action given (a shortcut's last part or a full action), then
 * goes to the route given (a graph route, or panel / containers for those tabs), and the texts its
 * screen shows are printed and written, with a PNG of the window, to target/app-run/screen.txt and
 * target/app-run/screen.png. Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val texts = ComposeTree.texts(activity)
        println("---- screen texts ----")
        texts.forEach(::println)
        println("----------------------")
        val out = File("target/app-run").apply { mkdirs() }
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
