/*
 * Shows the kernel options the app needs and checks them against the running kernel. The options
 * text goes to ExpandableKernelRequirementsSection together with the screen's snackbar host. The
 * check calls KernelRequirements.check on the IO dispatcher from the screen's coroutine scope and
 * stores the returned map. The column then lists that map one row per entry, in its iteration
 * order. One checking flag both disables the bottom button and feeds its label for the length of a
 * check.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.container.ContainerRepository
import app.telvolin.KernelRequirements
import com.telvolin.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The kernel requirements: the options as a copyable code box, and "Check requirements", which
 * probes this kernel through the root shell and lists each option as present (✓) or missing (✗).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequirementsScreen(repository: ContainerRepository, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Set before the launch and cleared once the map is stored. While it is true the button is
    // disabled, so repeated taps cannot start overlapping checks.
    val checking = remember { mutableStateOf(false) }
    // Null until the first check finishes, so no result rows show before then; each check replaces
    // the whole map.
    val results = remember { mutableStateOf<Map<String, Boolean>?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(context.getString(R.string.kernel_requirements)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = context.getString(R.string.back))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            Button(
                onClick = {
                    checking.value = true
                    scope.launch {
                        // The probe runs off the main thread; the assignment and the flag reset
                        // that follows run back on the scope's dispatcher.
                        results.value = withContext(Dispatchers.IO) { KernelRequirements.check() }
                        checking.value = false
                    }
                },
                enabled = !checking.value,
                // CheckRequirementsButton's row fills all it is given: the bar's button keeps a button's height.
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp).height(52.dp),
            ) {
                // Receives the checking flag and its inverse, the same value that enables the
                // button.
                CheckRequirementsButton(checking.value, !checking.value, context)
            }
        },
        containerColor = Color.Transparent,
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            ExpandableKernelRequirementsSection(context.getString(R.string.kernel), KernelRequirements.text, null, snackbarHostState)
            // Example: an option mapped to true renders as "✓" followed by its name, and one
            // mapped to false as "✗" followed by its name.
            results.value?.forEach { (option, present) ->
                Text("${if (present) "✓" else "✗"} $option", Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
        }
    }
}
