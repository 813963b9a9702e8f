/*
 * Installs the backend through a root shell in two ordered sequences. installBackend puts the
 * device architecture's telvolin and busybox binaries in BIN_DIR, and installModule builds a
 * module tree in the app cache and then copies it into MODULE_DIR. Both hand runSteps pairs of a
 * step state and a block that returns an error string or null, and runSteps stops at the first
 * error. The root and copyAsset helpers follow the same rule, where null means success.
 */
package app.container

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telvolin.BackendInstallState
import app.telvolin.CopyingBinary
import app.telvolin.CopyingModule
import app.telvolin.CreatingDirectories
import app.telvolin.DetectingArchitecture
import app.telvolin.Done
import app.telvolin.ExtractingAssets
import app.telvolin.FailedState
import app.telvolin.GrantingPermissionsState
import app.telvolin.InstallState
import app.telvolin.RemovingOldModule
import app.telvolin.SettingPermissions
import app.telvolin.ToolCheckCoroutine
import app.telvolin.Verifying
import app.telvolin.VerifyingState
import app.telvolin.getDeviceArch
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val BIN_DIR = "/data/local/Telvolin/bin"
private const val MODULE_DIR = "/data/adb/modules/telvolin"

/**
 * Installs the backend through the root shell into ContainerRepository's installState (module
 * steps and the result: Done, or FailedState with the failing step's error) and
 * backendInstallState (binary steps).
 */
class BackendInstaller(
    private val context: Context,
    private val installState: MutableState<InstallState?>,
    private val backendInstallState: MutableState<BackendInstallState?>,
) {
    suspend fun installBackend() = withContext(Dispatchers.IO) {
        // The architecture is read once and picks both asset names, so binaries/telvolin-$arch is
        // copied to $BIN_DIR/telvolin.
        val arch = getDeviceArch(context)
        runSteps(
            backendInstallState,
            DetectingArchitecture(arch) to { null },
            CreatingDirectories(BIN_DIR) to { root("mkdir -p $BIN_DIR") },
            CopyingBinary("telvolin") to { copyAsset(context, "binaries/telvolin-$arch", "$BIN_DIR/telvolin") },
            CopyingBinary("busybox") to { copyAsset(context, "binaries/busybox-$arch", "$BIN_DIR/busybox") },
            GrantingPermissionsState to { root("chmod 755 $BIN_DIR/telvolin $BIN_DIR/busybox") },
            VerifyingState() to {
                "$BIN_DIR/telvolin or busybox is not executable".takeUnless {
                    // takeUnless yields the message only when either tool fails its check; when
                    // both are ready it yields null and the step passes.
                    ToolCheckCoroutine.isToolReady("$BIN_DIR/telvolin") && ToolCheckCoroutine.isToolReady("$BIN_DIR/busybox")
                }
            },
        )
    }

    /** Installs the root-manager module (module.prop and system/bin/telvolin) at /data/adb/modules/telvolin. */
    suspend fun installModule() = withContext(Dispatchers.IO) {
        val staging = File(context.cacheDir, "module")
        runSteps(
            installState,
            RemovingOldModule() to { root("rm -rf $MODULE_DIR") },
            ExtractingAssets(staging.path) to {
                // Files left from an earlier run are removed first, so they never reach the copied
                // module.
                staging.deleteRecursively()
                File(staging, "system/bin").mkdirs()
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                File(staging, "module.prop").writeText(
                    "id=telvolin\nname=Telvolin\nversion=$version\nversionCode=1\nauthor=Telvolin\n" +
                        "description=Puts the telvolin backend on the PATH\n"
                )
                context.assets.open("binaries/telvolin-${getDeviceArch(context)}").use { input ->
                    File(staging, "system/bin/telvolin").outputStream().use { input.copyTo(it) }
                }
                null
            },
            CopyingModule() to { root("mkdir -p ${File(MODULE_DIR).parent}", "cp -r '${staging.path}' $MODULE_DIR") },
            SettingPermissions() to { root("chmod 644 $MODULE_DIR/module.prop", "chmod 755 $MODULE_DIR/system/bin/telvolin") },
            Verifying() to { root("test -f $MODULE_DIR/module.prop", "test -x $MODULE_DIR/system/bin/telvolin") },
        )
    }

    /** Shows each step in [state] and runs it; the first error stops the install. */
    private fun <S> runSteps(state: MutableState<in S?>, vararg steps: Pair<S, () -> String?>) {
        // The previous result is cleared first, so an old Done or FailedState is not shown while
        // the new steps run.
        installState.value = null
        for ((step, run) in steps) {
            state.value = step
            // A thrown exception, such as one from a missing asset, becomes that step's error: its
            // message, or toString when the message is null.
            val error = try { run() } catch (e: Exception) { e.message ?: e.toString() }
            if (error != null) {
                // The result always goes to installState, even when the steps were shown in
                // backendInstallState.
                installState.value = FailedState(error)
                return
            }
        }
        installState.value = Done.INSTANCE
    }
}

/** Runs the commands as root, stopping at the first that fails; returns its error, or null. */
private fun root(vararg commands: String): String? {
    // Each command gets "|| exit", so the shell quits on the first failure with that command's
    // status. root("a", "b") runs "a || exit" and then "b || exit", and b never runs if a fails.
    val result = Shell.cmd(*commands.map { "$it || exit" }.toTypedArray()).exec()
    // The error text prefers stderr and falls back to stdout; when both are blank, it names the
    // commands joined by semicolons.
    return if (result.isSuccess) null else (result.err.ifEmpty { result.out }).joinToString("\n")
        .ifBlank { "${commands.joinToString("; ")} failed" }
}

// The asset goes to the cache first, where the root shell can read it.
private fun copyAsset(context: Context, asset: String, target: String): String? {
    val temp = File(context.cacheDir, asset.substringAfterLast('/'))
    context.assets.open(asset).use { input -> temp.outputStream().use { input.copyTo(it) } }
    // The temp file is deleted after cp whether or not the copy succeeded; an exception while
    // writing the file skips this and reaches the catch in runSteps.
    return root("cp '${temp.path}' $target").also { temp.delete() }
}
