/*
 * Writes a duration under a named key: it builds a typed preferences key, wraps it with the value
 * in a write block, and hands that block to the context's store edit.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineScope

class StoreStringContinuation(

    private val key: String,

    private val provider: ConfigStore,

    private val durationMillis: Long

) : suspend (CoroutineScope) -> Any? {

    /**
     * Stores durationMillis under the long key [key] in the context's store.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The key is Long-typed, so durationMillis is stored as a Long under the given name.
        val prefKey = longPreferencesKey(key)
        val context: Context = provider.context
        val store = StoreProviders.of(context)
        val action = PreferenceWriteBlock(prefKey, durationMillis, null, 0)
        // The cast only makes the block match edit's parameter type; the edit call's result
        // becomes this block's return value.
        return store.edit(action as suspend (MutablePreferences) -> Unit)
    }
}
