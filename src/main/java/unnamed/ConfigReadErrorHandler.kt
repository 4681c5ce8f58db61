package unnamed

import android.util.Log

class ConfigReadErrorHandler : suspend (dk0, Throwable) -> Unit {

    override suspend fun invoke(collector: dk0, cause: Throwable) {
        Log.w(
            "FirebaseSessions",
            "Failed to read config values: $cause"
        )
        // The failure is not rethrown; the collector receives at0.D instead.
        val dataStore = at0.D
        collector.emit(dataStore)
    }
}
