package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.container.AssetDownloadFailed
import app.container.AssetDownloaded
import app.container.AssetDownloading
import app.container.AssetStatus
import app.container.ImagePickerViewModel
import app.container.RepoUiState
import app.telvolin.RepoEntry
import com.telvolin.app.R

/** The sheet body: title and the repo manager button, search, then the catalogue by its state. */
@Composable
fun RepoSheetContent(title: String, viewModel: ImagePickerViewModel, context: Context, state: MutableState<Boolean>, onRepoClick: (String) -> Unit) {
    val query = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            IconButton(onClick = { state.value = true }) { Icon(Icons.Default.Settings, context.getString(R.string.repo_manage)) }
        }
        RepoSearchBar(query.value) { query.value = it }
        when (val ui = viewModel.state.value) {
            is RepoUiState.Loading -> RepoLoadingContent()
            is RepoUiState.Error -> RepoErrorContent(ui.message) { viewModel.refresh() }
            else -> {
                val assets = (ui as? RepoUiState.Success)?.assets ?: (ui as RepoUiState.Refreshing).assets
                val shown = assets.filter { query.value.isBlank() || it.title.contains(query.value.trim(), ignoreCase = true) }
                RepoListContent(shown, ui is RepoUiState.Refreshing, viewModel.statuses.value, viewModel::download, viewModel::cancel, onRepoClick) { title ->
                    assets.firstOrNull { it.title == title }?.let(viewModel::download)
                }
            }
        }
    }
}

/** Title, details and the action of one catalogue image, following its download status. */
@Composable
fun RootfsAssetCardContent(asset: RepoEntry, downloadState: AssetStatus?, ctx: Context, onDownload: () -> Unit, onCancel: () -> Unit, onSelect: (String) -> Unit, onRetry: () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(asset.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        if (asset.description.isNotEmpty()) Text(asset.description, style = MaterialTheme.typography.bodySmall)
        Text(listOf(asset.arch, "${asset.sizeBytes / (1024 * 1024)} MB", asset.buildDate, asset.source).filter { it.isNotEmpty() }.joinToString(" · "),
            style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        when (downloadState) {
            is AssetDownloading -> {
                LinearProgressIndicator({ downloadState.percent / 100f }, Modifier.fillMaxWidth())
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(ctx.getString(R.string.repo_asset_downloading, downloadState.percent), Modifier.weight(1f))
                    OutlinedButton(onClick = onCancel) { Text(ctx.getString(R.string.cancel)) }
                }
            }
            is AssetDownloaded -> Button(onClick = { onSelect(downloadState.uri.toString()) }) { Text(ctx.getString(R.string.install)) }
            is AssetDownloadFailed -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(downloadState.message, Modifier.weight(1f), color = MaterialTheme.colorScheme.error)
                OutlinedButton(onClick = onRetry) { RepoRetryContent(ctx) }
            }
            null -> Button(onClick = onDownload) { Text(ctx.getString(R.string.repo_download)) }
        }
    }
}

@Composable
fun RepoRetryContent(ctx: Context) {
    Icon(Icons.Default.Refresh, null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(ctx.getString(R.string.repo_retry))
}

/**
 * The custom repository list with a remove button per row, and the fields to add one: the name
 * must not be empty, and the URL must start with https:// and not be listed already.
 */
@Composable
fun ColumnScope.ScreenBodyContent(
    ctx: Context,
    shape: RoundedCornerShape,
    colors: TextFieldColors,
    repos: MutableState<List<Pair<String, String>>>,
    newName: MutableState<String>,
    error: MutableState<String>,
    newUrl: MutableState<String>,
    info: MutableState<String>,
) {
    Text(ctx.getString(R.string.repo_manage), style = MaterialTheme.typography.titleLarge)
    for ((name, url) in repos.value) RepoItemRow(url, name, repos, ctx)()
    OutlinedTextField(newName.value, { newName.value = it }, Modifier.fillMaxWidth(), label = { Text(ctx.getString(R.string.repo_custom_name)) }, singleLine = true, shape = shape, colors = colors)
    OutlinedTextField(newUrl.value, { newUrl.value = it }, Modifier.fillMaxWidth(), label = { Text(ctx.getString(R.string.repo_custom_url)) }, singleLine = true, shape = shape, colors = colors)
    if (error.value.isNotEmpty()) Text(error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    if (info.value.isNotEmpty()) Text(info.value, style = MaterialTheme.typography.bodySmall)
    Button(onClick = {
        val name = newName.value.trim()
        val url = newUrl.value.trim()
        error.value = when {
            name.isEmpty() -> ctx.getString(R.string.repo_custom_name_empty)
            url.isEmpty() -> ctx.getString(R.string.repo_custom_url_empty)
            !url.startsWith("https://") || repos.value.any { it.second == url } -> ctx.getString(R.string.repo_custom_url_invalid)
            else -> ""
        }
        if (error.value.isEmpty()) {
            repos.value = repos.value + (name to url)
            info.value = ctx.getString(R.string.repo_custom_added, name)
            newName.value = ""
            newUrl.value = ""
        }
    }) { Text(ctx.getString(R.string.repo_custom_add)) }
}

/** Cancel, and save: the edited list and the URLs that were removed from the one first shown. */
@Composable
fun RepoManagerButtons(ctx: Context, onDismiss: () -> Unit, existingUrls: Set<String>, onSave: (List<Pair<String, String>>, Set<String>) -> Unit, repos: MutableState<List<Pair<String, String>>>) {
    DialogFooterRow(
        cancelText = ctx.getString(R.string.cancel),
        confirmText = ctx.getString(R.string.repo_save),
        onCancel = onDismiss,
        onConfirm = { onSave(repos.value, existingUrls - repos.value.map { it.second }.toSet()) },
    )
}
