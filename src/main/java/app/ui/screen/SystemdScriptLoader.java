/*
 * Coroutine body that reads the bundled chksystemd.sh asset when ServiceInspector.chksystemdScript
 * is still null. It encodes the text to Base64 and stores it in that static field, where other
 * code reads it.
 */
package app.ui.screen;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.telvolin.ServiceInspector;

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

// Loads the systemd check script from the assets once and caches it Base64-encoded.
public final class SystemdScriptLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public SystemdScriptLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SystemdScriptLoader(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SystemdScriptLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // Once the field is set, later runs return at once and never refresh the cached text.
        if (ServiceInspector.chksystemdScript == null) {
            try {
                Charset charset = Charsets.UTF_8;
                String str;
                try (InputStream inputStreamOpen = context.getAssets().open("chksystemd.sh");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamOpen, charset), 8192)) {
                    str = TextStreamsKt.readText(reader);
                }
                // The text is turned back into UTF-8 bytes because Base64.encodeToString takes
                // bytes, not a string.
                byte[] bytes = str.getBytes(charset);
                // Flag 2 is Base64.NO_WRAP, giving a single line without line breaks.
                ServiceInspector.chksystemdScript = Base64.encodeToString(bytes, 2);
            } catch (Exception e2) {
                Log.e("ContainerSystemdManager", "Failed to load chksystemd.sh from assets", e2);
            }
        }
        return Unit.INSTANCE;
    }
}
