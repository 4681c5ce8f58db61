package unnamed

import android.content.Context

class ConfigKeysContinuation(
    private val store: ConfigStore,

    private val keys: List<String>?,

    private val variant: Byte

) : suspend (cw) -> Any? {

    // Variant 0 runs f10 for the keys on the context's store, 1 returns the stored values, 2 only their keys.
    override suspend fun invoke(scope: cw): Any? {
        // Any variant other than 0 or 1 falls to the else branch.
        return when (variant.toInt()) {
            0 -> {
                val context: Context = store.context
                mb1.l(
                    StoreProviders.of(context),
                    f10(keys, null, 6.toByte())
                )
            }
            1 -> {
                store.getValues(keys)
            }
            else -> {
                val result = store.getValues(keys)
                // The result must be a Map, or the cast throws ClassCastException.
                SignatureListUtil.toList((result as Map<*, *>).keys)
            }
        }
    }
}
