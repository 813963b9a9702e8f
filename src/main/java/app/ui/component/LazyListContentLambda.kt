/*
 * Fills a lazy list with one card per repository entry, followed by a single trailing item. Each
 * card receives the status stored in labelMap under the entry's title. The four selection
 * callbacks are adapted per card: the first receives the whole entry, the second and fourth
 * receive its title, and the third is passed through unchanged.
 */
package app.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import app.container.AssetStatus
import app.telvolin.RepoEntry

/**
 * Every element of items must be a RepoEntry, because both the key lambda and the item content
 * cast to it.
 */
class LazyListContentLambda(
    private val items: List<*>,
    private val showEmpty: Boolean,
    private val labelMap: Map<*, *>,
    private val onFirstSelect: Function1<*, *>,
    private val onSecondSelect: Function1<*, *>,
    private val onThirdSelect: Function1<*, *>,
    private val onFourthSelect: Function1<*, *>,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(LazyColumn: LazyListScope) {
        // If two assets share a download address, LazyColumn throws.
        LazyColumn.items(count = items.size, key = { (items[it] as RepoEntry).id }) { index ->
            val asset = items[index] as RepoEntry
            // A title absent from labelMap gives the card a null status.
            RootfsAssetCard(
                asset,
                labelMap[asset.title] as AssetStatus?,
                { (onFirstSelect as (RepoEntry) -> Unit)(asset) },
                { (onSecondSelect as (String) -> Unit)(asset.title) },
                onThirdSelect as (String) -> Unit,
                { (onFourthSelect as (String) -> Unit)(asset.title) },
            )
        }
        // Exactly one trailing item is always added, chosen by showEmpty (the list refreshing),
        // even when items is empty.
        if (!showEmpty) {
            LazyColumn.item { with(RootfsRepoSpacerLambda) { invoke() } }
        } else {
            // A full-width indeterminate progress bar replaces the trailing item while showEmpty
            // is true.
            LazyColumn.item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        }
    }
}
