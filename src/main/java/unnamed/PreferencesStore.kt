package unnamed

import android.content.Context
import android.content.SharedPreferences
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** The legacy preferences: SharedPreferences files named by the options. */
class PreferencesStore(private val context: Context) {
    fun preferencesFor(options: SharedPreferencesPigeonOptions): SharedPreferences =
        context.getSharedPreferences(options.fileName, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun setBool(key: String, value: Boolean, options: SharedPreferencesPigeonOptions) {
        runBlocking(block = SharedPreferencesSuspendTask(this, options, key, value, null) as suspend CoroutineScope.() -> Any?)
    }
}
