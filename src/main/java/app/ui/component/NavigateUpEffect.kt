package app.ui.component

import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Moves the current path to the parent of the entered path, if that directory exists.
 */
private suspend fun navigateUp(inputPath: MutableState<String>, currentPathState: MutableState<String>) {
	// Only absolute paths other than "/" itself are handled.
	if (!inputPath.value.startsWith("/") || inputPath.value.length <= 1) return
	// "/a/b/" becomes "/a/b", "/a/b" becomes "/a", and "/a" becomes "/".
	val newPath = if (inputPath.value.endsWith("/")) inputPath.value.substringBeforeLast('/') else File(inputPath.value).parent ?: "/"
	if (newPath == currentPathState.value || newPath.isEmpty()) return
	// Waits 300 ms first. If the caller is cancelled meanwhile, the path is left unchanged.
	delay(300)
	val targetExists = withContext(Dispatchers.IO) { directoryExists(newPath) }
	if (targetExists) { currentPathState.value = newPath }
}
