package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.telvolin.TelvolinPrefs
import app.ui.reorder.rememberReorderableListState
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L1: the rows show the boot order, and Save stores priority = position + 1 in each config. */
@RunWith(RobolectricTestRunner::class)
class BootPriorityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val names = listOf("zz-boot-b", "zz-boot-a")

    @After
    fun cleanUp() = names.forEach { File("/data/local/Telvolin/Containers/$it").deleteRecursively() }

    @Test
    fun rowsShowTheOrderAndSavingStoresPositions() = runBlocking {
        TelvolinPrefs.getInstance(app).prefs.edit().putBoolean("check_app_updates", false).commit()
        names.forEach { File("/data/local/Telvolin/Containers/$it").mkdirs() }
        val list = mutableStateOf(names.map { ContainerInfo(it, it, "/data/local/Telvolin/Containers/$it/rootfs", runAtBoot = true, runAtBootPriority = 7) })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                val listState = rememberLazyListState()
                AutoBootPriorityContent(list, activity, PaddingValues(), listState, rememberReorderableListState(listState) { _, _ -> })
            }
        }
        ComposeTree.settle()
        val texts = ComposeTree.texts(activity)
        assertEquals(listOf("1", "zz-boot-b", "2", "zz-boot-a"), texts.filter { it in names || it == "1" || it == "2" })

        val saving = mutableStateOf(false)
        val saved = mutableStateOf(false)
        val oldNames = mutableStateOf(emptyList<String>())
        val vm = ContainerViewModel(app)
        LoadItemsTask(vm, saving, saved, list, app, oldNames)
        // The view model's scan keeps running on the main thread otherwise.
        vm.viewModelScope.cancel()
        assertEquals(names, oldNames.value)
        assertTrue(saved.value)
        names.forEachIndexed { i, name ->
            val config = File("/data/local/Telvolin/Containers/$name/container.config").readText()
            assertTrue(config, "run_at_boot_priority=${i + 1}" in config)
        }
    }
}
