/*
 * Builds a Handler for a given looper whose messages are asynchronous where the platform allows,
 * and on first use of the object wraps one for the main looper in the coroutines Handler
 * dispatcher, which the file-level suppression lets this code name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext as HandlerCallbackWrapper

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    const val NONE = 0

    init {
        runCatching { HandlerCallbackWrapper(createMainHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The API 28 factory is static, so reflection invokes it with a null receiver.
            return Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        }
        // Older platforms: use the hidden async constructor when it exists
        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.java
            )
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
