package app.telvolin

import android.content.Context
import android.os.Build

/**
 * The arch suffix of the bundled backend binary (binaries/telvolin-<arch>) and of rootfs assets:
 * aarch64, armhf, x86_64 or x86, from the device's most preferred ABI. With "treat as 64-bit" set,
 * a 32-bit build on a 64-bit kernel takes the 64-bit arch.
 */
fun getDeviceArch(context: Context): String {
    val abi = Build.SUPPORTED_ABIS[0]
    val arch = when {
        abi.contains("arm64") || abi.contains("aarch64") -> "aarch64"
        abi.contains("armeabi") || abi.contains("arm") -> "armhf"
        abi.contains("x86_64") -> "x86_64"
        abi.contains("x86") -> "x86"
        else -> "aarch64"
    }
    val treatAs64Bit = context.getSharedPreferences("telvolin_prefs", Context.MODE_PRIVATE).getBoolean("treat_as_64bit", false)
    return when {
        treatAs64Bit && arch == "armhf" -> "aarch64"
        treatAs64Bit && arch == "x86" -> "x86_64"
        else -> arch
    }
}
