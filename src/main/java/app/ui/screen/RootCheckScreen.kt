/*
 * Builds the root-check screen: the bottom bar holds the action content and the body holds the
 * status content. Both receive the same remembered status and checking states, so a change made
 * through one is seen by the other. A launched effect reveals the title and then the card and
 * button, and animated alphas fade them in.
 */
package app.ui.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.telvolin.AnimationSpecs
import app.telvolin.RootPermissionState
import kotlinx.coroutines.delay

@Composable
fun RootCheckScreen(
    rootStatus: RootPermissionState? = null,
    onContinue: ((RootPermissionState) -> Unit)? = null,
    onCheck: () -> Unit,
    onShowRationale: () -> Unit = {}
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered without a key, so it takes rootStatus only on first composition; later changes to
    // the parameter do not reset it.
    val currentStatus = remember { mutableStateOf(rootStatus) }
    val isChecking = remember { mutableStateOf(false) }
    val isRetrying = remember { mutableStateOf(false) }

    val containerVisible = remember { mutableStateOf(false) }
    val checkVisible = remember { mutableStateOf(false) }
    // Runs once per entry into composition: the title becomes visible after 100 ms and the card
    // and button after 200 ms.
    LaunchedEffect(Unit) {
        delay(100) // 100ms delay for title
        containerVisible.value = true
        delay(100) // 100ms more delay for card and button
        checkVisible.value = true
    }
    val titleAlpha by animateFloatAsState(
        targetValue = if (containerVisible.value) 1f else 0f,
        animationSpec = AnimationSpecs.slowTween(),
        label = "titleAlpha"
    )
    val cardAlpha by animateFloatAsState(
        targetValue = if (checkVisible.value) 1f else 0f,
        animationSpec = AnimationSpecs.slowTween(),
        label = "cardAlpha"
    )
    
    // Shape shared by the card and button in the bottom bar
    val cardShape = RoundedCornerShape(20.dp)
    
    // RootCheckContent2 returns a value that is invoked at once. Its onContinue slot receives this
    // screen's onCheck, its onCheck slot receives onContinue or a no-op when that is null, and its
    // onDismiss slot receives onShowRationale.
    Scaffold(
        bottomBar = {
            RootCheckContent2(
                context = context,
                rootStatus = currentStatus,
                checking = isChecking,
                onContinue = onCheck,
                scope = scope,
                showRationale = isRetrying,
                onCheck = onContinue ?: {},
                shape = cardShape,
                onDismiss = onShowRationale,
            )()
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        RootCheckContent3(
            paddingValues = paddingValues,
            titleAlpha = titleAlpha,
            context = context,
            cardAlpha = cardAlpha,
            rootStatus = currentStatus,
            isChecking = isChecking,
        )
    }
}
