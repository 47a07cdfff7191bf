package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.zalneren.copy.sdcard.F_TrashFile;

import java.io.File;

public final class TrashRestoreListener implements View.OnClickListener
{
    public final F_TrashFile trash;

    public TrashRestoreListener(F_TrashFile trash)
    {
        this.trash = trash;
    }

    @Override
    public void onClick(View v)
    {
        // Restore selected files
        for (int i = trash.files.size() - 1; i >= 0; i--)
        {
            if (trash.files.get(i).checked == 1)
            {
                String path = trash.files.get(i).path;
                String fileName = trash.files.get(i).name;

                try
                {
                    // A new helper is opened for each restored file; the database is closed after
                    // the lookup.
                    SQLiteOpenHelper helper = new TrashDatabaseHelper(trash);
                    SQLiteDatabase db = helper.getReadableDatabase();

                    String restorePath = "";

                    // Get saved restore path from database
                    try
                    {
                        // The lookup is by the name in the trash, which no two trashed files
                        // share.
                        Cursor cursor = db.rawQuery(
                                "select * from tbl_trash where filename = ? LIMIT 1",
                                new String[]{fileName}
                        );
                        // Column 2 holds the original folder; if no row exists the empty string is
                        // kept and the default folder is used.
                        if (cursor.moveToFirst())
                            restorePath = cursor.getString(2);
                        cursor.close();
                        db.close();
                    }
                    catch (Exception e) {}

                    String targetRoot;

                    // Use default recovery folder if path is empty
                    if (restorePath.length() > 0)
                    {
                        targetRoot = restorePath;
                    }
                    else
                    {
                        File recoveryFolder = new File(
                                Environment.getExternalStorageDirectory(), "RecoveryFile"
                        );

                        if (!recoveryFolder.exists())
                            recoveryFolder.mkdirs();

                        targetRoot = recoveryFolder.getAbsolutePath();
                    }

                    File targetFolder = new File(targetRoot);

                    if (!targetFolder.exists())
                        targetFolder.mkdirs();

                    // Rename file if a file with the same name already exists
                    if (targetFolder.isDirectory())
                    {
                        // The number counts up past every name taken, e.g. a.txt becomes a(1).txt,
                        // or a(2).txt where a(1).txt exists too; the suffix goes before the last
                        // dot, so archive.tar.gz becomes archive.tar(1).gz.
                        String trashedName = fileName;
                        for (int n = 1; new File(targetFolder, fileName).exists(); n++)
                        {
                            fileName = FileUtils.numberedName(trashedName, n);
                        }
                    }

                    // Move file back to target location; a file that can't be moved keeps its
                    // record and its row, unticked.
                    if (!new File(path).renameTo(new File(targetRoot + "/" + fileName)))
                    {
                        trash.files.get(i).checked = 0;
                        continue;
                    }

                    // Remove database entry
                    db = helper.getReadableDatabase();

                    try
                    {
                        db.delete(
                                "tbl_trash",
                                "filename == ?",
                                new String[]{trash.files.get(i).name}
                        );
                        db.close();
                    }
                    catch (Exception e) {}
                }
                catch (Exception e)
                {
                    Log.e("tag", String.valueOf(e.getMessage()));
                }

                // Remove file from list after restore
                trash.files.remove(i);
            }
        }

        // Reset UI after restore
        trash.selectionMode = 0;
        trash.homeButton.setVisibility(View.VISIBLE);
        trash.viewModeButton.setVisibility(View.VISIBLE);
        trash.menuButton.setVisibility(View.VISIBLE);
        trash.bottomBar.setVisibility(View.GONE);
        trash.selectAllBox.setVisibility(View.GONE);
        trash.selectedCountText.setVisibility(View.GONE);
        trash.selectedCount = 0;
        // The rows left lose their check boxes, as on leaving selection mode with back.
        for (int j = 0; j < trash.files.size(); j++) {
            trash.files.get(j).checkVisible = 0;
        }
        trash.fileAdapter.notifyDataSetChanged();
    }
}
