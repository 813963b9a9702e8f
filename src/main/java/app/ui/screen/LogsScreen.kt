package app.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telvolin.ShellEscape
import app.telvolin.TelvolinPrefs
import app.ui.component.InstallProgressBar
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The log viewer (Route.Logs): the lines of the log file at [logPath], or without one the saved
 * operation log of each container under its "Logs: <name>" line. The filter LogFilterRepository
 * holds when it opens keeps only the lines holding its unit name, under its title (else the
 * title of [source]); back clears the filter and hands [onBack] the route it asks to return to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogsScreen(logPath: String?, source: LogSource?, onBack: (LogReturnRoute?) -> Unit) {
    val context = LocalContext.current
    val filter = remember { LogFilterRepository.filter.value }
    val lines by produceState<List<String>?>(null, logPath) {
        value = withContext(Dispatchers.IO) {
            fun kept(lines: List<String>) = lines.filter { filter == null || filter.unitFilter in it }
            if (logPath != null) {
                kept(Shell.cmd("cat ${ShellEscape.singleQuoted(logPath)}").exec().out)
            } else {
                val prefs = TelvolinPrefs.getInstance(context)
                val names = prefs.prefs.all.keys.filter { it.startsWith("container_log_") }.map { it.removePrefix("container_log_") }
                names.sorted().flatMap { name ->
                    val log = kept(savedContainerLog(prefs, name).map { it.second })
                    if (log.isEmpty()) log else listOf(context.getString(R.string.logs_title, name)) + log
                }
            }
        }
    }
    val back = {
        LogFilterRepository.setFilter(null)
        onBack(filter?.returnTo)
    }
    BackHandler(onBack = back)
    Scaffold(topBar = {
        TopAppBar(title = { TopBarTitle(filter?.title ?: source?.title.orEmpty()) }, navigationIcon = {
            IconButton(onClick = back) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
        })
    }) { padding ->
        val shown = lines
        if (shown != null && shown.isEmpty()) {
            Text(stringResource(R.string.no_output_available), Modifier.padding(padding).padding(16.dp))
        } else if (shown != null) {
            InstallProgressBar(shown, false, Modifier.padding(padding).padding(horizontal = 16.dp).fillMaxSize())
        }
    }
}
