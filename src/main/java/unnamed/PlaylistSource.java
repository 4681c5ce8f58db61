package unnamed;

import android.net.Uri;

import java.util.HashMap;

/** A media source made of playlists; its tracker keeps one bundle per playlist uri. */
public final class PlaylistSource {
    public static final class Tracker {
        public final HashMap<Uri, PlaylistBundle> playlistBundles = new HashMap<>();
    }

    public final Tracker tracker = new Tracker();
}
