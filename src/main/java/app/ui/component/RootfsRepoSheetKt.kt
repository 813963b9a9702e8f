/*
 * Builds the Compose UI for browsing and downloading root filesystem images, shown in a modal
 * bottom sheet. RootfsRepoSheet owns an ImagePickerViewModel, asks it to refresh once, and hands
 * it to the sheet body together with a flag that opens RepoManagerDialog. Saving from the dialog
 * goes through the view model and then clears the flag. The other composables render states of
 * that sheet: loading, error with retry, a searchable list of asset cards, and a banner. The text
 * and the button logic come from helper composables that receive the shared state holders.
 */
package app.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Intent
import android.net.Uri
import app.container.AssetDownloadFailed
import app.container.AssetDownloaded
import app.container.AssetStatus
import app.container.ImagePickerViewModel
import app.telvolin.TelvolinPrefs
import app.telvolin.RepoEntry
import app.ui.theme.textFieldColors
import app.ui.util.LoadingIndicator
import com.telvolin.app.R

/**
 * Holds the editable list and the form fields as local state, so edits are discarded on dismiss
 * unless the buttons call onSave. existingUrls is remembered without a key, so it stays the set of
 * second elements of the first initialRepos even if the caller later passes a different list. The
 * body and the buttons get the same MutableState objects, so a repo added in the body is what the
 * buttons see and save.
 */
@Composable
fun RepoManagerDialog(initialRepos: List<Pair<String, String>>, onDismiss: () -> Unit, onSave: (List<Pair<String, String>>, Set<String>) -> Unit) {
    val ctx = LocalContext.current
    val repos = remember { mutableStateOf(initialRepos) }
    val existingUrls = remember { initialRepos.map { it.second }.toSet() }
    val newName = remember { mutableStateOf("") }
    val newUrl = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val info = remember { mutableStateOf("") }

    val shape = RoundedCornerShape(16.dp)
    val colors = textFieldColors()

    DsDialog(
        onDismiss = onDismiss,
        modifier = Modifier.Companion.imePadding(),
        text = { ScreenBodyContent(ctx, shape, colors, repos, newName, error, newUrl, info) },
        buttons = { RepoManagerButtons(ctx, onDismiss, existingUrls, onSave, repos) }
    )
}

/**
 * The refresh runs in LaunchedEffect(Unit), so it starts on first composition only, not on every
 * recomposition. Because WindowInsets(0) is passed, the sheet applies no system insets of its own.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun RootfsRepoSheet(onDismiss: () -> Unit, onRootfsSelected: (String) -> Unit) {
    val vm: ImagePickerViewModel = viewModel()
    val ctx = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val managerOpen = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { vm.refresh() }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        windowInsets = WindowInsets(0),
        content = { RootfsRepoSheetContent2(vm, ctx, managerOpen, onRootfsSelected)() }
    )

    // While the flag is set, the repo list is read from prefs again on each recomposition, so the
    // dialog opens with whatever is stored at that moment.
    if (managerOpen.value) {
        @Suppress("UNCHECKED_CAST")
        val repos = TelvolinPrefs.getInstance(vm.getApplication()).getCustomRepos() as List<Pair<String, String>>
        // The close lambda is remembered so the same instance goes to the dialog on each
        // recomposition.
        val closeManager = remember { { managerOpen.value = false } }
        // Saving persists through the view model before closing, so the sheet content recomposes
        // against the updated repos.
        RepoManagerDialog(repos, closeManager) { newRepos, removedUrls ->
            vm.saveCustomRepos(newRepos, removedUrls)
            managerOpen.value = false
        }
    }
}

/**
 * Stacks an icon, a fixed title, the raw error text and a retry button, centred vertically with
 * 16dp gaps; onRetry is passed to the button unchanged.
 */
@Composable
fun RepoErrorContent(error: String, onRetry: () -> Unit) {
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.Companion.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Icon(Icons.Default.CloudOff, null, modifier = Modifier.Companion.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f))
        Text(ctx.getString(R.string.repo_failed_to_load), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Companion.SemiBold)
        Text(error, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f), textAlign = TextAlign.Companion.Center)
        Button(onClick = onRetry, shape = RoundedCornerShape(12.dp)) { RepoRetryContent(ctx) }
    }
}

/**
 * assetsByRepo is untyped (List<Any?>), and LazyListContentLambda interprets it along with the
 * download map and the callbacks. The lambdas are forwarded as given, with no state kept here.
 */
@Composable
fun RepoListContent(
    assetsByRepo: List<Any?>, isRefreshing: Boolean, downloads: Map<String, AssetStatus>,
    onDownload: (RepoEntry) -> Unit, onCancel: (String) -> Unit, onSelect: (String) -> Unit, onRetry: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.Companion.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = LazyListContentLambda(assetsByRepo, isRefreshing, downloads, onDownload, onCancel, onSelect, onRetry)
    )
}

@Composable
fun RepoLoadingContent() {
    val ctx = LocalContext.current
    LoadingIndicator(message = ctx.getString(R.string.fetching_distros))
}

/**
 * The interaction source is shared with the inner text content, so focus changes there drive the
 * border colour here. The border animates between primary when focused and a faint outline
 * otherwise.
 */
@Composable
fun RepoSearchBar(query: String, onQueryChange: (String) -> Unit) {
    val ctx = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val borderColor by animateColorAsState(
        if (focused) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.25f), label = "searchBorder"
    )
    Surface(
        modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, borderColor)
    ) { RepoSearchBarContent(query, onQueryChange, interactionSource, ctx, focused)() }
}

@Composable
fun RepoSourceBanner() {
    val ctx = LocalContext.current
    // The link comes from a string resource, so changing the target needs no code change. A tap
    // hands it to any app that handles ACTION_VIEW.
    val url = ctx.getString(R.string.repo_banner_url)
    Surface(
        onClick = { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
        modifier = Modifier.Companion.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f))
    ) { RepoSourceBannerContent(ctx)() }
}
/**
 * The border colour reflects downloadState: AssetDownloaded gives a 40% primary tint,
 * AssetDownloadFailed gives a 40% error tint, and null or any other status falls back to a 35%
 * outline. For example, a card whose status moves from in progress to AssetDownloaded switches
 * from outline to primary on the next recomposition. All callbacks and the state are passed
 * through to RootfsAssetCardContent.
 */
@Composable
fun RootfsAssetCard(
    asset: RepoEntry, downloadState: AssetStatus?,
    onDownload: () -> Unit, onCancel: () -> Unit, onSelect: (String) -> Unit, onRetry: () -> Unit
) {
    val ctx = LocalContext.current
    val cardShape = RoundedCornerShape(20.dp)
    Surface(
        modifier = Modifier.Companion.fillMaxWidth().clip(cardShape), shape = cardShape,
        color = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = when (downloadState) {
                is AssetDownloaded -> MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
                is AssetDownloadFailed -> MaterialTheme.colorScheme.error.copy(alpha = 0.4f)
                else -> MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
            }
        )
    ) { RootfsAssetCardContent(asset, downloadState, ctx, onDownload, onCancel, onSelect, onRetry) }
}
