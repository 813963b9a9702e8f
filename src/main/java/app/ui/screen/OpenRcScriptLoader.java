/*
 * Coroutine body, launched as an effect by OpenRcScreen. When ServiceStatusFetcher.chkopenrcScript
 * is still null, it fills that field from the bundled chkopenrc.sh asset.
 */
package app.ui.screen;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.telvolin.ServiceStatusFetcher;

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

// Loads the OpenRC check script from the assets once and caches it Base64-encoded.
public final class OpenRcScriptLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public OpenRcScriptLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new OpenRcScriptLoader(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenRcScriptLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.$context;
        // A non-null field skips all work, so a later launch never reloads or replaces a script
        // that is already cached.
        if (ServiceStatusFetcher.chkopenrcScript == null) {
            try {
                Charset charset = Charsets.UTF_8;
                String str;
                try (InputStream inputStreamOpen = context.getAssets().open("chkopenrc.sh");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamOpen, charset), 8192)) {
                    // Reads the whole asset into memory as one UTF-8 string.
                    str = TextStreamsKt.readText(reader);
                }
                byte[] bytes = str.getBytes(charset);
                // Flag 2 is Base64.NO_WRAP, so the encoded script is one line with no line breaks.
                ServiceStatusFetcher.chkopenrcScript = Base64.encodeToString(bytes, 2);
            } catch (Exception e2) {
                Log.e("ContainerOpenRCManager", "Failed to load chkopenrc.sh from assets", e2);
            }
        }
        return Unit.INSTANCE;
    }
}
