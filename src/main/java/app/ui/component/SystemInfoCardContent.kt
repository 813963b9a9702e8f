/*
 * Renders a card of system details: kernel release, SELinux status, Android version, CPU
 * architecture and supported ABIs, each as an icon row from SystemInfoItem. The fixed values are
 * read from system properties, Build and AppState on each composition, while the SELinux text
 * lives in remembered state. That state is seeded from AppState.cachedPath, then the stored
 * "selinux_status" preference, then the unknown string. Each change of refreshCount replaces it
 * with a fresh value. systemInfoCardContent returns the rows as a composable lambda that the card
 * invokes in place.
 */
package app.ui.component

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.BuildCircle
import androidx.compose.material.icons.filled.DeveloperBoard
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Security
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.AppState
import app.telvolin.IoDispatchedTaskTwo
import app.telvolin.TelvolinPrefs
import com.telvolin.app.R

/** Body of the system information card: one row per system property. */
private fun systemInfoCardContent(
    context: Context,
    kernelVersion: String,
    androidVersion: String,
    architecture: String,
    selinux: MutableState<String>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Rows appear in this fixed order. selinux is read here as selinux.value, so the list
        // follows updates to the state.
        SystemInfoItem(Icons.Default.DeveloperBoard, context.getString(R.string.kernel), kernelVersion)
        SystemInfoItem(Icons.Default.Security, context.getString(R.string.selinux_status), selinux.value)
        SystemInfoItem(Icons.Default.Android, context.getString(R.string.android_version), androidVersion)
        SystemInfoItem(Icons.Default.BuildCircle, context.getString(R.string.architecture), architecture)
        // The ABI array is joined into one line: arm64-v8a and armeabi-v7a give "arm64-v8a,
        // armeabi-v7a".
        SystemInfoItem(Icons.Default.Memory, context.getString(R.string.supported_abis), Build.SUPPORTED_ABIS.joinToString(", "))
    }
}

/** Kernel, SELinux, Android version and ABIs; the SELinux status is read again on each refresh. */
@Composable
fun SystemInfoCard(refreshCount: Int) {
    val context = LocalContext.current
    // This fallback text is shared by the SELinux seed and the two system properties.
    val unknown = context.getString(R.string.unknown)
    // This is remembered without a key, so the preference lookup runs once per card, not on every
    // recomposition.
    val selinux = remember {
        mutableStateOf(AppState.cachedPath ?: TelvolinPrefs.getInstance(context).prefs.getString("selinux_status", null) ?: unknown)
    }
    // This also runs on first composition, and a null result keeps the value already shown.
    LaunchedEffect(refreshCount) { IoDispatchedTaskTwo().run()?.let { selinux.value = it } }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(context.getString(R.string.system_info), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // os.version and os.arch are the kernel's uname release and machine.
            systemInfoCardContent(context, System.getProperty("os.version") ?: unknown, AppState.second.toString(), System.getProperty("os.arch") ?: unknown, selinux)()
        }
    }
}

/**
 * One row: a 20 dp primary-tinted icon, a 12 dp gap, then the label above its value.
 */
@Composable
fun SystemInfoItem(icon: ImageVector, label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // With no content description the icon is decorative, and the label text carries the
        // meaning for accessibility.
        Icon(icon, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(value, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
