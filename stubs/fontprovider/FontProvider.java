// Stand-in for another app's downloadable-font provider: answers only for the families it has. A
// query's family name, spaces dropped, names a file of the machine's DejaVu folder ("DejaVu Serif"
// is DejaVuSerif.ttf); a row for that file when it exists, an empty cursor when it doesn't.
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public final class FontProvider extends ContentProvider {

    public static final String FONT_FOLDER = "/usr/share/fonts/truetype/dejavu";

    /** The files that rows have named; a row's id is its file's place here. */
    private final List<File> served = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        File file = new File(FONT_FOLDER, selectionArgs[0].replace(" ", "") + ".ttf");
        if (file.isFile()) {
            if (!served.contains(file)) {
                served.add(file);
            }
            cursor.addRow(new Object[]{served.indexOf(file)});
        }
        return cursor;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(served.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
