package app.nav

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.compose.CoroutineBuilders

/**
 * Kind 0 returns a new navigation controller. Every other kind opens a fixed link and returns
 * Unit.
 */
class OpenLinkAction(private val ctx: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return CoroutineBuilders.createNavController(ctx)
            1 -> openLink("https://github.com/example-dev")
            2 -> openLink("https://t.me/example_channel")
            else -> openLink("https://github.com/example-dev/example-project")
        }
        return Unit
    }

    /** Opens [url] with a view intent. */
    private fun openLink(url: String) {
        // The intent has no chooser, so the system resolves the handler for the URI.
        ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }
}
