/*
 * Builds the home dashboard. It fills the internal-storage arc and the SD card bar from StatFs,
 * counts images, videos and audio through MediaStore queries, and walks the storage tree for
 * documents, archives and apks in a background task. It also sums the Download and TrashFile
 * folders. Each tile handler except the SD card row's stores its destination in targetIntent and
 * calls requestStorageAccess, which either navigates at once or asks for access. onActivityResult
 * (code 2296) and onRequestPermissionsResult (code 200) then finish that same navigation, going
 * through interstitialAd.e when that field is non-null and through startActivity otherwise.
 */
package com.zalneren.copy.sdcard;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.copyfiles.moveto.sdcard.R;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.FileUtils;
import app.listeners.InterstitialLoadCallback;
import app.listeners.MediaItem;
import app.listeners.SdCardOpenListener;

public class MainActivity extends AppCompatActivity {
    //ad
    public g_2 adView;
    /**
     * Only read in this class, never assigned here. When non-null, every navigation path calls its
     * e instead of starting targetIntent directly.
     */
    public j2.a_2 interstitialAd;

    /**
     * Starts false and changes only in onRequestPermissionsResult for request code 200, so it
     * keeps its last value for any other code.
     */
    public boolean storagePermissionGranted = false;
    /**
     * Passed to requestPermissions with code 200 only below Android R. Only the result for index
     * 0, WRITE_EXTERNAL_STORAGE, is looked at.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CLEAR_APP_CACHE};
    /**
     * The pending destination shared between a tile click and the permission callbacks. It is set
     * before requestStorageAccess and read again when the result arrives, so the last tile clicked
     * wins.
     */
    public Intent targetIntent;

    //Storage
    public ArrayList<MediaItem> trashFiles;
    /**
     * Filled once in onCreate by collectDownloads and collectTrash; the tiles show each list's
     * size and the sum of its items' sizeBytes.
     */
    public ArrayList<MediaItem> downloadFiles;


    //File Categories
    public int documentsFilesCount = 0, apksFilesCount = 0, archivesFilesCount = 0;
    /**
     * Written by countMediaFiles during the storage walk and read in the task's completion
     * callback. Nothing resets them, so a second walk would add onto the first.
     */
    public long documentsFilesSize = 0, apksFilesSize = 0, archivesFilesSize = 0;

