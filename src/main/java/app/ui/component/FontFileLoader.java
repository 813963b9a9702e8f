package app.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies the font at uri into file, then tries to load the copy as a Typeface. Any throw along the
 * way is caught and becomes the outcome checked on return.
 */
public final class FontFileLoader extends o3.i_2 implements u3.e_2 {
    public Object scope;
    public final Context $context;
    public final Uri $uri;
    public final File $file;

    public FontFileLoader(Context context, Uri uri, File file, m3.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$file = file;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        Context context = this.$context;
        Uri uri = this.$uri;
        File file = this.$file;
        FontFileLoader fontFileLoader = new FontFileLoader(context, uri, file, continuation);
        fontFileLoader.scope = obj;
        return fontFileLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FontFileLoader) create(coroutineScope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objU;
        m3.h_2.J1(obj);
        d4.d0_2 $this$withContext = (d4.d0_2) this.scope;
        // Copy the picked font into the file and check that it loads as a typeface
        try {
            InputStream input = this.$context.getContentResolver().openInputStream(this.$uri);
            // openInputStream can return null. Throwing sends that case down the same path as
            // every other failure.
            if (input == null) {
                throw new IllegalStateException("unreadable uri");
            }
            try {
                // FileOutputStream truncates an existing file, so an earlier font there is
                // overwritten before the new one is checked.
                FileOutputStream output = new FileOutputStream(this.$file);
                try {
                    p3.b_2.L(input, output);
                } catch (Throwable th) {
                    m3.h_2.H(output, th);
                    throw th;
                }
                m3.h_2.H(output, null);
            } catch (Throwable th2) {
                m3.h_2.H(input, th2);
                throw th2;
            }
            m3.h_2.H(input, null);
            // The copied file stays in place even if loading fails here.
            objU = Typeface.createFromFile(this.$file);
        } catch (Throwable th6) {
            // Catching Throwable also takes in cancellation and errors, not just I/O failures.
            objU = m3.h_2.U(th6);
        }
        return !(objU instanceof j3.f_2);
    }
}
