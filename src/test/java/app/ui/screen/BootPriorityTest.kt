/*
 * Writes three container configs, lets ContainerViewModel's own scan find them, and shows
 * AutoBootPriorityScreen. The screen lists only the two with run_at_boot=1, ordered by priority.
 * The test drags the first row's handle down with raw touch events, checks the new order, saves,
 * and reads the configs back. check_app_updates is set false before the view model is built. The
 * view model's scope is cancelled before the final asserts.
 */
package app.ui.screen

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import java.io.File
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The screen lists the auto-start containers by priority, a row dragged by its handle moves,
 * and Save stores priority = position + 1 in each config.
 */
@RunWith(RobolectricTestRunner::class)
class BootPriorityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val names = listOf("zz-boot-a", "zz-boot-b", "zz-boot-c")

    @After
    fun cleanUp() = names.forEach { File("/data/local/Telvolin/Containers/$it").deleteRecursively() }

    @Test
    fun draggingARowAndSavingStoresTheNewOrder() {
        TelvolinPrefs.getInstance(app).prefs.edit().putBoolean("check_app_updates", false).commit()
        // The view model's own scan finds them: b boots first, c does not start at boot.
        mapOf("zz-boot-a" to "run_at_boot=1\nrun_at_boot_priority=2", "zz-boot-b" to "run_at_boot=1\nrun_at_boot_priority=1", "zz-boot-c" to "run_at_boot=0")
            .forEach { (name, lines) ->
                File("/data/local/Telvolin/Containers/$name").mkdirs()
                File("/data/local/Telvolin/Containers/$name/container.config").writeText("name=$name\n$lines\n")
            }
        val vm = ContainerViewModel(app)
        // Polls up to 40 times, 100 ms apart (about four seconds), settling the UI each time,
        // until the scan has loaded all three containers.
        for (i in 1..40) {
            if (vm.containers.count { it.name in names } == 3) break
            Thread.sleep(100)
            ComposeTree.settle(1)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { AutoBootPriorityScreen(vm) {} } }
        ComposeTree.settle()
        val rows = { ComposeTree.texts(activity).filter { it.startsWith("zz-boot") } }
        // zz-boot-c is absent because run_at_boot=0, and zz-boot-b leads with priority 1.
        assertEquals(listOf("zz-boot-b", "zz-boot-a"), rows())

        // Drag the first row's handle down past the middle of the second row.
        val handles = ComposeTree.nodes(activity)
            .filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Drag to reorder") }
            .map { it.boundsInWindow.center }
        val view = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        // Every event uses the first handle's x and the down time t, so only y and the event time
        // change.
        val x = handles[0].x
        fun touch(action: Int, y: Float, at: Long) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y, 0))
            ComposeTree.settle(1)
        }
        touch(MotionEvent.ACTION_DOWN, handles[0].y, 0)
        // A drag of 1.2 times the gap between handle centres carries the row past the middle of
        // the second row. For example, a 100 px gap gives a 120 px drag in ten 12 px moves, 20 ms
        // apart.
        val distance = (handles[1].y - handles[0].y) * 1.2f
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, handles[0].y + distance * i / 10, 20L * i)
        // The up event lands at the full distance, 220 ms after the down.
        touch(MotionEvent.ACTION_UP, handles[0].y + distance, 220)
        ComposeTree.settle()
        assertEquals(listOf("zz-boot-a", "zz-boot-b"), rows())

        ComposeTree.click(activity, "Save changes")
        for (i in 1..40) {
            if ("Saved" in ComposeTree.texts(activity)) break
            Thread.sleep(100)
            ComposeTree.settle(1)
        }
        // The view model's scan keeps running on the main thread otherwise.
        vm.viewModelScope.cancel()
        assertTrue("Saved" in ComposeTree.texts(activity))
        // After the swap a is at index 0 and b at index 1, so priorities 1 and 2 are expected.
        listOf("zz-boot-a", "zz-boot-b").forEachIndexed { i, name ->
            val config = File("/data/local/Telvolin/Containers/$name/container.config").readText()
            assertTrue(config, "run_at_boot_priority=${i + 1}" in config)
        }
        // zz-boot-c does not start at boot, so saving must leave its config without a priority.
        assertTrue("run_at_boot_priority" !in File("/data/local/Telvolin/Containers/zz-boot-c/container.config").readText())
    }
}
