/*
 * Builds one pager page of init-service entries. For the given page index it filters the shared
 * item list with that tab's predicate and sorts the matches. An empty result shows the tab's
 * empty-state text. Otherwise the items, along with the shared mutable states and callbacks held
 * by the class, go to ContainerListContent. Because the MutableState fields are shared, a change
 * made from one page is seen by every page and by whoever owns those states.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class InitServicePagerContent(val tabs: List<InitServiceInfo>,
    val allItems: List<Any>,
    val scope: CoroutineScope,
    val searchQuery: MutableState<String>,
    val selectedTab: MutableState<Int>,
    val expanded: MutableState<Boolean>,
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val sortOrder: MutableState<Any>,
    val onItemClick: (Any, Any) -> Unit,
    val title: String,
    val onItemLongClick: (Any, Any) -> Unit,
    val showDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke(pagerScope: PagerScope,
        page: Int): Unit {
        // page must be a valid index into tabs, or this throws IndexOutOfBoundsException.
        val tab = tabs[page]
        val filteredItems = allItems.filter(predicate=tab.predicate)
        // Sorting compares each item's toString text character by character, so "item10" comes
        // before "item2".
        val currentSortedItems = filteredItems.sortedBy { it.toString() }
        if (currentSortedItems.isEmpty()) {
            InitServiceEmptyState(emptyRes=tab.emptyRes, modifier=Modifier.fillMaxSize())
        } else {
            LazyColumn(
                modifier=Modifier.fillMaxSize(),
                contentPadding=PaddingValues(16.dp),
                verticalArrangement=Arrangement.spacedBy(16.dp),
                content={
                    item {
                        // The whole sorted list is composed as a single lazy item, so
                        // ContainerListContent lays out every entry itself.
                        ContainerListContent(
                            filteredItems=currentSortedItems,
                            scope=scope,
                            searchQuery=searchQuery,
                            activeFilterCategory=selectedTab,
                            maintenanceExpanded=expanded,
                            snackbarHostState=snackbarHostState,
                            context=context,
                            sortOrder=sortOrder,
                            onContainerClick=onItemClick,
                            bottomPadding=title,
                            onContainerLongClick=onItemLongClick,
                            showOptions=showDialog
                        )
                    }
                }
            )
        }
    }
}
