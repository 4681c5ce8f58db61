package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch

/** Settings cache on a preferences store. */
@Suppress("UNCHECKED_CAST")
class PreferencesDataSource(store: DataStore<Preferences>) {
    // Reading the data never fails here: a failure is logged and gives empty preferences.
    val dataStore: DataStore<Preferences> = object : DataStore<Preferences> by store {
        override val data = store.data.catch(ConfigReadErrorHandler())
    }

    /** The value under [key], or [defaultValue] when there is none. */
    suspend fun read(key: Preferences.Key<*>, defaultValue: Any?): Any? =
        coroutineScope(SharedPreferencesSuspendTask(this, key, defaultValue, null) as suspend CoroutineScope.() -> Any?)

    /** Stores [value] under [key]; null removes the key. */
    suspend fun setLong(key: Preferences.Key<*>, value: Long?) {
        coroutineScope(SharedPreferencesSuspendTask(this, key, value, null, 4) as suspend CoroutineScope.() -> Any?)
    }
}
