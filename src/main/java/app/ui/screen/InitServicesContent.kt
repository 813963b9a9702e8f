/*
 * Renders the body of the init-services screen by switching on servicesState: a loading indicator,
 * a not-available message, or, once Ready, a search bar, a filter chip row and either a search
 * result list or a horizontal pager with one page per chip. The chips, the pager and
 * PageSyncEffect are kept in step through pagerState and selectedServiceName. A chip tap animates
 * the pager, and each page change reruns the sync effect. Every card gets the same shared install
 * holders (installing, progress, logs, selection) and callbacks, passed through as given.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun InitServicesContent(
    context: Context,
    services: List<InitServiceFilterChip>,
    servicesState: MutableState<ServiceStatus>,
    selectedServiceName: MutableState<String>,
    labels: Map<String, String>,
    allServices: List<InitServiceRow>,
    emptyItem: InitServiceFilterChip,
    searchQuery: MutableState<String>,
    onTabClick: () -> Unit,
    scope: CoroutineScope,
    installing: MutableState<Boolean>,
    progress: MutableState<Float>,
    logs: MutableState<List<String>>,
    snackbarHostState: SnackbarHostState,
    onAction: (String, String) -> Unit,
    serviceName: String,
    onDismiss: (String, String) -> Unit,
    selection: MutableState<Set<String>>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (val state = servicesState.value) {
            is ServiceStatus.Loading -> {
                LoadingIndicator(context.getString(R.string.fetching_services))
            }

            is ServiceStatus.NotInstalled -> {
                InitServiceNotAvailable()
            }

            is ServiceStatus.Ready -> {
                // indexOfFirst returns -1 when no chip id equals the selected name, so the index
                // is clamped to 0. For example, a selected name of "x" with no such chip opens on
                // page 0.
                val initialIndex =
                    services.indexOfFirst { it.id == selectedServiceName.value }.let { if (it < 0) 0 else it }
                // pageCount is a lambda, so the pager reads services.size when it needs the count
                // rather than capturing it once.
                val pagerState =
                    androidx.compose.foundation.pager.rememberPagerState(
                        initialPage = initialIndex,
                        pageCount = { services.size })

                // Keyed on currentPage, so the effect restarts after every page change, whether it
                // came from a swipe or a chip tap. A run still in progress is cancelled when the
                // page changes again.
                androidx.compose.runtime.LaunchedEffect(pagerState.currentPage) {
                    app.ui.screen.helper.PageSyncEffect(
                        filteredTabs = services,
                        pagerState = pagerState,
                        selectedTab = selectedServiceName
                    )
                }

                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                    InitServiceSearchBar(searchQuery.value, onQueryChange = { searchQuery.value = it })
                    // filteredTabs is the same list as services and is not narrowed by the query,
                    // so chip positions and pager page indices match one to one.
                    val filteredTabs = services

                    InitServiceFilterChipsRow(
                        services = services,
                        labels = labels,
                        selectedServiceName = selectedServiceName.value,
                        onTabClick = { tabId ->
                            onTabClick()
                            scope.launch {
                                // onTabClick runs before the scroll is launched. The target page
                                // is the tapped chip's position in the same list the pager counts
                                // its pages from.
                                pagerState.animateScrollToPage(filteredTabs.indexOfFirst { it.id == tabId })
                            }
                        }
                    )

                    // A blank query (empty or only whitespace) keeps the pager. Any other text
                    // replaces it with one list searched across allServices, not just the current
                    // tab.
                    if (searchQuery.value.isNotBlank()) {
                        // Matching is a case-insensitive substring test on the name using the
                        // untrimmed query. For example, "Db" matches "mydb-service".
                        val matchingItems =
                            allServices.filter { it.name.contains(searchQuery.value, ignoreCase = true) }

                        if (matchingItems.isEmpty()) {
                            // weight(1f) makes the empty state, list or pager fill whatever height
                            // the Column has left below the search bar and chips.
                            InitServiceEmptyState(emptyItem.emptyMessage, Modifier.weight(1f))
                        } else {
                            LazyColumn(
                                modifier = Modifier.weight(1f),
                                contentPadding = PaddingValues(16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                items(matchingItems) { service ->
                                    InitServiceCard(
                                        service = service,
                                        scope = scope,
                                        installing = installing,
                                        progress = progress,
                                        logs = logs,
                                        snackbarHostState = snackbarHostState,
                                        context = context,
                                        servicesState = servicesState,
                                        onAction = onAction,
                                        serviceName = serviceName,
                                        onDismiss = onDismiss,
                                        selection = selection
                                    )
                                }
                            }
                        }
                    } else {
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.weight(1f)
                        ) { pageIndex ->
                            app.ui.screen.helper.PagerContent(
                                pageIndex = pageIndex,
                                filteredTabs = filteredTabs,
                                allServices = allServices,
                                scope = scope,
                                installing = installing,
                                progress = progress,
                                logs = logs,
                                snackbarHostState = snackbarHostState,
                                context = context,
                                servicesState = servicesState,
                                onAction = onAction,
                                serviceName = serviceName,
                                onDismiss = onDismiss,
                                selection = selection
                            )
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
