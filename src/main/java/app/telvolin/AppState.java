package app.telvolin;

import android.content.Context;

public final class AppState {
    /**
     * Volatile, so a value set on one thread is seen by others. No lock ties these fields
     * together, so another thread can see some updated and others not yet.
     */
    public static volatile String cachedName;
    public static volatile String cachedPath;
    public static volatile String cachedUrl;
    public static volatile boolean initialized;
    public static volatile Context appContext;
    public static final AppState INSTANCE = new AppState();
    public static final j3.h_2 first$delegate = m3.h_2.K0(SystemInfoProvider.unameInfo);
    public static final j3.h_2 second$delegate = m3.h_2.K0(SystemInfoProvider.versionInfo);

    public static Object runInBackground(m3.e_2 continuation) {
        return p3.b_2.k1(d4.m0_2.b, new AppState$runInBackground$2(2, null), continuation);
    }
}
