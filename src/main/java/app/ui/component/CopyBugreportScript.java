package app.ui.component;

import android.content.Context;
import android.content.res.AssetManager;

import concurrency.CoroutineScope;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import runtime.Continuation;
import runtime.Intrinsics;
import streams.CoroutineBuilders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies the bundled "bugreport.sh" asset into scriptFile and returns the byte count as a Long.
 * FileOutputStream truncates any existing file first.
 */
public final class CopyBugreportScript extends SuspendLambda implements Function2 {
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
            Intrinsics.throwOnFailure(result);
            AssetManager assets = this.$context.getAssets();
            InputStream input = assets.open("bugreport.sh");
            Long copied;
            try {
                FileOutputStream output = new FileOutputStream(this.$scriptFile);
                long bytes;
                try {
                    // If the copy fails, the output is closed with the original error before
                    // rethrowing, so that error is not lost behind a close failure.
                    bytes = CoroutineBuilders.copyTo(input, output);
                }
                catch(Throwable error) {
                    Intrinsics.closeFinally(output, error);
                    throw error;
                }
                // The output is closed before the input, in reverse of the order they were opened.
                Intrinsics.closeFinally(output, null);
                copied = new Long(bytes);
            }
            catch(Throwable error) {
                Intrinsics.closeFinally(input, error);
                throw error;
            }
            Intrinsics.closeFinally(input, null);
            return copied;
        }
        catch(Throwable thrown) {
            // invokeSuspend declares no checked exceptions, so an IOException from the asset or
            // the file passes out unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
