package app.ui.screen

import app.telvolin.ServiceInfo

/**
 * Runs "reload" on one service and turns the result into the row action's result.
 */
fun ServiceReloadAction(svc: ServiceInfo, containerIdentifier: String) =
    procdAction(svc, containerIdentifier, "reload")
