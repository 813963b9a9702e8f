/*
 * Coroutine body that fills the static ServiceActions.chkprocdScript from a bundled asset. invoke
 * binds a fresh copy to the new continuation through create and runs invokeSuspend with Unit; the
 * captured Context supplies the AssetManager.
 */
package app.ui.screen;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.telvolin.ServiceActions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class LoadChkprocdScript extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public LoadChkprocdScript(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadChkprocdScript) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadChkprocdScript(this.context, continuation);
    }

    // Loads the chkprocd.sh asset once and caches it base64-encoded.
    @Override
    public final Object invokeSuspend(Object result) {
        Charset charset;
        ResultKt.throwOnFailure(result);
        // A failed load leaves the cache null, so the next run tries again; after a successful
        // load, later runs return at once.
        if (ServiceActions.chkprocdScript == null) {
            Context context = this.context;
            // try-with-resources closes the asset stream whether reading succeeds or throws.
            try (InputStream inputStreamOpen = context.getAssets().open("chkprocd.sh")) {
                charset = Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String script = TextStreamsKt.readText(bufferedReader);
                // The text is decoded and re-encoded as UTF-8, then Base64 encoded with flag 2,
                // which is Base64.NO_WRAP, so the result has no line breaks.
                byte[] bytes = script.getBytes(charset);
                ServiceActions.chkprocdScript = Base64.encodeToString(bytes, 2);
            } catch (Exception e) {
                // The error is logged and swallowed; the coroutine still completes with Unit.
                Log.e("ContainerProcdManager", "Failed to load chkprocd.sh from assets", e);
            }
        }
        return Unit.INSTANCE;
    }
}
