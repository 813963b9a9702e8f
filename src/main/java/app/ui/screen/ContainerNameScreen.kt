package app.ui.screen

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.util.FocusUtils
import com.telvolin.app.R

@Composable
fun ContainerNameScreen(
    initialName: String = "",
    initialPath: String = "",
    existingNames: List<String> = emptyList(),
    onConfirm: (name: String, path: String) -> Unit,
    onBack: () -> Unit
) {
    var name by remember { mutableStateOf(initialName) }
    var path by remember { mutableStateOf(initialPath) }
    var nameError by remember { mutableStateOf<String?>(null) }
    // Path errors are set only through onPathErrorChange from TopBarContent; this screen runs no
    // path validation of its own.
    var pathError by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    
    val nameFocusRequester = remember { FocusRequester() }
    val pathFocusRequester = remember { FocusRequester() }
    val clearFocus = FocusUtils.rememberClearFocus()

    // Keyed on Unit, so focus moves to the name field once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        nameFocusRequester.requestFocus()
    }

    // Revalidates whenever the name or the list of taken names changes. nameError starts as null,
    // so the first frame shows no error until this effect runs.
    LaunchedEffect(name, existingNames) {
        val nameResult = AndroidUtils.validateAddLxcName(context, name, existingNames)
        nameError = nameResult.errorMessage
    }

    Scaffold(
        topBar = {
            AppBarContentLambda(
                onBack = onBack,
                title = context.getString(R.string.add_lxc_screen_title)
            )
        },
        bottomBar = { ScaffoldContent(clearFocus, context, name, nameError, pathError, onConfirm, path) },
        containerColor = Color.Transparent
    ) { padding ->
        TopBarContent(
            context = context,
            padding = padding,
            name = name,
            nameError = nameError,
            nameFocusRequester = nameFocusRequester,
            path = path,
            pathError = pathError,
            pathFocusRequester = pathFocusRequester,
            onNameChange = { name = it },
            onPathChange = { path = it },
            onPathErrorChange = { pathError = it },
            onClearFocus = clearFocus
        )
    }
}
