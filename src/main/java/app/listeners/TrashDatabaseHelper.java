/*
 * Opens the db_trash SQLite database at version 1 and creates table tbl_trash. Each row holds an
 * auto-increment id plus filename, oldpath and note text.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TrashDatabaseHelper extends SQLiteOpenHelper {
    public final String createSql;

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL(this.createSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrades from version 1 or 2 rerun the CREATE statement, and any error, such as an
        // existing table, is ignored.
        if (oldVersion == 1 || oldVersion == 2) {
            try {
                database.execSQL(this.createSql);
            } catch (Exception e) {
            }
        }
    }

    public TrashDatabaseHelper(AppCompatActivity context) {
        super(context, "db_trash", null, 1);
        this.createSql = "CREATE TABLE tbl_trash(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,filename TEXT ,oldpath TEXT ,note TEXT )";
        // Opening the writable database here creates the file and runs onCreate on first use, so
        // the table exists once construction returns.
        getWritableDatabase();
    }
}
