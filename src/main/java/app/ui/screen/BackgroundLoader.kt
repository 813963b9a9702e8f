package app.ui.screen

import app.telvolin.StringQueryTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Suspending lambda that runs [StringQueryTask] for the given string on the IO dispatcher. */
class BackgroundLoader : suspend (String) -> Any? {

    /**
     * The query runs on the IO dispatcher, so the calling thread is not blocked.
     */
    override suspend fun invoke(value: String): Any? =
        withContext(Dispatchers.IO, StringQueryTask(value, null))
}
