/*
 * Runs RootStatusLoader on the IO dispatcher and stores the RootPermissionState it returns in the
 * given state holder.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.container.RootStatusLoader
import app.telvolin.RootPermissionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadStateEffect(stateOut: MutableState<RootPermissionState?>) {
        stateOut.value =
            withContext(Dispatchers.IO) {
                RootStatusLoader()
            }
    }
