/*
 * Builds a composable Text lambda whose string resource is picked by the kind number, so text
 * fields can take a label or placeholder without their own lambda.
 */
package app.ui.component

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** A text-field label, placeholder or hint; [kind] picks the string. */
fun ComposableTextLambda(context: Context, kind: Int): @Composable () -> Unit = {
    Text(
        context.getString(
            when (kind) {
                // Only kinds 4, 5, 11 and 22 to 25 have their own string; kind 0 or any other
                // unlisted number falls to the hostname string.
                4 -> R.string.virgl_extra_flags
                5 -> R.string.extra_flags_placeholder
                11 -> R.string.confirm_phrase_placeholder
                22 -> R.string.hostname_placeholder
                23 -> R.string.container_name_label
                24 -> R.string.container_name_placeholder
                25 -> R.string.hostname_hint
                else -> R.string.hostname
            }
        )
    )
}
