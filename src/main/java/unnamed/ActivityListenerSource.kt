package unnamed

import android.app.Activity
import android.os.IBinder
import androidx.core.util.Consumer
import androidx.window.sidecar.SidecarDisplayFeature
import androidx.window.sidecar.SidecarInterface
import androidx.window.sidecar.SidecarWindowLayoutInfo
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Executor

/** Window layouts of activities, from [registry]. */
class ActivityListenerSource(val registry: ListenerRegistry) {
    /** The activity's layouts, as lists of display features, while the flow is collected. */
    fun windowLayoutInfo(activity: Activity): Flow<Any?> =
        ChannelBackedFlow(SharedPreferencesSuspendTask(this, activity, null, 8))
}

/** Hands layouts from the device's window sidecar to the registered listeners. */
class ListenerRegistry(private val sidecar: SidecarInterface) {
    /** Each listener, with the window it listens to and the executor it is called on. */
    val listeners = HashMap<Consumer<Any?>, Pair<IBinder?, Executor>>()

    init {
        sidecar.setSidecarCallback { token, layout -> layoutChanged(token, layout) }
    }

    /** Registers [listener] and gives it the activity's current layout on [executor]. */
    @Synchronized
    fun register(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        val token = activity.window.attributes.token
        listeners[listener] = Pair(token, executor)
        val features = features(sidecar.getWindowLayoutInfo(token))
        executor.execute { listener.accept(features) }
    }

    @Synchronized
    fun unregister(listener: Consumer<Any?>) {
        listeners.remove(listener)
    }

    /** Gives the window's new layout to each listener registered for that window. */
    @Synchronized
    private fun layoutChanged(token: IBinder?, layout: SidecarWindowLayoutInfo) {
        val features = features(layout)
        for ((listener, window) in listeners.entries.toList()) {
            if (window.first == token) window.second.execute { listener.accept(features) }
        }
    }

    private fun features(layout: SidecarWindowLayoutInfo): List<SidecarDisplayFeature> =
        layout.displayFeatures.filter { OriginFeaturePredicate.FEATURE_FILTER.invoke(it) == true }
}

/** Kind 1 (the only one built): runs each command on the calling thread. */
class ListenerExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

class UnregisterAction(private val source: ActivityListenerSource, private val listener: Consumer<Any?>) : () -> Unit {
    override fun invoke() = source.registry.unregister(listener)
}
