package app.ui.screen

import app.telvolin.ContainerInfo
import app.telvolin.ContainerPidQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine block that runs [ContainerPidQuery] for the container's name on the IO dispatcher. */
class StringFetchCoroutine(
    private val container: ContainerInfo
) : suspend (CoroutineScope) -> Result<Any?> {

    /**
     * Whatever ContainerPidQuery yields for the container's name is returned. The query runs on
     * IO, off the caller's thread.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> =
        withContext(Dispatchers.IO, ContainerPidQuery(container.name, null))
}
