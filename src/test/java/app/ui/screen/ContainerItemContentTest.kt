package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewmodel.compose.viewModel
import app.container.ContainerInfo.FullInfo
import app.container.ContainerInfo.SparseInfo
import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager2
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first commit's card item: its slots reach the selection, the edit route and the dialogs' states. */
@RunWith(RobolectricTestRunner::class)
class ContainerItemContentTest {
    @Test
    fun theCardSlotsClearTheSelectionAndFillTheirStates() {
        val container = ContainerInfo("cic-test", "cic-test", "/nonexistent")
        val selected = mutableStateOf<String?>(null)
        val edited = mutableListOf<String>()
        val menu = mutableStateOf<Any?>(null)
        val dialog = mutableStateOf<Any?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/gzip")) {}
                val item = ContainerItemContent(
                    listOf(container), viewModel<ContainerManager2>(), selected.value ?: "", rememberCoroutineScope(),
                    viewModel(), viewModel(), SnackbarHostState(), { selected.value = it }, { edited += it }, {},
                    menu, dialog, launcher, mutableStateOf(null),
                )
                LazyColumn { items(1) { item(this, it) } }
            }
        }
        ComposeTree.settle()
        fun SemanticsNode.shows(text: String): Boolean =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.shows(text) }
        fun click(text: String) {
            ComposeTree.nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.shows(text) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            ComposeTree.settle()
        }

        click("cic-test") // a stopped card toggles the selection (kind 12)
        assertEquals("cic-test", selected.value)
        click("Logs") // UiActionFunction 12 marks it in the manager (its logs)
        click("Migrate")
        assertNull(selected.value)
        assertSame(container, (dialog.value as FullInfo).container)
        click("cic-test"); click("Resize") // opening a dialog folds the card
        assertSame(container, (dialog.value as SparseInfo).container)
        click("cic-test"); click("Uninstall")
        assertSame(container, menu.value)
        click("cic-test"); click("Edit")
        assertTrue(edited == listOf("cic-test"))
    }
}
