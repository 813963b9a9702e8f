package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.DetailedServiceInfo
import app.telvolin.ServiceState
import app.telvolin.loadDetailedServices
import com.telvolin.app.R
import kotlinx.coroutines.coroutineScope

suspend fun ServiceListLoader(
    containerName: String,
    onInspect: (DetailedServiceInfo) -> Unit,
    onEdit: (DetailedServiceInfo) -> Unit
): List<InitServiceRow> {
    // Any failure while loading propagates to the caller; nothing is caught here, so no partial
    // list is returned.
    val services = coroutineScope { loadDetailedServices(containerName) }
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
        
        // Unmask exists only for masked units. In the menu, restart appears only while running,
        // and mask, inspect and edit always appear, in this order.
        InitServiceRow(
            name = svc.name,
            description = svc.description,
            isRunning = svc.isRunning,
            isEnabled = svc.isEnabled,
            isMasked = svc.isMasked,
            isStatic = svc.isStatic,
            status = status,
            startStop = startStopAction,
            enableDisable = enableDisableAction,
            unmask = if (svc.isMasked) UnmaskUnitCoroutine(svc, containerName) else null,
            menu = listOfNotNull(
                if (svc.isRunning) ChipIconItem(
                    R.string.restart_service,
                    Icons.Default.Refresh,
                    RestartUnitJob(svc, containerName)
                ) else null,
                ChipIconItem(
                    R.string.mask_service,
                    Icons.Default.Lock,
                    UnitMaskCoroutine(svc, containerName)
                ),
                ImageIconItem(
                    R.string.inspect_unit,
                    Icons.Default.Info,
                    ClickAction(onInspect, svc)
                ),
                ImageIconItem(
                    R.string.edit_override,
                    Icons.Default.Edit,
                    ClickAction(onEdit, svc)
                )
            )
        )
    }
}
