/*
 * Decides whether the binary installed on the device must be replaced by the copy bundled in the
 * app's assets, and runs as a coroutine body. It hashes the installed file with a root md5sum,
 * hashes the asset stream with ReleaseFetcher.md5Hex, and compares the two strings.
 */
package app.telvolin;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Returns true only when the installed binary's MD5 differs from the bundled asset
 * "binaries/telvolin-" plus a device-specific suffix. Every failure returns false, so a failed
 * check never requests an update.
 */
public final class BinaryChecksumCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public BinaryChecksumCheck(Context context,  Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final  Continuation create(Object input,  Continuation completion) {
        return new BinaryChecksumCheck(this.$context, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BinaryChecksumCheck)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object a) {
        Context context = this.$context;
        // Rethrows if the coroutine was resumed with a failure; otherwise the value is unused.
        ResultKt.throwOnFailure(a);
        try {
            // Built before any shell call, so a failure in the arch lookup reaches the outer catch
            // and yields false.
            String appBinaryName = "telvolin-".concat(DeviceArchKt.getDeviceArch(context));

            // The first space-separated field of md5sum's output is the hash.
            Shell.Result installedChecksumResult = Shell.cmd("md5sum /data/local/Telvolin/bin/telvolin").exec();
            // A non-zero exit, such as a missing file, or an empty output leaves nothing to
            // compare, so no update is requested.
            if (!installedChecksumResult.isSuccess() || installedChecksumResult.getOut().isEmpty()) {
                return Boolean.FALSE;
            }
            // Trimming removes leading spaces so the first split field is the hash; a line "<hash>
            // /data/local/..." gives "<hash>".
            String installedChecksum = StringsKt.trim(installedChecksumResult.getOut().get(0)).toString().split("\\s+")[0];

            String appChecksum;
            try {
                InputStream input = context.getAssets().open("binaries/" + appBinaryName);
                try {
                    appChecksum = ReleaseFetcher.md5Hex(input);
                } catch (Throwable throwable) {
                    // Closes the stream even when hashing throws; closeFinally attaches a failure
                    // during close as a suppressed exception, and the rethrow lands in the catch
                    // below.
                    CloseableKt.closeFinally(input, throwable);
                    throw throwable;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Exception ignored) {
                // Missing or unreadable bundled binary: no update can be decided
                return Boolean.FALSE;
            }
            // Exact string comparison, so both sides must produce hex in the same case for
            // identical files to count as equal.
            boolean updateRequired = !Intrinsics.areEqual(installedChecksum, appChecksum);
            return updateRequired;
        }
        catch (Exception ignored) {
        }
        return Boolean.FALSE;
    }
}
