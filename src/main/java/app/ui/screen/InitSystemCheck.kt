/*
 * Works out which init system a container offers and writes the answer into a Compose
 * MutableState. Called as a suspend function, it runs each availability probe on Dispatchers.IO
 * and tries the next probe only when the previous one returned false. At most one
 * InitSystemAvailable value is written, and if every probe fails the state gets
 * NotAvailableState.INSTANCE.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.ProcdAvailabilityChecker
import app.telvolin.RcServiceChecker
import app.telvolin.ServiceActions
import app.telvolin.SystemdAvailabilityChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitSystemCheck(
    val unitInfo: ContainerInfo,
    val resultState: MutableState<InitSystemState>
) : suspend (CoroutineScope) -> Unit {
    // Probes systemd, then procd, then OpenRC
    override suspend fun invoke(scope: CoroutineScope) {
        val name = this.unitInfo.name
        // Each withContext call suspends until its probe finishes, so probes never overlap, and
        // this order decides the winner when more than one would return true.
        if (withContext(
                Dispatchers.IO,
                SystemdAvailabilityChecker(name, null) as suspend CoroutineScope.() -> Boolean
            )
        ) {
            this.resultState.value = InitSystemAvailable(InitSystem.SYSTEMD)
        }
        else {
            val validActions = ServiceActions.VALID_ACTIONS
            if (withContext(
                    Dispatchers.IO,
                    block = ProcdAvailabilityChecker(containerName = name)
                )
            ) {
                this.resultState.value = InitSystemAvailable(InitSystem.PROCD)
            }
            else {
                this.resultState.value =
                    if (withContext(
                            Dispatchers.IO,
                            RcServiceChecker(name, null) as suspend CoroutineScope.() -> Boolean
                        )
                    ) InitSystemAvailable(
                        InitSystem.OPENRC
                    )
                    else NotAvailableState.INSTANCE
            }
        }
    }
}
