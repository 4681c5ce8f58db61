package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation

/** Starts intents built from argument maps on [dispatcher]. */
class IntentHost(private val context: Context, val dispatcher: CoroutineDispatcher) {

    /** Starts the intent of [arguments] ("action", "data"); [callback] gets the outcome. */
    @Suppress("UNCHECKED_CAST")
    fun start(arguments: Map<*, *>, callback: (Result<Unit>) -> Unit) {
        runBlocking(block = SharedPreferencesSuspendTask(this, callback, arguments, null, 5) as suspend CoroutineScope.() -> Any?)
    }

    fun deliverIntent(intent: Intent) = context.startActivity(intent)
}

/** Kind 4 (the only one built): the intent of [arguments]. */
class IntentBuildBlock(
    private val host: IntentHost,
    private val arguments: Map<*, *>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        IntentBuildBlock(host, arguments, completion as Continuation<Any?>, kind).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Started from the host's context, which need not be an activity.
        return Intent(arguments["action"] as String?)
            .setData((arguments["data"] as String?)?.let(Uri::parse))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
