/*
 * Each getter returns a new lambda that builds the Android release and SDK text, or the uname
 * record.
 */
package app.telvolin

import android.os.Build
import android.system.Os

object SystemInfoProvider {
    val versionInfo: () -> Any
        get() = { Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")" }

    val unameInfo: () -> Any
        get() = { Os.uname() }
}
