package unnamed;

import android.net.Uri;

/** A media playlist of a source, by its uri. */
public final class PlaylistEntry {
    public final Uri uri;
    public final PlaylistSource owner;

    public PlaylistEntry(Uri uri, PlaylistSource owner) {
        this.uri = uri;
        this.owner = owner;
    }
}
