package app.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.telvolin.StorageSupport
import app.telvolin.StorageTarget
import app.ui.component.PrimaryActionBottomBar
import app.ui.theme.textFieldColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.MutableState
import com.telvolin.app.R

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
    // useCustomSize is the sparse image switch.
    val useCustomSize = remember { mutableStateOf<Boolean?>(initialUseCustomSize) }
    // Kept as text so the field can hold partial or invalid input; it is parsed only when
    // validated.
    val customSizeGB = remember { mutableStateOf<String?>(initialSize.toString()) }
    val sizeError = remember { mutableStateOf<String?>(null) }
    val selectedPath = remember { mutableStateOf(initialStoragePath) }
    val isLoading = remember { mutableStateOf<Boolean?>(false) }
    val selectedStorage = remember { mutableStateOf<StorageTarget?>(null) }
    val showStoragePicker = remember { mutableStateOf(false) }

    // Keyed on selectedPath, so every path change reruns the probe and cancels any probe still
    // running. Image-only storage switches the sparse image on.
    LaunchedEffect(selectedPath.value) {
        ContainerInfoLoader(isLoading, selectedPath, selectedStorage, useCustomSize)
    }

    val cardShape = RoundedCornerShape(16.dp)
    val cardColor = textFieldColors()

    // IMAGE_ONLY still counts as storage here. Only FULL lets the image be switched off.
    val hasStorage = selectedStorage.value != null && selectedStorage.value?.support != StorageSupport.UNUSABLE
    val hasWritableStorage = selectedStorage.value?.support == StorageSupport.FULL
    // Accepts only whole numbers from 4 to 512 inclusive. For example, "3", "600" and "8.5" are
    // invalid. Without an image any size text is accepted.
    val sizeValid = if (useCustomSize.value == true) {
        val sizeInt = customSizeGB.value?.toIntOrNull()
        sizeInt != null && sizeInt in 4..512
    } else {
        true
    }
    
    // Too little free space on the selected storage: less than 4
    val freeGB = selectedStorage.value?.freeGB
    // An unknown free size (null) is not treated as low space.
    val lowSpace = freeGB != null && freeGB < 4
    
    // Saving is blocked while loading, without usable storage, with an invalid size, or with under
    // 4 GB free.
    val canSave = isLoading.value != true && hasStorage && sizeValid && !lowSpace

    @Suppress("UNCHECKED_CAST")
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { AppBarContentLambda(12, context, onBack)() },
        bottomBar = {
            PrimaryActionBottomBar(
                label = context.getString(R.string.next_summary),
                icon = Icons.AutoMirrored.Filled.ArrowForward,
                onClick = { onNext(useCustomSize.value == true, customSizeGB.value?.toIntOrNull() ?: initialSize, selectedPath.value) },
                enabled = canSave
            )
        },
        content = SparseImageConfigContent(
            context, lowSpace, hasWritableStorage, showStoragePicker, selectedPath, selectedStorage,
            isLoading as MutableState<Boolean>, useCustomSize as MutableState<Boolean>, cardShape, cardColor, customSizeGB, sizeError
        )
    )
}

/**
 * Notice card with a tinted, bordered background around StorageNoticeCardContent; a null icon
 * shows the busy indicator.
 */
@Composable
fun StorageNoticeCard(
    icon: ImageVector?,
    text: String,
    subtext: String?,
    iconTint: Color,
    containerColor: Color
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = containerColor.copy(alpha = 0.2f),
        tonalElevation = 0.dp,
        border = BorderStroke(1.dp, iconTint.copy(alpha = 0.3f))
    ) {
        StorageNoticeCardContent(icon, iconTint, text, subtext)
    }
}
