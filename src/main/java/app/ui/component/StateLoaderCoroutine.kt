/*
 * Coroutine body that waits for SelinuxStatusLoader, built over AppState, to load a string, then
 * writes that string, which may be null, into targetState.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import app.telvolin.AppState
import app.telvolin.SelinuxStatusLoader
import kotlinx.coroutines.CoroutineScope

class StateLoaderCoroutine(
  val targetState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    targetState.value = SelinuxStatusLoader(AppState).load()
  }
}
