package app.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telvolin.StorageSupport
import app.telvolin.StorageTarget
import app.ui.component.screenTextFieldColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects the size mode, size in GB and storage path, and hands them to onNext only when canSave
 * allows it.
 */
@Composable
fun SparseImageConfigScreen(
    initialUseCustomSize: Boolean = true,
    initialSize: Int = 8,
    initialStoragePath: String? = null,
    onNext: (Boolean, Int, String?) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    var useCustomSize by remember { mutableStateOf(initialUseCustomSize) }
    // Kept as text so the field can hold partial or invalid input; it is parsed only when
    // validated.
    var customSizeGB by remember { mutableStateOf(initialSize.toString()) }
    var sizeError by remember { mutableStateOf<String?>(null) }
    var selectedPath by remember { mutableStateOf<String?>(initialStoragePath) }
    var isLoading by remember { mutableStateOf(false) }
    var selectedStorage by remember { mutableStateOf<StorageTarget?>(null) }
    var showStoragePicker by remember { mutableStateOf(false) }

    // Keyed on selectedPath, so every path change reruns the lookup and cancels any lookup still
    // running.
    LaunchedEffect(selectedPath) {
        isLoading = true
        // Snapshot of the path, so the lookup and the check below use the same value even if
        // selectedPath changes meanwhile.
        val path = selectedPath
        // The storage lookup runs on the IO dispatcher to keep it off the main thread.
        selectedStorage = withContext(Dispatchers.IO) {
            if (path.isNullOrEmpty()) {
                StorageSupport.defaultTarget()
            } else {
                StorageSupport.targetForPath(path)
            }
        }
        isLoading = false
        // With no path chosen (null or empty), custom size is switched off once the default target
        // is loaded. It is never switched back on here.
        if (useCustomSize && path.isNullOrEmpty()) {
            useCustomSize = false
        }
    }

    val cardShape = RoundedCornerShape(16.dp)
    val cardColor = screenTextFieldColors()

    // PARTIAL-style support still counts as storage here. Only FULL counts as writable below.
    val hasStorage = selectedStorage != null && selectedStorage?.support != StorageSupport.UNUSABLE
    val hasWritableStorage = selectedStorage?.support == StorageSupport.FULL
    // Accepts only whole numbers from 4 to 512 inclusive. For example, "3", "600" and "8.5" are
    // invalid. The default size mode is always valid.
    val sizeValid = if (useCustomSize) {
        val sizeInt = customSizeGB.toIntOrNull()
        sizeInt != null && sizeInt in 4..512
    } else {
        true
    }
    
    // Too little free space on the selected storage: less than 4
    val freeGB = selectedStorage?.freeGB
    // An unknown free size (null) is not treated as low space.
    val lowSpace = freeGB != null && freeGB < 4
    
    // Saving is blocked while loading, without usable storage, with an invalid size, or with under
    // 4 GB free.
    val canSave = !isLoading && hasStorage && sizeValid && !lowSpace

    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            CloudContainerConfig(
                context = context,
                onBack = onBack
            )
        },
        bottomBar = {
            TelvoLinDetail(
                context = context,
                onNext = onNext,
                canSave = canSave,
                useCustomSize = useCustomSize,
                customSizeGB = customSizeGB,
                selectedPath = selectedPath
            )
        },
        content = { paddingValues ->
            SharedPreferencesDataStoreConfig(
                paddingValues = paddingValues,
                context = context,
                lowSpace = lowSpace,
                hasWritableStorage = hasWritableStorage,
                showStoragePicker = showStoragePicker,
                onShowStoragePickerChange = { showStoragePicker = it },
                selectedPath = selectedPath,
                onSelectedPathChange = { selectedPath = it },
                selectedStorage = selectedStorage,
                isLoading = isLoading,
                useCustomSize = useCustomSize,
                onToggleCustomSize = { useCustomSize = it },
                cardShape = cardShape,
                cardColor = cardColor,
                customSizeGB = customSizeGB,
                onCustomSizeGBChange = { customSizeGB = it },
                sizeError = sizeError,
                onSizeErrorChange = { sizeError = it }
            )
        }
    )
}

/**
 * Notice row with a tinted, bordered background. Only the title and icon take contentColor.
 */
@Composable
fun StorageNoticeCard(
    icon: ImageVector,
    title: String,
    message: String,
    contentColor: Color,
    backgroundColor: Color
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = backgroundColor.copy(alpha = 0.2f),
        tonalElevation = 0.dp,
        border = BorderStroke(1.dp, contentColor.copy(alpha = 0.3f))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(contentColor.copy(alpha = 0.1f), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = contentColor
                )
            }
            
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = contentColor
                )
                // The message keeps the neutral variant colour rather than contentColor.
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
