package app.ui.screen

import app.telvolin.ServiceActions

/**
 * Runs "reload" on one service and turns the result into a card string.
 */
private suspend fun serviceReloadAction(containerIdentifier: String, serviceName: String): String {
    return ActionCard.toCard(ServiceActions.runAction(containerIdentifier, serviceName, "reload"))
}
