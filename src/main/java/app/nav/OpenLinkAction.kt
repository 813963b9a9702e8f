package app.nav

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Kind 0 returns a new navigation controller. Kinds 1–3 open a fixed link, the url constructor
 * its url; they return Unit.
 */
class OpenLinkAction(private val ctx: Context, private val kind: Int, private val url: String = "") : () -> Any? {
    /** Opens [url]. */
    constructor(ctx: Context, url: String) : this(ctx, 4, url)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return NavHostController(ctx).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
            }
            1 -> openLink("https://github.com/example-dev")
            2 -> openLink("https://t.me/example_channel")
            3 -> openLink("https://github.com/example-dev/example-project")
            else -> openLink(url)
        }
        return Unit
    }

    /** Opens [url] with a view intent. */
    private fun openLink(url: String) {
        // The intent has no chooser, so the system resolves the handler for the URI.
        ctx.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }
}
