package app.telvolin;

import android.content.Context;

public final class InstanceProvider {

    public InstanceProvider() {
    }

    // Lazy initialization of the singleton instance
    public final PreferenceStore getInstance(Context context) {
        PreferenceStore instance = PreferenceStore.instance;
        if (instance == null) {
            // Synchronized block to ensure thread safety
            synchronized (this) {
                // Double-check to prevent multiple instances being created
                instance = PreferenceStore.instance;
                if (instance == null) {
                    instance = new PreferenceStore(context.getApplicationContext());
                    PreferenceStore.instance = instance;
                }
            }
        }
        return instance;
    }
}
