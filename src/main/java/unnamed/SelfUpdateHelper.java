package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Update files live in the cache folder "updates", which the FileProvider paths resource shares. */
public final class SelfUpdateHelper {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static File resolveUpdateFile(Context context, String name) {
        // Only a plain file name is taken, so no name reaches outside the folder.
        if (name == null || name.trim().isEmpty() || !name.equals(new File(name).getName())) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), "updates"), name);
        return file.isFile() ? file : null;
    }
}
