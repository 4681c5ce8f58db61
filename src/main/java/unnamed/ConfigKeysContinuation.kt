/*
 * Runs one of three config-key operations as a suspend block, chosen by variant. It either submits
 * a removal edit to the context's preference store, or reads through ConfigStore.getValues and
 * returns the values or just their keys.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class ConfigKeysContinuation(
    private val store: ConfigStore,

    private val keys: List<String>?,

    private val variant: Byte

) : suspend (CoroutineScope) -> Any? {

    // Variant 0 removes the keys on the context's store, 1 returns the stored values, 2 only their keys.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any variant other than 0 and 1, not only 2, falls through to the keys-only branch.
        return when (variant.toInt()) {
            0 -> {
                val context: Context = store.context
                StoreProviders.of(context).edit(
                    RemovePreferencesBlock(keys, null, 6.toByte()) as suspend (MutablePreferences) -> Unit
                )
            }
            1 -> {
                store.getValues(keys)
            }
            else -> {
                // The result must be a Map or the cast throws ClassCastException; keys.toList()
                // keeps the map's iteration order.
                val result = store.getValues(keys)
                (result as Map<*, *>).keys.toList()
            }
        }
    }
}
