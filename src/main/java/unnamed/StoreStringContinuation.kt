package unnamed

import android.content.Context

class StoreStringContinuation(

    private val key: String,

    private val provider: ConfigStore,

    private val durationMillis: Long

) : suspend (cw) -> Any? {

    /**
     * Runs r51 with the eq1-derived key and durationMillis on the context's store.
     */
    override suspend fun invoke(scope: cw): Any? {
        val prefKey = eq1(key)
        val context: Context = provider.context
        val store = StoreProviders.of(context)
        val action = r51(prefKey, durationMillis, null)
        return mb1.l(store, action)
    }
}
