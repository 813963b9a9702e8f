package app.telvolin;

import android.content.Context;

public final class InstanceProvider {

    public InstanceProvider() {
    }

    // Lazy initialization of the singleton instance
    public final TelvolinPrefs getInstance(Context context) {
        TelvolinPrefs instance = TelvolinPrefs.instance;
        if (instance == null) {
            // Synchronized block to ensure thread safety
            synchronized (this) {
                // Double-check to prevent multiple instances being created
                instance = TelvolinPrefs.instance;
                if (instance == null) {
                    instance = new TelvolinPrefs(context.getApplicationContext());
                    TelvolinPrefs.instance = instance;
                }
            }
        }
        return instance;
    }
}
