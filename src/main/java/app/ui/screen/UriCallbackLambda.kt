package app.ui.screen

import android.net.Uri

/**
 * One shared stateless instance serves as the callback for every caller.
 */
object UriCallbackLambda : (Uri?) -> Unit {

    // The picked URI is ignored.
    override fun invoke(uri: Uri?) { }
}
