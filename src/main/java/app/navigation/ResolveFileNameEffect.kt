/*
 * Looks up the display name for the URI on the IO dispatcher and stores it in the given state.
 * When the lookup returns null, it stores the fixed fallback name instead.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.telvolin.ResolveDisplayNameTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResolveFileNameEffect(
        context: Context,
        uri: Uri,
        fileNameState: MutableState<String?>
    ) {
        val resolved =
            withContext(Dispatchers.IO) {
                ResolveDisplayNameTask(context, uri)
            }
        fileNameState.value = resolved ?: "container.tar.gz"
    }
