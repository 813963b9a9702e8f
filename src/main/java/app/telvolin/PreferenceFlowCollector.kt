/*
 * Feeds a Boolean preference into a producer channel: it sends the current value, registers a
 * PreferenceObserver on the shared preferences, then suspends in awaitClose.
 */
package app.telvolin

import app.nav.UiActionFunction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PreferenceFlowCollector(
    private val prefs: TelvolinPrefs,
    private val key: String,
    private val defaultValue: Boolean
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(collector: ProducerScope<Boolean>) {
        val initial = prefs.prefs.getBoolean(key, defaultValue)
        // The first value is sent before the listener exists, so collectors see the stored value
        // or the default at once.
        collector.trySend(initial)
        val listener = PreferenceObserver(key, collector, prefs, defaultValue)
        prefs.prefs
            .registerOnSharedPreferenceChangeListener(listener)
        collector.awaitClose(UiActionFunction(23, prefs, listener))
    }
}
