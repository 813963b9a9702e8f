/*
 * Loads a container's services through the backend loader and turns each into an InitServiceRow
 * for the screen. The backend status is translated to the screen's enum of the same name, and
 * start/stop and enable/disable actions are built per service. Masked services also get an unmask
 * action. Each row carries a list of chips: restart only when the service is running, plus mask,
 * inspect and edit every time.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.DetailedServiceInfo
import app.telvolin.ServiceStatus as ServiceState
import com.telvolin.app.R
import kotlinx.coroutines.coroutineScope

suspend fun ServiceListLoader(
    containerName: String,
    onInspect: (String) -> Unit,
    onEdit: (String) -> Unit
): List<InitServiceRow> {
    // Wrapped in coroutineScope so the load runs as a child of the caller and a failure or
    // cancellation propagates out of this function.
    val services = coroutineScope { app.telvolin.ServiceListLoader(containerName).load() }
    return services.map { svc ->
        val status = when (svc.status) {
            ServiceState.ENABLED_RUNNING -> ServiceStatus.ENABLED_RUNNING
            ServiceState.ENABLED_STOPPED -> ServiceStatus.ENABLED_STOPPED
            ServiceState.DISABLED_STOPPED -> ServiceStatus.DISABLED_STOPPED
            ServiceState.STATIC -> ServiceStatus.STATIC
            ServiceState.ABNORMAL -> ServiceStatus.ABNORMAL
            ServiceState.MASKED -> ServiceStatus.MASKED
        }
        val startStopAction = UnitStateToggle(svc, containerName)
        val enableDisableAction = SetUnitEnabledAction(svc, containerName)
        
        // The unmask argument is null for unmasked services. Inspect and edit wire the caller's
        // callbacks to the service through ClickAction with 0 and 1 respectively.
        InitServiceRow(
            svc.name,
            svc.description,
            svc.isRunning,
            svc.isEnabled,
            svc.isMasked,
            svc.isStatic,
            status,
            startStopAction,
            enableDisableAction,
            if (svc.isMasked) UnmaskUnitCoroutine(containerName, svc) else null,
            listOfNotNull(
                if (svc.isRunning) ChipIconItem(
                    R.string.restart_service,
                    Icons.Default.Refresh,
                    restartUnitJob(containerName, svc)
                ) else null,
                ChipIconItem(
                    R.string.mask_service,
                    Icons.Default.Lock,
                    unitMask(containerName, svc)
                ),
                ImageIconItem(
                    R.string.inspect_unit,
                    Icons.Default.Info,
                    ClickAction(onInspect, svc, 0)
                ),
                ImageIconItem(
                    R.string.edit_override,
                    Icons.Default.Edit,
                    ClickAction(onEdit, svc, 1)
                )
            )
        )
    }
}
