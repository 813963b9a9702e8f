package app.telvolin;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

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
    public static final Lazy first$delegate = LazyKt.lazy(SystemInfoProvider.unameInfo);
    public static final Lazy second$delegate = LazyKt.lazy(SystemInfoProvider.versionInfo);

    public static Object runInBackground(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new AppState$runInBackground$2(2, null), continuation);
    }
}
