package app.ui.screen;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.telvolin.ServiceActions;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads chkprocd.sh from the app assets into ServiceActions.chkprocdScript.
 */
public final class LoadChkprocdScript extends o3.i_2 implements u3.e_2 {

    public final Context context;

    public LoadChkprocdScript(Context context, m3.e_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadChkprocdScript) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new LoadChkprocdScript(this.context, continuation);
    }

    // Loads the chkprocd.sh asset once and caches it base64-encoded.
    @Override
    public final Object invokeSuspend(Object result) {
        Charset charset;
        m3.h_2.J1(result);
        // The asset is read only while the cache is null. Once it is set, later runs do nothing.
        if (ServiceActions.chkprocdScript == null) {
            Context context = this.context;
            try {
                InputStream inputStreamOpen = context.getAssets().open("chkprocd.sh");
                charset = c4.a_2.a;
                InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, charset);
                // An InputStreamReader is never a BufferedReader, so this always wraps it with an
                // 8192-char buffer.
                BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                String script = p3.b_2.K0(bufferedReader);
                byte[] bytes = script.getBytes(charset);
                // Flag 2 is Base64.NO_WRAP, so the result is one line with no line breaks.
                ServiceActions.chkprocdScript = Base64.encodeToString(bytes, 2);
            } catch (Exception e) {
                Log.e("ContainerProcdManager", "Failed to load chkprocd.sh from assets", e);
            }
        }
        return j3.k_2.a;
    }
}
