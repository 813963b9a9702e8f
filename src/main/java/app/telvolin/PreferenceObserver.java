/*
 * Pushes the current boolean of one preference key into a producer channel whenever that key
 * changes or the preferences are cleared.
 */
package app.telvolin;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class PreferenceObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SendChannel callback;
    /**
     * This is the default that getBoolean returns when the key is absent.
     */
    public final boolean enabled;
    public final String key;
    public final TelvolinPrefs prefs;

    public PreferenceObserver(String key, ProducerScope callback, TelvolinPrefs prefs, boolean enabled) {
        this.key = key;
        this.callback = callback;
        this.prefs = prefs;
        this.enabled = enabled;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        // A null key is reported when the preferences are cleared
        if (Intrinsics.areEqual(changedKey, this.key) || changedKey == null) {
            // The value is read fresh from prefs.prefs rather than from the sharedPreferences
            // argument. offer sends without suspending because this listener runs outside a
            // coroutine.
            SendChannel.DefaultImpls.offer((ProducerScope) this.callback, Boolean.valueOf(this.prefs.prefs.getBoolean(this.key, this.enabled)));
        }
    }
}
