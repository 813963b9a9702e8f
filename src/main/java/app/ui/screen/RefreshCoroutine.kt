/*
 * Suspends until the given repository's refresh call returns.
 */
package app.ui.screen

import app.container.ContainerRepository

suspend fun refreshCoroutine(repository: ContainerRepository) {
    repository.refresh()
}
