package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The preference plugin's API on the context's data store; an allow-list of null means all keys.
 * Each call runs its block to the end before it returns.
 */
@Suppress("UNCHECKED_CAST")
class ConfigStore(val context: Context) : PreferenceWriter {
    override val listEncoder = ListEncoder()

    fun getAll(allowList: List<String>?) = runBlocking(block = ConfigKeysContinuation(this, allowList, 1)) as Map<String, Any?>

    fun getKeys(allowList: List<String>?) = runBlocking(block = ConfigKeysContinuation(this, allowList, 2)) as List<String>

    fun clear(allowList: List<String>?) {
        runBlocking(block = ConfigKeysContinuation(this, allowList, 0))
    }

    fun setLong(key: String, value: Long) {
        runBlocking(block = StoreStringContinuation(key, this, value))
    }

    fun setStringList(key: String, value: List<String>) {
        runBlocking(block = SharedPreferencesSuspendTask(this, value, key, null, 7) as suspend CoroutineScope.() -> Any?)
    }

    /** The stored values under the allowed keys, lists decoded. */
    suspend fun getValues(keys: List<String>?): Map<String, Any?> {
        val values = HashMap<String, Any?>()
        for ((key, value) in StoreProviders.of(context).data.first().asMap()) {
            if (keys == null || key.name in keys) {
                values[key.name] = if (value is String && value.startsWith(LIST_PREFIX)) {
                    listEncoder.decode(value.substring(LIST_PREFIX.length))
                } else {
                    value
                }
            }
        }
        return values
    }

    override fun writeString(key: String, value: String, completion: Continuation<Any?>): Any? =
        suspend { StoreProviders.of(context).edit { it[stringPreferencesKey(key)] = value } }
            .startCoroutineUninterceptedOrReturn(completion)

    private companion object {
        // The prefix SharedPreferencesSuspendTask puts before a list.
        const val LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"
    }
}

/** Stores a string in the writer's store, with its own continuation; lists go through [listEncoder]. */
interface PreferenceWriter {
    val listEncoder: ListEncoder

    fun writeString(key: String, value: String, completion: Continuation<Any?>): Any?
}