    /**
     * Fills every dashboard figure synchronously except the document, apk and archive totals,
     * which appear when the background walk finishes. It then wires the tile click handlers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Passes this activity to InterstitialLoadCallback, so the callback receives the activity
        // along with the load result.
        final e_2 adRequest = new e_2(new e_2.a_2());
        j2.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new InterstitialLoadCallback(this));

        adView = new g_2(this);
        // Calculate ad size from the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int adWidthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is converted from pixels to density-independent units and truncated, e.g. 1080
        // px at density 2.625 gives 411.43, stored as 411.
        int adWidth = (int) (adWidthPixels / density);
        adView.setAdSize(f_2.a(this, adWidth));


        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        e_2.a_2 adRequestBuilder = new e_2.a_2();
        e_2 adRequest2 = new e_2(adRequestBuilder);
        adView.b(adRequest2);
        // The view is built and handed its request before it is in any layout; it only enters
        // re_ads when this listener's e runs.
        adView.setAdListener(new c_2() {
            public final void e() {

                // Gets the ad container defined in layout.
                RelativeLayout adContainer = findViewById(R.id.re_ads);

                // Clear adContainer prior to adding new adView
                if (adContainer != null) {
                    // Removing first matters if e runs more than once: adView would still be the
                    // container's child, and adding a view that already has a parent throws.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });

        // Example: with 64 GB total and 16 GB free, bytesUsed is 48 GB and percent is 75.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double bytesAvailable = stat.getFreeBytes();
        double bytesUsed = stat.getTotalBytes() - bytesAvailable;
        // A second StatFs on the same path, so this equals stat.getTotalBytes().
        double bytesTotal = new StatFs(
                Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
        // The int cast truncates, so 74.9% shows as 74.
        int percent = (int) (100.0 * bytesUsed / bytesTotal);

        ArcProgress simpleArcProgress = findViewById(R.id.arc_progress);
        simpleArcProgress.setProgress(percent);

        ((TextView) findViewById(R.id.textView4)).setText(
                "" + formatSize(bytesTotal));
        ((TextView) findViewById(R.id.textView9)).setText(
                "" + formatSize(bytesUsed));

        boolean isSdcardAvailable = false;

        try {
            // hasSdCard also fills the SD card bar and labels as a side effect. Any exception it
            // lets out leaves the flag false, so the row is shown as having no card.
            isSdcardAvailable = hasSdCard();
        } catch (Exception e) {
        }

        // With a card, clicks go to SdCardOpenListener; without one, the row is made unclickable
        // and relabelled.
        if (isSdcardAvailable) {
            findViewById(R.id.ln_sdcard).setOnClickListener(new SdCardOpenListener(this));
        } else {
            findViewById(R.id.ln_sdcard).setClickable(false);
            ((TextView) findViewById(R.id.textView6)).setText("No SD card");
        }

        // Count file images
        int imagesCount = 0;
        long imagesSize = 0;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA};

            // A null cursor throws here and is swallowed, so the count stays at 0.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                File file = new File(filePath);

                // File.length returns 0 for a path that does not exist, so such rows still raise
                // the count but add nothing to the size.
                imagesSize += file.length();
                imagesCount++;
            }
            cursor.close();
        } catch (Exception e) {
        }

        //File Image:
        ((TextView) findViewById(R.id.textView13)).setText("" + imagesCount + " item");
        ((TextView) findViewById(R.id.textView11)).setText("" +
                FileUtils.formatSize(imagesSize));

        //File video
        int videosCount = 0;
        long videosSize = 0;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.Media.DATA};

            // Same query-and-sum pattern as the images block, over the video store.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                File file = new File(filePath);

                videosSize += file.length();
                videosCount++;
            }
            cursor.close();
        } catch (Exception e) {
        }

        //File Video:
        ((TextView) findViewById(R.id.textView40)).setText("" + videosCount + " item");
        ((TextView) findViewById(R.id.textView38)).setText("" +
                FileUtils.formatSize(videosSize));

        //File Audio
        int audiosCount = 0;
        long audiosSize = 0;
        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Audio.Media.DATA};

            // Same pattern again, over the audio store.
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                File file = new File(filePath);

                audiosSize += file.length();
                audiosCount++;
            }
            cursor.close();
        } catch (Exception e) {
        }

        //File Audio:
        ((TextView) findViewById(R.id.textView41)).setText("" + audiosCount + " item");
        ((TextView) findViewById(R.id.textView43)).setText("" +
                FileUtils.formatSize(audiosSize));


        //File Document
        // The walk of the whole storage tree runs off the UI thread; the tiles show its totals
        // once it is done.
        new BackgroundTask(() -> countMediaFiles(Environment.getExternalStorageDirectory()), () -> {
            //File Document:
            ((TextView) findViewById(R.id.textView45)).setText(
                    "" + documentsFilesCount + " item");
            ((TextView) findViewById(R.id.textView46)).setText(
                    "" + FileUtils.formatSize(documentsFilesSize));
            //File Apks:
            ((TextView) findViewById(R.id.textView48)).setText("" + apksFilesCount + " item");
            ((TextView) findViewById(R.id.textView59)).setText("" +
                    FileUtils.formatSize(apksFilesSize));
            //File Archives
            ((TextView) findViewById(R.id.textView61)).setText(
                    "" + archivesFilesCount + " item");
            ((TextView) findViewById(R.id.textView60)).setText("" +
                    FileUtils.formatSize(archivesFilesSize));
        }).execute();

        //Thư mục tải
        //khai báo
        TextView tv_count_download = findViewById(R.id.textView54);
        TextView tv_size_download = findViewById(R.id.textView55);

        long total_download = 0;

        // A fresh list is needed because collectDownloads only appends.
        downloadFiles = new ArrayList<>();
        collectDownloads(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // An empty folder, or one that could not be listed, leaves both labels blank rather than
        // showing zero.
        if (downloadFiles.size() > 0) {
            tv_count_download.setText("" + downloadFiles.size() + " item");

            for (int i = 0; i < downloadFiles.size(); i++) {

                total_download += downloadFiles.get(i).sizeBytes;
            }
            tv_size_download.setText("/ " +
                    FileUtils.formatSize(total_download));
        } else {
            tv_count_download.setText("");
            tv_size_download.setText("");
        }

        //Thùng rác
        //khai báo
        TextView tv_count_trash = findViewById(R.id.textView57);
        TextView tv_size_trash = findViewById(R.id.textView58);

        long total_trash = 0;

        trashFiles = new ArrayList<>();
        // The same folder name is excluded from the category totals by countMediaFiles.
        File pathTrash = new File(Environment.getExternalStorageDirectory(), "TrashFile");
        collectTrash(pathTrash);
        if (trashFiles.size() > 0) {
            tv_count_trash.setText("" + trashFiles.size() + " item");

            for (int i = 0; i < trashFiles.size(); i++) {

                total_trash += trashFiles.get(i).sizeBytes;
            }
            tv_size_trash.setText("/ " +
                    FileUtils.formatSize(total_trash));
        } else {
            tv_count_trash.setText("");
            tv_size_trash.setText("");
        }

        //Permission to access
        //storage
        findViewById(R.id.re_storage).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Each tile follows this pattern: set targetIntent first, because
                // requestStorageAccess and the later permission callbacks navigate to whatever it
                // holds.
                targetIntent = new Intent(getApplicationContext(), F_InternalStorage.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //images

        findViewById(R.id.re_file_images).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_ImagesFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //video

        findViewById(R.id.re_file_video).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_VideoFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //music

        findViewById(R.id.re_file_music).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_Audio.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //document

        findViewById(R.id.re_file_document).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_DocumentFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //apk file

        findViewById(R.id.re_file_apkfile).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_Apks.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //other file

        findViewById(R.id.re_file_otherfile).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_OtherFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //download file

        findViewById(R.id.imageView43).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_DownloadFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //trash file

        findViewById(R.id.imageView44).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_TrashFile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //Large audio

        findViewById(R.id.re_large_audio).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_LargeFile_Audio.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //Large video

        findViewById(R.id.re_large_video).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_largeFile_Video.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //Large image

        findViewById(R.id.re_large_image).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_LargeFile_Image.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //Large document

        findViewById(R.id.re_large_document).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_LargeFile_Document.class);
                requestStorageAccess(MainActivity.this);
            }
        });

        //Large other

        findViewById(R.id.re_large_otherfile).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                targetIntent = new Intent(getApplicationContext(), F_LargeFile_Otherfile.class);
                requestStorageAccess(MainActivity.this);
            }
        });

    }

    /**
     * Static but bound to one activity, whose fields it reads. From Android R on, it checks
     * all-files access: if access is held, it navigates now; otherwise it opens the system
     * settings screen and leaves navigation to onActivityResult. Below R it always issues the
     * runtime request, and navigation waits for onRequestPermissionsResult. Exceptions on the R
     * path are swallowed, so a failure just does nothing.
     */
    public static void requestStorageAccess(MainActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                if (Environment.isExternalStorageManager()) {
                    if (activity.targetIntent != null) {
                        j2.a_2 interstitialAd = activity.interstitialAd;
                        // A null targetIntent skips navigation entirely, even when access is
                        // already held.
                        if (interstitialAd != null) {
                            interstitialAd.e(activity);
                        } else {
                            activity.startActivity(activity.targetIntent);
                        }
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The data URI names this app's package, e.g. package name com.example.app
                    // gives "package:com.example.app", so settings opens this app's own entry.
                    intent.setData(Uri.parse(String.format("package:%s", activity.getApplicationContext().getPackageName())));
                    // 2296 must match the request code checked in onActivityResult.
                    activity.startActivityForResult(intent, 2296);
                }
            } catch (Exception ex) {
            }
        } else {
            ActivityCompat.requestPermissions(activity, activity.storagePermissions, 200);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outcome is read from isExternalStorageManager, not from resultCode, so only the
        // current access state decides.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (targetIntent != null) {

                        try {
                            if (interstitialAd != null) {
                                interstitialAd.e(this);
                            } else {
                                startActivity(targetIntent);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only the first requested permission decides the result.
            this.storagePermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        // This check runs for any request code, using whatever value the flag already holds.
        if (!this.storagePermissionGranted) {
            Toast.makeText(this, "Allow permission access!", Toast.LENGTH_SHORT).show();
        } else if (targetIntent != null) {
            try {
                j2.a_2 interstitialAd2 = this.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.e(this);
                } else {
                    startActivity(targetIntent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scans the entries of /storage and takes the first one the platform reports as removable; an
     * exception for one entry is logged and the scan continues. When that path still exists, it
     * fills progressBar and the textView8/textView30 labels with the card's used and total sizes.
     */
    public final boolean hasSdCard() {
        File storageDir = new File("/storage");

        String sdcardpath = "";
        if (storageDir.exists()) {
            for (File card : storageDir.listFiles()) {
                if (card.exists()) {
                    try {
                        if (Environment.isExternalStorageRemovable(card)) {
                            sdcardpath = card.getAbsolutePath();
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e("TAG", ex.toString());
                    }
                }

            }
        }
        // True is returned once a removable path was found, even if the existence check below
        // fails and the bar is left untouched.
        if (!sdcardpath.isEmpty()) {
            File tempFile = new File(sdcardpath);
            if (tempFile.exists()) {
                StatFs stat1 = new StatFs(tempFile.getPath());
                long blockSize = stat1.getBlockSizeLong();
                long totalBlocks = stat1.getBlockCountLong();
                long availableBlocks = stat1.getAvailableBlocksLong();
                // Both totals are block counts times block size, e.g. 7,812,500 blocks of 4096
                // bytes give 32,000,000,000 bytes.
                long totalBytes = totalBlocks * blockSize;
                long usedBytes = totalBytes - (availableBlocks * stat1.getBlockSizeLong());

                // Integer division truncates: 12 GB used of 32 GB gives 1200/32 = 37.5, stored as
                // 37.
                long p = (100 * usedBytes) / totalBytes;

                ProgressBar progressBar = findViewById(R.id.progressBar);
                progressBar.setProgress((int) p);

                ((TextView) findViewById(R.id.textView8)).setText(
                        "" + FileUtils.formatSize(usedBytes));
                ((TextView) findViewById(R.id.textView30)).setText(
                        "/ " + FileUtils.formatSize(totalBytes));
            }

            return true;
        } else
            return false;
    }


    /**
     * Picks the largest power of 1024 not above the size and prints the scaled value with up to
     * two decimals and grouping separators. The unit index comes from the base-1024 logarithm,
     * truncated toward zero.
     */
    public static String formatSize(final double size) {

        // Also keeps zero out of log10, which would give negative infinity.
        if (size <= 0) return "0 Bytes";

        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // Example: 1,572,864 bytes gives log base 1024 of about 2.06, so 2, then 1,572,864 /
        // 1,048,576 = 1.5, printed as "1.5 MB"; 500 gives 0 and "500 Bytes".
        final int digitBlocks = (int) (Math.log10(size) / Math.log10(1024));
        final double calculatedSize = size / Math.pow(1024, digitBlocks);
        final DecimalFormat formatter = new DecimalFormat("#,##0.##");

        return formatter.format(calculatedSize) + " " + units[digitBlocks];
    }

    /**
     * super is not called, so back does not finish this activity; it opens ExitApp on top instead.
     */
    @Override
    public final void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), ExitApp.class));


    }

    @Override
    public final void onDestroy() {
        // The view is called before super.onDestroy, and in onPause before super.onPause, while
        // onResume calls it only after super.onResume.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    //Lấy dữ liệu thư mục tải
    public final void collectDownloads(File fileOrDirectory) {
        // Recursively appends every regular file under the given path to downloadFiles, recording
        // name, length and path. Each call catches its own exceptions, so a failure inside one
        // subdirectory drops only the rest of that directory, and items already added stay.
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    {
                        if (child.isDirectory()) {
                            collectDownloads(child);
                        } else {
                            downloadFiles.add(new MediaItem(1,
                                    child.getName(), "",
                                    1, null,
                                    0, child.length(),
                                    child.getPath(), ""));

                        }
                    }
                }
            } else if (fileOrDirectory.isFile()) {
                // Covers a path that is itself a file, so passing a single file yields one item.
                downloadFiles.add(new MediaItem(1, fileOrDirectory.getName(), "",
                        1, null, 0,
                        fileOrDirectory.length(),
                        fileOrDirectory.getPath(), ""));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sorts files into the document, archive and apk totals by the name's extension, as their
     * screens list them. Any folder whose path ends in "/Android" is skipped.
     */
    public final void countMediaFiles(File fileOrDirectory) {

        try {
            // Every child is recursed into, so plain files reach the else branch one call deeper.
            if (fileOrDirectory.isDirectory()) {
                if (!fileOrDirectory.getPath().endsWith("/Android")) {
                    for (File child : fileOrDirectory.listFiles()) {
                        countMediaFiles(child);
                    }
                }

            } else {
                //document file
                if ((fileOrDirectory.getName().toLowerCase().endsWith(".doc")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".docx")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".txt")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".pdf")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".xlsx")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".xls"))) {

                    // Names are compared in lower case, so "Report.PDF" counts as a document. The
                    // test excludes a path like /storage/emulated/0/TrashFile/a.pdf, and also any
                    // path that merely contains TrashFile in a folder or file name.
                    if (!fileOrDirectory.getPath().contains("TrashFile")) {
                        documentsFilesCount++;
                        documentsFilesSize += fileOrDirectory.length();
                    }

                } else if ((fileOrDirectory.getName().toLowerCase().endsWith(".zip")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".rar")) ||
                        (fileOrDirectory.getName().toLowerCase().endsWith(".exe"))) {
                    // ".exe" files are counted with the archives.
                    if (!fileOrDirectory.getPath().contains("TrashFile")) {
                        archivesFilesCount++;
                        archivesFilesSize += fileOrDirectory.length();
                    }
                } else if ((fileOrDirectory.getName().toLowerCase().endsWith(".apk"))) {
                    //khong lay file trong thung rac
                    if (!fileOrDirectory.getPath().contains("TrashFile")) {
                        // The branches are tried in order and the extension sets do not overlap,
                        // so each file adds to at most one total; other extensions add to none.
                        apksFilesCount++;
                        apksFilesSize += fileOrDirectory.length();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public final void collectTrash(File fileOrDirectory) {
        // Same walk as collectDownloads, but it fills trashFiles and has the same per-call
        // exception handling.
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    {
                        if (child.isDirectory()) {
                            collectTrash(child);
                        } else {
                            trashFiles.add(new MediaItem(1, child.getName(),
                                    "", 1, null, 0,
                                    child.length(), child.getPath(), ""));
                        }
                    }
                }
            } else if (fileOrDirectory.isFile()) {

                // A single file passed as the root becomes one item.
                trashFiles.add(new MediaItem(1, fileOrDirectory.getName(), "",
                        1, null, 0, fileOrDirectory.length(),
                        fileOrDirectory.getPath(), ""));
            }
        } catch (Exception e) {
        }
    }
}
