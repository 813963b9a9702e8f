package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.component.ActionRunner
import app.ui.component.PrimaryActionBottomBar
import app.ui.util.FocusUtils
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun ContainerNameScreen(
    initialName: String = "",
    initialPath: String = "",
    existingNames: List<String> = emptyList(),
    onConfirm: (name: String, path: String) -> Unit,
    onBack: () -> Unit
) {
    val name = remember { mutableStateOf(initialName) }
    val path = remember { mutableStateOf(initialPath) }
    val nameError = remember { mutableStateOf<String?>(null) }
    // Set by the hostname field's own check and by ActionRunner when Next is pressed.
    val pathError = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    
    val nameFocusRequester = remember { FocusRequester() }
    val pathFocusRequester = remember { FocusRequester() }
    val clearFocus = FocusUtils.rememberClearFocus()

    // Revalidates whenever the name or the list of taken names changes. nameError starts as null,
    // so the first frame shows no error until this effect runs.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(name.value, existingNames,
        block = ValidateNameLambda(context, existingNames, name, nameError, null) as suspend CoroutineScope.() -> Unit)

    Scaffold(
        topBar = { AppBarContentLambda(5, context, onBack)() },
        bottomBar = {
            PrimaryActionBottomBar(
                label = context.getString(R.string.next_configuration),
                icon = Icons.AutoMirrored.Filled.ArrowForward,
                onClick = ActionRunner(clearFocus, context, onConfirm, name, path, nameError, pathError, 3),
                enabled = name.value.isNotBlank() && nameError.value == null && pathError.value == null
            )
        },
        containerColor = Color.Transparent
    ) { padding ->
        // Launched in the Scaffold's body, which places the field, so its focusRequester is attached first.
        // Keyed on Unit, so focus moves to the name field once when the screen enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            nameFocusRequester.requestFocus()
        }
        ContainerNameScreenContent(padding, clearFocus, context, nameFocusRequester, pathFocusRequester, name, nameError, path, pathError)
    }
}
