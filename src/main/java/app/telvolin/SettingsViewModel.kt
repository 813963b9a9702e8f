package app.telvolin

import android.content.Context

/** The catalogue settings ReleaseFetcher.refreshAssets reads. */
object SettingsViewModel {
    const val KEY_CUSTOM_API_URL = "custom_api_url"

    // The custom catalogue server, or null when none is set; a blank value counts as none.
    fun customApiUrl(context: Context): String? =
        TelvolinPrefs.getInstance(context).prefs.getString(KEY_CUSTOM_API_URL, null)?.takeIf { it.isNotBlank() }

    // The images of the custom repositories saved in the repo manager, in their saved order; a
    // repository that fails to load adds none.
    @Suppress("UNCHECKED_CAST")
    fun loadCustomEntries(context: Context): List<RepoEntry> =
        (TelvolinPrefs.getInstance(context).getCustomRepos() as List<Pair<String, String>>).flatMap { (name, url) ->
            (ReleaseFetcher.fetchAssets(url, name) as? AssetsLoaded)?.assets.orEmpty()
        }
}
