/*
 * Finds the backend mode reported by the telvolin binary, and runs as a coroutine body. A cached
 * mode is returned with no shell call once AppState.initialized is set. Otherwise the binary is
 * located, and the first line of its "mode" output is trimmed and uppercased. A found mode is
 * stored in AppState.cachedMode and in TelvolinPrefs. When no mode is found, null is returned and
 * the cache is left unchanged, so a later call tries again.
 */
package app.telvolin;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Detects the backend mode by asking the telvolin binary. The result is cached in AppState and
 * persisted through TelvolinPrefs.
 */
public final class TelvolinModeDetector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context $context;

    public TelvolinModeDetector(Context context,  Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final  Continuation create(Object input,  Continuation completion) {
        return new TelvolinModeDetector(this.$context, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TelvolinModeDetector)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object a) {
        ResultKt.throwOnFailure(a);
        String cached = AppState.cachedMode;
        // A cached value alone is not enough: while initialized is false, the binary is queried
        // again and may overwrite the cache.
        if (cached != null && AppState.initialized) {
            return cached;
        }
        String command = "telvolin";
        String out;
        String mode = null;
        String explicitBinPath = null;
        try {
            // 1. Check if the binary is in PATH
            Shell.Result whichResult = Shell.cmd("command -v " + command + " 2>&1").exec();
            // Counts as installed only if the lookup succeeds and its first output line passes the
            // StringsKt.isBlank check.
            boolean installed = whichResult.isSuccess() && !whichResult.getOut().isEmpty() && !StringsKt.isBlank(whichResult.getOut().get(0));
            
            // 2. Fallback to explicit path
            explicitBinPath = installed ? command : "/data/local/Telvolin/bin/telvolin";
            
            // 3. Query the mode
            Shell.Result modeResult = Shell.cmd(explicitBinPath + " mode 2>/dev/null").exec();
            if (modeResult.isSuccess() && !modeResult.getOut().isEmpty()) {
                out = StringsKt.trim(modeResult.getOut().get(0)).toString();
                // Locale.ROOT keeps the uppercasing independent of the device language; for
                // example, the output "  abc" becomes "ABC".
                mode = out.toUpperCase(Locale.ROOT);
            }

        }
        catch (Exception ignored) {
        }

        if (mode != null) {
            AppState.cachedMode = mode;
            // Without a context the mode is only cached in memory, not persisted.
            if (this.$context != null) {
                // getInstance creates the TelvolinPrefs singleton on first use from the
                // application context, under a lock with a second null check.
                InstanceProvider factory = TelvolinPrefs.companion;
                Context coreContext = this.$context ;
                factory.getInstance(coreContext).setBackendMode(mode);
            }
        }
        out = mode;
        return out;
    }
}
