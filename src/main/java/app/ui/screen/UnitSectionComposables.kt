package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.telvolin.ServiceInspector
import app.telvolin.UnitInspection
import app.ui.util.LoadingIndicator
import com.telvolin.app.R

/**
 * The unit detail screen (route unit-detail/{c}/{u}): systemctl show, list-dependencies and status
 * of the unit as the sections Properties, Dependencies and systemctl status. [onSearchLogs] gets
 * the unit name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitSectionComposables(containerName: String, unitName: String, onBack: () -> Unit, onSearchLogs: (Any?) -> Unit) {
    var inspection by remember { mutableStateOf<UnitInspection?>(null) }
    var loaded by remember { mutableStateOf(false) }
    LaunchedEffect(containerName, unitName) {
        inspection = ServiceInspector.inspect(containerName, unitName)
        loaded = true
    }
    Scaffold(topBar = {
        TopAppBar(title = { Text(unitName, maxLines = 1) }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
        }, actions = { TextButton({ onSearchLogs(unitName) }) { Text(stringResource(R.string.search_in_logs)) } })
    }) { padding ->
        val i = inspection
        if (!loaded) Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
        else LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (i != null) {
                item { UnitSection(R.string.properties_section, i.properties.map { (k, v) -> "$k=$v" }) }
                item { UnitSection(R.string.dependencies_section, i.dependencies.map { it.toString() }) }
                item { UnitSection(R.string.systemctl_status_section, i.statusText.map { it.toString() }) }
            }
        }
    }
}

@Composable
private fun UnitSection(titleRes: Int, lines: List<String>) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(titleRes), style = MaterialTheme.typography.titleSmall)
            for (line in lines) Text(line, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
        }
    }
}
