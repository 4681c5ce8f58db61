package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

// Edits run on MutablePreferences; none of them suspends.

/** Kind 6 (the only one built): removes [keys], or every key when null. */
class RemovePreferencesBlock(private val keys: List<String>?, completion: Continuation<Any?>?, private val kind: Byte) :
    SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(preferences: Any?, completion: Any?): Any? =
        RemovePreferencesBlock(keys, completion as Continuation<Any?>, kind).also { it.preferences = preferences as MutablePreferences }
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val edited = preferences!!
        for (key in edited.asMap().keys) {
            if (keys == null || key.name in keys) edited.remove(key)
        }
        return Unit
    }
}

/** Kind 0 (the only one built): stores a long under [key], or removes the key for null. */
class PreferenceWriteBlock(
    private val key: Preferences.Key<*>,
    private val value: Long?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(preferences: Any?, completion: Any?): Any? =
        PreferenceWriteBlock(key, value, completion as Continuation<Any?>, kind)
            .also { it.preferences = preferences as MutablePreferences }.invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (value != null) preferences!![key as Preferences.Key<Long>] = value else preferences!!.remove(key)
        return Unit
    }
}
