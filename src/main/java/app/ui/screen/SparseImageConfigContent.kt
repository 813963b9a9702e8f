/*
 * Builds the body of the storage setup screen as a composable that takes the caller's padding. The
 * body offers a choice between the default location and a picked folder, a notice about the probed
 * location, and a collapsible sparse image size section. All state arrives as MutableState holders
 * from the caller. This code writes only selectedPath, showPicker and expanded, and only reads
 * probeResult, checking, selected and showSpaceWarning. The picker dialog writes selectedPath,
 * which drives both radio cards and the custom card's title. The notice area shows a checking
 * card, a probe result card or nothing, and the size editor appears only while expanded is true.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.SdStorage
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.StorageSupport
import app.telvolin.StorageTarget
import app.ui.component.FilePickerDialog
import app.ui.component.SectionHeader
import app.ui.component.SettingsCard
import com.telvolin.app.R

/**
 * Returns a lambda that the caller invokes with its own content padding. minRequiredGb is only the
 * number shown in the low-space message; showSpaceWarning decides whether that message appears.
 * The modifier chain applies the padding and consumes the same insets, so imePadding adds only the
 * keyboard height beyond them. It then scrolls, and the horizontal padding sits inside the
 * scrolled content.
 */
internal fun SparseImageConfigContent(
    context: android.content.Context,
    showSpaceWarning: Boolean,
    selected: Boolean,
    showPicker: MutableState<Boolean>,
    selectedPath: MutableState<String?>,
    probeResult: MutableState<StorageTarget?>,
    checking: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    shape: RoundedCornerShape,
    colors: TextFieldColors,
    customPath: MutableState<String?>,
    customPathState: MutableState<String?>,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    val contentPadding = paddingValues
    val minRequiredGb = 4
    val layoutModifier = Modifier
        .fillMaxSize()
        .padding(contentPadding)
        .consumeWindowInsets(contentPadding)
        .imePadding()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 24.dp)
    val contentModifier = layoutModifier.padding(top = 8.dp)
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // The dialog stays open while showPicker is true. Dismissing it only closes it. A
        // selection stores the path and closes it, which moves the radio choice to the custom
        // card.
        if (showPicker.value) {
            FilePickerDialog(
                onDismiss = { showPicker.value = false },
                onSelect = { selectedPickedPath ->
                        selectedPath.value = selectedPickedPath
                        showPicker.value = false
                },
                title = context.getString(R.string.storage_location_pick),
                showFiles = true
            )
        }
        Text(
            text = context.getString(R.string.storage_configuration),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )
        // 1. STORAGE LOCATION
        SectionHeader(title = context.getString(R.string.storage_location))
        // The two cards below form one radio group keyed on selectedPath: null means the default
        // location and any non-null path means the custom one.
        val locationTitle = context.getString(R.string.storage_location_default)
        // Choosing the default clears any picked path, so returning to the custom option needs a
        // new pick.
        val locationClick: () -> Unit = { selectedPath.value = null }
        val locationLeading = Icons.Default.PhoneAndroid
        val locationSubtitle: @Composable () -> Unit = {
            Text(context.getString(R.string.storage_location_default))
        }
        // onClick = null makes the radio display-only; the card's own onClick does the selecting.
        val locationAction: @Composable () -> Unit = {
            RadioButton(selected = selectedPath.value == null, onClick = null)
        }
        SettingsCard(
            title = locationTitle,
            onClick = locationClick,
            icon = locationLeading,
            secondaryAction = { locationSubtitle() },
            customAction = locationAction
        )
        val pathStr = selectedPath.value
        // Once a path has been picked, the card's title shows that path in place of the generic
        // custom label.
        val locationTitlePath = pathStr ?: context.getString(R.string.storage_location_custom)
        // Tapping the custom card only opens the picker. The selection changes when the dialog
        // returns a path, not on this tap.
        val locationClickPath: () -> Unit = { showPicker.value = true }
        val locationLeadingPath = Icons.Default.SdStorage
        // Once a path is chosen, the label switches from the custom text to the pick text.
        val locationActionPath: @Composable () -> Unit = {
            Text(
                if (selectedPath.value == null) context.getString(R.string.storage_location_custom)
                else context.getString(R.string.storage_location_pick)
            )
        }
        val locationActionRadio: @Composable () -> Unit = {
            RadioButton(selected = selectedPath.value != null, onClick = null)
        }
        SettingsCard(
            title = locationTitlePath,
            onClick = locationClickPath,
            icon = locationLeadingPath,
            secondaryAction = { locationActionPath() },
            customAction = locationActionRadio
        )
        // Probe results
        val probe = probeResult.value
        // checking takes priority over any stored probeResult, so only the progress card shows
        // while a check runs. With neither checking nor a result, no notice is drawn.
        if (checking.value) {
            StorageNoticeCard(
                icon = null,
                text = context.getString(R.string.storage_location_checking),
                subtext = null,
                iconTint = MaterialTheme.colorScheme.primary,
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        } else if (probe != null) {
            // probe is a local copy of probeResult.value, which lets it smart-cast to non-null in
            // this branch; the state property itself would not.
            val fsName = probe.fsType
            val freeGb = probe.freeGB
            // Free space is optional. When it is null, only the filesystem text is shown.
            // Otherwise toInt truncates the value, so 12.9 GB shows as 12.
            val infoText = if (freeGb == null) {
                context.getString(R.string.storage_location_fs_only, fsName)
            } else {
                context.getString(
                    R.string.storage_location_free,
                    fsName,
                    freeGb.toInt()
                )
            }
            // UNUSABLE is checked first and always shows its reason as an error, even when
            // showSpaceWarning is also set.
            when (probe.support) {
                StorageSupport.UNUSABLE -> StorageNoticeCard(
                    icon = Icons.Default.Error,
                    text = infoText,
                    subtext = probe.reason,
                    iconTint = MaterialTheme.colorScheme.error,
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
                else -> {
                    when {
                        // Among usable targets, the low-space error outranks the IMAGE_ONLY
                        // warning. An IMAGE_ONLY target with too little space therefore shows the
                        // space message instead of its reason.
                        showSpaceWarning -> StorageNoticeCard(
                            icon = Icons.Default.Error,
                            text = infoText,
                            subtext = context.getString(R.string.storage_location_needs_space, minRequiredGb),
                            iconTint = MaterialTheme.colorScheme.error,
                            containerColor = MaterialTheme.colorScheme.errorContainer
                        )
                        // IMAGE_ONLY gets a tertiary warning card with the probe's reason. Any
                        // other support value falls through to the success card, which has no
                        // subtext.
                        probe.support == StorageSupport.IMAGE_ONLY -> StorageNoticeCard(
                            icon = Icons.Default.Warning,
                            text = infoText,
                            subtext = probe.reason,
                            iconTint = MaterialTheme.colorScheme.tertiary,
                            containerColor = MaterialTheme.colorScheme.tertiaryContainer
                        )
                        else -> StorageNoticeCard(
                            icon = Icons.Default.CheckCircle,
                            text = infoText,
                            subtext = null,
                            iconTint = MaterialTheme.colorScheme.primary,
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    }
                }
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
        // 2. SPARSE IMAGE SIZE
        SectionHeader(title = context.getString(R.string.sparse_image_section))
        val sparseImageCornerShape = RoundedCornerShape(20.dp)
        val sparseImageColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.06f)
        val sparseImageAborders = 1.dp
        val sparseImageAbborder = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        // The note box in primary tint is always shown, whatever the value of selected.
        val sparseImageAboutContent: @Composable () -> Unit = {
            Text(
                text = context.getString(R.string.storage_location_image_note),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary
            )
        }
        val sparseImageAboutBorder = BorderStroke(sparseImageAborders, sparseImageAbborder)
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = sparseImageCornerShape,
            color = sparseImageColor,
            border = sparseImageAboutBorder,
            content = sparseImageAboutContent
        )
        // The toggle opens only while selected is true. With selected set, expanded false becomes
        // true and true becomes false; without it, the result is always false.
        val sparseImageOnClick = { expanded.value = (!expanded.value) && selected }
        val sparseImageSwitchRowModifier = Modifier.fillMaxWidth()
        // When selected is false, the Surface is disabled and ignores clicks, and the label and
        // arrow below dim to alpha 0.4 to match.
        val sparseImageEnabled = selected
        val sparseImageCornerShapeRow = RoundedCornerShape(20.dp)
        val sparseImageSurfaceColor = MaterialTheme.colorScheme.surfaceContainerHigh
        val sparseImageSurfaceorders = 1.dp
        val sparseImageSurfaceder = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        val sparseImageSurfaceentContent: @Composable () -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = context.getString(R.string.sparse_image_enable),
                    style = MaterialTheme.typography.titleMedium,
                    color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.weight(1f)
                )
                // The arrow points up while expanded is true and down while it is false.
                Icon(
                    imageVector = if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    tint = if (selected) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
                )
            }
        }
        val sparseImageSurfaceBorder = BorderStroke(sparseImageSurfaceorders, sparseImageSurfaceder)
        Surface(
            onClick = sparseImageOnClick,
            modifier = sparseImageSwitchRowModifier,
            enabled = sparseImageEnabled,
            shape = sparseImageCornerShapeRow,
            color = sparseImageSurfaceColor,
            border = sparseImageSurfaceBorder,
            content = sparseImageSurfaceentContent
        )
        // The editor depends only on expanded. If selected turns false while the editor is open,
        // it stays visible until expanded is set to false.
        if (expanded.value) {
            val sparseImageContainerShape = RoundedCornerShape(20.dp)
            val sparseImageContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            val sparseImageContainerBorders = 1.dp
            val sparseImageContainerBorder = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
            // The size field and its range message are SparseImageSizeContent's; customPath starts
            // from the initial size and is never null.
            @Suppress("UNCHECKED_CAST")
            val sparseImageContainerContent: @Composable () -> Unit = {
                SparseImageSizeContent(context, shape, colors, customPath as MutableState<String>, customPathState)
            }
            val sparseImageContainerBorderStroke = BorderStroke(sparseImageContainerBorders, sparseImageContainerBorder)
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = sparseImageContainerShape,
                color = sparseImageContainerColor,
                border = sparseImageContainerBorderStroke,
                content = sparseImageContainerContent
            )
        }
        // Adds 8 dp after the last child, on top of the column's 20 dp spacing, so the scrolled
        // content does not end flush with the bottom edge.
        Spacer(Modifier.height(8.dp))
    }
}
