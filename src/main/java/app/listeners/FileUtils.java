package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class FileUtils {

    /**
     * Every checked entry (checked == 1) adds one to the folder count, its itemCount to the file
     * count and its sizeBytes to the byte total. Two checked entries of 3 and 5 items and 1024 and
     * 512 bytes show "8 files, 2 folders" and "1.5 kB".
     */
    public static void showMultiDetails(AppCompatActivity context, ArrayList<MediaItem> fileItems) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = DialogLayouts.DialogInflater.inflate(factory, R.layout.popup_detail_munti_select, null, builder);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        TextView count = (TextView) bg2.b(0, window, dialogView, R.id.textView33);
        TextView size1 = (TextView) dialogView.findViewById(R.id.textView35);
        View cancel1 = dialogView.findViewById(R.id.textView36);
        cancel1.setOnClickListener(new DismissClickListener(dialog));

        // mCount holds the byte total; as a long it can exceed Integer.MAX_VALUE bytes.
        long mCount = 0;
        int aFolder = 0;
        int aFile = 0;

        for (int i = 0; i < fileItems.size(); i++) {
            MediaItem item = fileItems.get(i);
            if (item.checked == 1) {
                aFolder++;
                aFile += item.itemCount;
                mCount += item.sizeBytes;
            }
        }

        String str_count = FileUtils.formatSize(mCount);
        // size1 receives the counts and count receives the formatted byte total.
        size1.setText(aFile + " files, " + aFolder + " folders");
        count.setText(str_count);
    }

    /**
     * Shows the details of the last checked entry, since each later match overwrites isSelectItem.
     * With no checked entry, the fields of a freshly built MediaItem are shown. The item count is
     * always followed by " file", whatever the number.
     */
    public static void showSingleDetails(AppCompatActivity context, ArrayList<MediaItem> fileItems) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = DialogLayouts.DialogInflater.inflate(factory, R.layout.popup_detail_one_select, null, builder);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        TextView name1 = (TextView) bg2.b(0, window, dialogView, R.id.textView331);
        TextView size1 = (TextView) dialogView.findViewById(R.id.textView3311);
        TextView date1 = (TextView) dialogView.findViewById(R.id.textView33);
        TextView count1 = (TextView) dialogView.findViewById(R.id.textView35);
        TextView path = (TextView) dialogView.findViewById(R.id.textView351);
        View cancel1 = dialogView.findViewById(R.id.textView36);
        // This dialog's cancel view gets a DetailsDialogCancelListener, not the
        // DismissClickListener used by the multi-select dialog.
        cancel1.setOnClickListener(new DetailsDialogCancelListener(dialog));

        MediaItem isSelectItem = new MediaItem();
        for (int i = 0; i < fileItems.size(); i++) {
            MediaItem item = fileItems.get(i);
            if (item.checked == 1)
                isSelectItem = item;
        }

        name1.setText(isSelectItem.name);
        size1.setText(FileUtils.formatSize(isSelectItem.sizeBytes));
        date1.setText(isSelectItem.dateText);
        count1.setText(isSelectItem.itemCount + " file");
        path.setText(isSelectItem.path);
    }

    /**
     * The source is always path, and its parent folder becomes the oldpath column. fileName only
     * sets the name the file gets in the trash. Any exception is logged under "tag" and never
     * reaches the caller.
     */
    public static void moveToTrash(AppCompatActivity context, String path, String fileName) {
        try {
            File mFolder1 = new File(Environment.getExternalStorageDirectory(), "TrashFile");
            if (!mFolder1.exists()) {
                // If the folder still does not exist after mkdirs, renameTo below returns false
                // and the method stops there.
                mFolder1.mkdirs();
            }
            String sFolder = mFolder1.getAbsolutePath();
            File file_folder2 = new File(sFolder);

            if (!file_folder2.exists()) {
                file_folder2.mkdirs();
            }

            File filename = new File(path);
            File moved = new File(sFolder + "/" + fileName);
            // A name already in the trash gets a number, as a(1).txt, so no trashed file is
            // written over; the row records the name the file has in the trash.
            for (int n = 1; moved.exists(); n++) {
                // With a.txt and a(1).txt already in the trash, n runs 1 then 2 and the file lands
                // as a(2).txt.
                moved = new File(sFolder, numberedName(fileName, n));
            }
            // A file that could not be moved, as across volumes, stays where it is, unrecorded.
            if (!filename.renameTo(moved)) {
                return;
            }
            // Remember the original folder so the file can be restored from the trash
            SQLiteOpenHelper helper = new TrashDatabaseHelper(context);
            // File objects keep their path, so filename still names the old location after the
            // rename and its parent is the original folder.
            String oldPath = filename.getParentFile().getPath();
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            try {
                values.put("filename", moved.getName());
                values.put("oldpath", oldPath);
                // The note column is always stored empty here.
                values.put("note", "");
                db.insert("tbl_trash", null, values);
                db.close();
            } catch (Exception ignored) {
            }
        } catch (Exception localException) {
            // String.valueOf turns a null exception message into the text "null".
            Log.e("tag", String.valueOf(localException.getMessage()));
        }
    }

    /**
     * Puts "(n)" before the last dot of a name, or at its end: numberedName("a.txt", 2) gives
     * "a(2).txt".
     */
    public static String numberedName(String name, int n) {
        // Only the last dot counts, so "a.tar.gz" gives "a.tar(1).gz". A name without a dot gets
        // the number at its end, and ".nomedia" gives "(1).nomedia" because its dot is at index 0.
        int dot = name.lastIndexOf(".");
        return dot < 0 ? name + "(" + n + ")" : name.substring(0, dot) + "(" + n + ")" + name.substring(dot);
    }

    /**
     * Formats a byte count in 1024-based units with up to two decimals.
     */
    public static String formatSize(long size) {

        // The guard also keeps Math.log10 from receiving zero or a negative number.
        if (size <= 0) return "0 Bytes";

        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};

        // digitGroups is the power of 1024 at or below size. For 1536 the log ratio is about 1.06,
        // cast down to 1, so 1536 / 1024 = 1.5 and the result is "1.5 kB". For 1023 it is 0,
        // giving "1,023 Bytes".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));


        // The pattern groups thousands and drops trailing zeros, so 2048 bytes prints "2 kB"
        // rather than "2.00 kB". Separators follow the default locale.
        DecimalFormat mTwo = new DecimalFormat("#,##0.##");

        String mValue = mTwo.format((size / Math.pow(1024, digitGroups)));

        return mValue + " " + units[digitGroups];
    }

    /**
     * Returns a bundled icon for document, archive, json, txt and apk paths, and null for rtf,
     * audio, image, video and unknown ones. Because contains() matches substrings anywhere, ".doc"
     * also catches ".docx", and a folder named "x.pdf" gives every file inside it the PDF icon.
     * decodeResource builds a new bitmap on each call; nothing is cached here.
     */
    public static Bitmap getFileIcon(Context context, String path) {
        Bitmap bitmap;

        if (path.contains(".doc") || path.contains(".docx")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_word);
        } else if (path.contains(".pdf")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_pdf);
        } else if (path.contains(".ppt") || path.contains(".pptx")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_ppt);
        } else if (path.contains(".xls") || path.contains(".xlsx")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_xls);
        } else if (path.contains(".zip") || path.contains(".rar")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_zip);
        } else if (path.contains(".json")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_json);
        } else if (path.contains(".rtf") || path.contains(".wav") || path.contains(".mp3") || path.contains(".gif")
                || path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
            bitmap = null;
        } else if (path.contains(".txt")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_txt);
        } else if (path.contains(".3gp") || path.contains(".mpg")
                || path.contains(".mpeg") || path.contains(".mpe")
                || path.contains(".mp4") || path.contains(".avi")) {
            bitmap = null;
        } else if (path.contains(".apk")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_file_apk);
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Every space becomes an underscore, so "my file.txt" gives "my_file.txt"; tabs and other
     * whitespace are kept. name must not be null.
     */
    public static String replaceSpaces(String name) {
        String result;

        if (name.contains(" ")) {
            result = name.replace(" ", "_");
        } else {
            result = name;
        }

        return result;
    }


    public static void shareFile(AppCompatActivity context, String path) {
        try {
            // Allow file:// uris to be handed to other apps on newer Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // The method is hidden API, so it is reached by reflection. If the lookup or
                    // the call fails, the stack trace is printed and sharing goes on.
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            File file = new File(path);
            String type = "*/*";
            Uri uri = Uri.fromFile(file);

            if (path.contains(".doc") || path.contains(".docx")) {
                type = "application/msword";
            } else if (path.contains(".pdf")) {
                type = "application/pdf";
            } else if (path.contains(".ppt") || path.contains(".pptx")) {
                type = "application/vnd.ms-powerpoint";
            } else if (path.contains(".xls") || path.contains(".xlsx")) {
                type = "application/vnd.ms-excel";
            } else if (path.contains(".zip")) {
                type = "application/zip";
            } else if (path.contains(".rar")) {
                type = "application/x-rar-compressed";
            } else if (path.contains(".rtf")) {
                type = "application/rtf";
            } else if (path.contains(".wav") || path.contains(".mp3")) {
                // Both .wav and .mp3 are sent as "audio/x-wav".
                type = "audio/x-wav";
            } else if (path.contains(".gif")) {
                type = "image/gif";
            } else if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
                type = "image/*";
            } else if (path.contains(".txt")) {
                type = "text/plain";
            } else if (path.contains(".3gp") || path.contains(".mpg") || path.contains(".mpeg") || path.contains(".mpe") || path.contains(".mp4") || path.contains(".avi")) {
                type = "video/*";
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(type);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "Share file"));
        } catch (Exception e) {
            Toast.makeText(context, "Do not share file.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openFile(AppCompatActivity context, File url) {
        try {
            // Allow file:// uris to be handed to other apps on newer Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Uri uri = Uri.fromFile(url);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any earlier flags. The later addFlags calls OR
            // FLAG_ACTIVITY_NEW_TASK on top, so the read grant is kept.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type;

            if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
                type = "application/msword";
            } else if (url.toString().contains(".pdf")) {
                type = "application/pdf";
            } else if (url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
                type = "application/vnd.ms-powerpoint";
            } else if (url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
                type = "application/vnd.ms-excel";
            } else if (url.toString().contains(".zip")) {
                type = "application/zip";
            } else if (url.toString().contains(".rar")) {
                type = "application/x-rar-compressed";
            } else if (url.toString().contains(".rtf")) {
                type = "application/rtf";
            } else if (url.toString().contains(".wav") || url.toString().contains(".mp3")) {
                type = "audio/x-wav";
            } else if (url.toString().contains(".gif")) {
                type = "image/gif";
            } else if (url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
                type = "image/jpeg";
            } else if (url.toString().contains(".txt")) {
                type = "text/plain";
            } else if (url.toString().contains(".3gp") || url.toString().contains(".mpg") || url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
                type = "video/*";
            } else if (url.toString().contains(".apk")) {
                type = "application/vnd.android.package-archive";
                intent.setDataAndType(uri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returning here keeps the shared setDataAndType and startActivity below from
                // running a second time.
                return;
            } else {
                type = "*/*";
            }
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Children are deleted before their folder because File.delete fails on a non-empty folder.
     * The method stops at the first failure and returns false, and anything removed before that
     * stays removed. For a folder d holding f, f is deleted first, then d.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) {
            // list() returns null when the folder cannot be read; such a folder is not deleted.
            String[] children = fileOrDirectory.list();
            if (children == null)
                return false;
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i])))
                    return false;
            }
        }

        return fileOrDirectory.delete();
    }

    /**
     * For jpg, jpeg and png, Glide loads the file into imageView asynchronously at 250 by 250,
     * center-cropped, showing loader meanwhile and ic_folder on error. Audio and video paths get a
     * mini thumbnail built on the calling thread. imageView is used only in the image branch.
     */
    public static Bitmap loadThumbnail(final Context context, final String path, ImageView imageView) {
        Bitmap bitmap;

        if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
            // Images are loaded straight into the view, so no bitmap is returned
            File file = new File(path);
            Glide.with(context).load(file).placeholder(R.drawable.loader).error(R.drawable.ic_folder)
                    .override(250, 250).centerCrop().into(imageView);
            bitmap = null;
        } else if (path.contains(".wav") || path.contains(".mp3") || path.contains(".3gp") || path.contains(".mpg") || path.contains(".mpeg") || path.contains(".mpe") || path.contains(".mp4") || path.contains(".avi")) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        } else {
            bitmap = null;
        }

        return bitmap;
    }
}
