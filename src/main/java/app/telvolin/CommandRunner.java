/*
 * Shares a main-thread handler and the error-word regex, and starts a command by handing a
 * CommandExecutor to the IO dispatcher under the caller's continuation.
 */
package app.telvolin;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.Continuation;
import kotlin.text.Regex;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CommandRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Matching is case-insensitive and finds the word anywhere in a line, so both "Build Failed"
     * and "failure" match.
     */
    public static final Regex errorPattern = new Regex("(?i)(error|failed|fail)");

    // Bits 8 and 16 of the mask select the default values of the optional parameters
    public static Object runCommand$default(String str, String str2, ContainerLogger containerLogger, boolean z, String str3, Continuation continuation, int i) {
        // With mask 24 both defaults apply; with mask 8 only z becomes false and str3 keeps the
        // value passed in.
        if ((i & 8) != 0) {
            z = false;
        }
        if ((i & 16) != 0) {
            str3 = null;
        }
        return BuildersKt.withContext(Dispatchers.getIO(), new CommandExecutor(containerLogger, str2, str, str3, null, z), continuation);
    }
}
