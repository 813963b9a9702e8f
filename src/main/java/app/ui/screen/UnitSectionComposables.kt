package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telvolin.ServiceInspector
import app.telvolin.UnitInspection
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.ColorValue

/**
 * The unit detail screen (route unit-detail/{c}/{u}): systemctl show, list-dependencies and status
 * of the unit as the sections Properties, Dependencies and systemctl status, drawn by the
 * UnitDetailScaffold, whose top bar's menu searches the logs for the unit.
 */
@Composable
fun UnitSectionComposables(containerName: String, unitName: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = remember { mutableStateOf<UiState>(FetchingState.INSTANCE) }
    val menuExpanded = remember { mutableStateOf(false) }
    LaunchedEffect(containerName, unitName) {
        UnitSectionComposables.runContainerAction(this, state, containerName, unitName)
    }
    UnitDetailScaffold(unitName, onBack, context, { menuExpanded.value = !menuExpanded.value }, scope, menuExpanded, containerName, state)
}

/** The unit detail's parts that UnitDetailContent and ContainerActionLambda call. */
object UnitSectionComposables {
    /** Reads the unit's details into state: Loading, then Ready with them, or Error. */
    @JvmStatic
    fun runContainerAction(scope: CoroutineScope, state: MutableState<UiState>, containerName: String, unitName: String) {
        scope.launch {
            state.value = FetchingState.INSTANCE
            val inspection = ServiceInspector.inspect(containerName, unitName)
            state.value = if (inspection != null) ResultState(inspection) else UiState.Ready.INSTANCE
        }
    }

    /** The details could not be read: a note and Retry, which runs [retry] (a ContainerActionLambda). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ActionPanel(retry: Function2<Any?, Any?, Any?>) {
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.no_output_available))
            TextButton({ scope.launch(block = retry as suspend CoroutineScope.() -> Unit) }) { Text(stringResource(R.string.repo_retry)) }
        }
    }

    /** The three sections of the unit's details. */
    @Composable
    fun ResultContent(inspection: UnitInspection, context: Context) {
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(3) { UnitDetailSections(context, inspection, it)(this) }
        }
    }
}

/** A section of the unit detail: [title] over [content], on a card. */
@Composable
fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) { SectionCardContent(title, content) }
}

/** The unit's `systemctl show` properties, one `key=value` line each, in the detail font. */
@Composable
fun UnitPropertiesContent(unit: UnitInspection, context: Context) {
    for ((key, value) in unit.properties) {
        Text("$key=$value", style = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily))
    }
}
