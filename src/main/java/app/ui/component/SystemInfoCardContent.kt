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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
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
        SystemInfoItem(Icons.Default.DeveloperBoard, context.getString(R.string.kernel), kernelVersion)
        // Only selinux is read through state inside the lambda, so later updates to it recompose
        // this row. The other values stay fixed once the lambda is built.
        SystemInfoItem(Icons.Default.Security, context.getString(R.string.selinux_status), selinux.value)
        SystemInfoItem(Icons.Default.Android, context.getString(R.string.android_version), androidVersion)
        SystemInfoItem(Icons.Default.BuildCircle, context.getString(R.string.architecture), architecture)
        // Read straight from Build rather than passed in, and joined with ", ", for example
        // "arm64-v8a, armeabi-v7a".
        SystemInfoItem(Icons.Default.Memory, context.getString(R.string.supported_abis), Build.SUPPORTED_ABIS.joinToString(", "))
    }
}
