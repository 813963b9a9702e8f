/*
 * Suspend block that copies the content behind a Uri into a target file, then loads that file as a
 * Typeface. It returns true only if every step completes without throwing. Any throwable inside
 * the copy and load, including one raised for a null input stream, is caught and turned into false
 * rather than propagated, and both streams are closed on the success and the failure path.
 */
package app.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FontFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context $context;
    public final Uri $uri;
    public final File $file;

    public FontFileLoader(Context context, Uri uri, File file, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.$context;
        Uri uri = this.$uri;
        File file = this.$file;
        FontFileLoader fontFileLoader = new FontFileLoader(context, uri, file, continuation);
        // Keeps the receiving scope for invokeSuspend, which reads it back as a CoroutineScope.
        fontFileLoader.scope = obj;
        return fontFileLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FontFileLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objU;
        ResultKt.throwOnFailure(obj);
        CoroutineScope $this$withContext = (CoroutineScope) this.scope;
        // Copy the picked font into the file and check that it loads as a typeface
        try {
            InputStream input = this.$context.getContentResolver().openInputStream(this.$uri);
            // A null stream is raised as an exception so that the outer catch turns it into false.
            if (input == null) {
                throw new IllegalStateException("unreadable uri");
            }
            try {
                FileOutputStream output = new FileOutputStream(this.$file);
                try {
                    // Streams the bytes in 8192-byte chunks, so the whole font is never held in
                    // memory at once.
                    ByteStreamsKt.copyTo(input, output, 8192);
                } catch (Throwable th) {
                    // On a copy failure the output is closed with the error attached, then the
                    // error is rethrown to reach the outer handlers.
                    CloseableKt.closeFinally(output, th);
                    throw th;
                }
                CloseableKt.closeFinally(output, null);
            } catch (Throwable th2) {
                CloseableKt.closeFinally(input, th2);
                throw th2;
            }
            CloseableKt.closeFinally(input, null);
            // Loading the written file checks that the bytes form a usable font; a throw here is
            // caught below.
            objU = Typeface.createFromFile(this.$file);
        } catch (Throwable th6) {
            objU = ResultKt.createFailure(th6);
        }
        // A failure marker from the catch yields false, and a Typeface yields true.
        return !(objU instanceof Result.Failure);
    }
}
