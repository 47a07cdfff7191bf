package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Stand-in for the device's media provider (authority "media"), which the host here lacks: each
 * query scans shared storage for the images, videos or audio files that its uri names, puts them
 * in an in-memory SQLite table with the columns Android gives them, and runs the query's own
 * projection, selection and sort order on it.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] IMAGES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO = {"mp4", "3gp", "mkv", "avi", "mov", "webm", "mpg", "mpeg"};
    private static final String[] AUDIO = {"mp3", "wav", "m4a", "aac", "ogg", "flac", "amr", "mid"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The volume segment is ignored, so internal and external uris both list shared storage,
        // unlike Android's provider, which keeps them apart.
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        String[] extensions = kind.equals("images") ? IMAGES : kind.equals("video") ? VIDEO : kind.equals("audio") ? AUDIO : null;
        if (extensions == null) {
            return null;
        }
        ArrayList<File> files = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), extensions, files);
        Collections.sort(files);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, album_id INTEGER, album TEXT, artist TEXT, duration INTEGER)");
        for (File file : files) {
            File folder = file.getParentFile();
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            int folderId = folder.getPath().toLowerCase(Locale.ROOT).hashCode();
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_display_name", name);
            row.put("title", name.substring(0, name.lastIndexOf('.')));
            row.put("mime_type", kind.replace("images", "image") + "/" + extension.replace("jpg", "jpeg"));
            row.put("_size", file.length());
            // This is the file's modification time, not when Android's provider indexed the file.
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("bucket_id", String.valueOf(folderId));
            row.put("bucket_display_name", folder.getName());
            row.put("album_id", folderId);
            row.put("album", folder.getName());
            row.put("artist", "<unknown>");
            row.put("duration", durationMillis(file));
            db.insert("files", null, row);
        }
        Cursor result = db.query("files", projection, selection == null || selection.isEmpty() ? null : selection,
                selectionArgs, null, null, sortOrder);
        MatrixCursor rows = new MatrixCursor(result.getColumnNames(), result.getCount());
        while (result.moveToNext()) {
            Object[] row = new Object[result.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                int type = result.getType(i);
                row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) result.getLong(i) : type == Cursor.FIELD_TYPE_NULL ? null : result.getString(i);
            }
            rows.addRow(row);
        }
        result.close();
        db.close();
        return rows;
    }

    private static void scan(File folder, String[] extensions, ArrayList<File> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, extensions, found);
            } else {
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) {
                        found.add(child);
                        break;
                    }
                }
            }
        }
    }

    /** The duration that an MP4-family file's movie header gives, or 0. */
    private static long durationMillis(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) Math.min(in.length(), 1 << 20)];
            in.readFully(data);
            for (int i = 4; i + 24 < data.length; i++) {
                if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                    int v1 = data[i + 4] == 1 ? 8 : 0;
                    long timescale = readInt(data, i + 16 + v1);
                    long duration = v1 == 0 ? readInt(data, i + 20) : (readInt(data, i + 28) << 32) | readInt(data, i + 32);
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                }
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    private static long readInt(byte[] data, int at) {
        return ((data[at] & 0xFFL) << 24) | ((data[at + 1] & 0xFFL) << 16) | ((data[at + 2] & 0xFFL) << 8) | (data[at + 3] & 0xFFL);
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
