package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/** One data store per store file, in the app's files folder. */
object StoreProviders {
    private val stores = HashMap<File, DataStoreCore>()

    @Synchronized
    fun of(context: Context): DataStoreCore {
        val file = File(context.filesDir, "FlutterSharedPreferences.preferences_pb")
        return stores.getOrPut(file) { DataStoreCore(file, CoroutineScope(Dispatchers.IO + SupervisorJob())) }
    }
}
