/*
 * Coroutine body that copies the asset bugreport.sh into a given file and returns the number of
 * bytes copied as a Long. create binds the captured context and destination to a new continuation,
 * and invoke runs that copy straight away. Both streams are closed on every path, output before
 * input, and any failure is rethrown as is.
 */
package app.ui.component;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CopyBugreportScript extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final File $scriptFile;

    public CopyBugreportScript(Context context, File scriptFile, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$scriptFile = scriptFile;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyBugreportScript(this.$context, this.$scriptFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyBugreportScript)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            AssetManager assets = this.$context.getAssets();
            // Throws if the asset cannot be opened; the outer catch rethrows that failure
            // unchanged.
            InputStream input = assets.open("bugreport.sh");
            Long copied;
            try {
                // Opening the stream creates the target file or truncates an existing one, so a
                // shorter script leaves no old bytes at the end.
                FileOutputStream output = new FileOutputStream(this.$scriptFile);
                long bytes;
                try {
                    // Copies through an 8192-byte buffer until the input ends and returns the
                    // total byte count.
                    bytes = ByteStreamsKt.copyTo(input, output, 8192);
                }
                catch(Throwable error) {
                    // closeFinally closes the stream and, if closing also fails, adds that failure
                    // as suppressed to the original, which stays the one thrown.
                    CloseableKt.closeFinally(output, error);
                    throw error;
                }
                CloseableKt.closeFinally(output, null);
                copied = new Long(bytes);
            }
            catch(Throwable error) {
                CloseableKt.closeFinally(input, error);
                throw error;
            }
            CloseableKt.closeFinally(input, null);
            return copied;
        }
        catch(Throwable thrown) {
            // Lets checked exceptions such as IOException leave a method that does not declare
            // them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
