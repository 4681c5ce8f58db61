/*
 * Handles a failed preference read by logging a warning and letting the flow continue.
 */
package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class ConfigReadErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        // Logs at warn level under the FirebaseSessions tag, using the throwable's string form
        // rather than its stack trace.
        Log.w(
            "FirebaseSessions",
            "Failed to read config values: $cause"
        )
        // The failure is not rethrown; the collector receives empty preferences instead.
        collector.emit(emptyPreferences())
    }
}
