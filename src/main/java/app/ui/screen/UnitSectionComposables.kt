package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telvolin.ServiceInspector
import app.telvolin.UnitInspection
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import ui.theme.ColorValue

/**
 * The unit detail screen (route unit-detail/{c}/{u}): systemctl show, list-dependencies and status
 * of the unit as the sections Properties, Dependencies and systemctl status. [onSearchLogs] gets
 * the unit name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnitSectionComposables(containerName: String, unitName: String, onBack: () -> Unit, onSearchLogs: (Any?) -> Unit) {
    val context = LocalContext.current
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
                items(3) { UnitDetailSections(context, i, it)(this) }
            }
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
