package app.nav

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.telvolin.AppUpdateInfo
import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager2
import app.telvolin.Contributor
import app.telvolin.TelvolinPrefs
import com.telvolin.app.R

/**
 * No-argument action shared by several call sites, selected by [kind]; [a] and [b] are what
 * that site captured. A mismatched capture throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class UiActionFunction(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Colour swatch: hands its mode to the selection callback.
            1 -> (a as (Any?) -> Unit)(b)
            // Update notice: opens the release page.
            2 -> openLink(a as Context, (b as AppUpdateInfo).releaseUrl)
            // Dropdown dismissed: close it and drop focus.
            3 -> {
                (b as MutableState<Boolean>).value = false
                (a as FocusManager).clearFocus()
            }
            // Container card: show this container's logs.
            12 -> (a as ContainerManager2).selectedName.value = (b as ContainerInfo).name
            // Sparse size dialog: confirm with the chosen size.
            15 -> (b as (Any?) -> Unit)(a)
            // Failed install: copy the output lines.
            18 -> {
                val context = b as Context
                val clip = ClipData.newPlainText(context.getString(R.string.copy_logs), (a as List<*>).joinToString("\n"))
                context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(clip)
            }
            // Contributor row: opens the profile.
            20 -> openLink(b as Context, (a as Contributor).githubUrl)
            // Pref flow closed: stop listening.
            23 -> (a as TelvolinPrefs).prefs.unregisterOnSharedPreferenceChangeListener(b as SharedPreferences.OnSharedPreferenceChangeListener)
        }
    }

    private fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
