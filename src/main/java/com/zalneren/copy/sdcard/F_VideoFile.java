/*
 * Lists the folders that hold videos in the MediaStore, one grid item per folder, with its video
 * count, total size, a thumbnail and the folder's modified date, and lets the user select folders
 * for the bottom-bar actions. loadVideos refills the files list in place. That list is shared with
 * albumVideoAdapter, which loadVideos also writes to and notifies, so the adapter must exist
 * before the first load. folderLevel records whether the folder list or a single folder is shown,
 * and resetToList returns to level 1. Back first leaves selection mode, then leaves an open
 * folder, then opens MainActivity.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.AlbumVideoAdapter;
import app.listeners.MediaItem;
import app.listeners.ShareVideoClickListener;
import app.listeners.VideoActionClickListener;
import app.listeners.VideoDetailsClickListener;
import app.listeners.VideoItemClickListener;
import app.listeners.VideoLongClickListener;
import app.listeners.VideoSelectAllMenuListener;

public class F_VideoFile extends AppCompatActivity {
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    public ImageView menuButton;
    /**
     * The same list object is held by albumVideoAdapter. At level 1 each entry is one bucket whose
     * mediaId is the bucket id.
     */
    public ArrayList<MediaItem> files;
    public RelativeLayout detailLayout, shareLayout, deleteLayout;
    public RelativeLayout bottomBar;
    public RelativeLayout re_textmain;
    public TextView tv_folder, tv_folder2;
    public ImageView homeButton;
    public ImageView viewModeButton;
    public GridView gridView;

    public int viewMode = 0;
    public int selectionMode = 0;
    public int selectedCount = 0;
    public AlbumVideoAdapter albumVideoAdapter;
    // 1 = folder list, 2 = inside a folder
    public int folderLevel = 1;

    /**
     * Only formats selectedCount, so a count of 4 shows "4 selected"; callers set the count first,
     * as the select-all handler does.
     */
    public static void updateSelectedCount(F_VideoFile activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // Selection mode wins over folder level, so one press leaves selection mode and a second
        // press leaves the folder.
        if (selectionMode == 1) {
            selectionMode = 0;
            try {
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                    // Clearing checkVisible hides every item's box as well as unchecking it.
                    files.get(i).checkVisible = 0;
                }
            } catch (Exception e){
                //none
            }
            albumVideoAdapter.notifyDataSetChanged();
            homeButton.setVisibility(View.VISIBLE);
            viewModeButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        }
        else if (folderLevel==2) {
            // An open folder returns to the folder list instead of leaving the screen.
            resetToList();
        }
        else {
            // At the folder list, back opens MainActivity instead of calling super, so this
            // activity is not finished here.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__video_file);

        homeButton = findViewById(R.id.imageView6);
        selectAllBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewModeButton = findViewById(R.id.imageView7);
        menuButton = findViewById(R.id.imageView15);

        bottomBar = findViewById(R.id.re_bottom);

        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        detailLayout = findViewById(R.id.re_detail);
        shareLayout = findViewById(R.id.re_share);
        deleteLayout = findViewById(R.id.re_delete);

        re_textmain = findViewById(R.id.re_textmain2);
        re_textmain.setVisibility(View.GONE);

        // tv_folder2 is the link back to the folder list; it starts in the c_text colour and
        // unclickable because the screen opens at level 1.
        tv_folder2 = findViewById(R.id.textView15);
        tv_folder2.setTextColor(getResources().getColor(R.color.c_text));
        tv_folder2.setOnClickListener(v -> {
           resetToList();
        });
        tv_folder2.setClickable(false);

        tv_folder = findViewById(R.id.textView151);

        files = new ArrayList<>();

        homeButton.setOnClickListener(view -> {
            // Home leaves an open folder first; only from the folder list does it open
            // MainActivity.
            if (folderLevel == 2) {
                resetToList();
            } else {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

            }
        });

        menuButton.setOnClickListener(v -> {
            //creating a popup menu
            PopupMenu popup = new PopupMenu(this, menuButton);
            //inflating menu from xml resource
            popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
            //adding click listener
            popup.setOnMenuItemClickListener(new VideoSelectAllMenuListener(this));

            //displaying the popup
            popup.show();
        });

        // Mode 1 gives three columns and mode 0 one column. displayMode mirrors the mode, and the
        // notify redraws the items in the new layout.
        viewModeButton.setOnClickListener(view -> {
            if (viewMode == 0) {
                viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                gridView.setNumColumns(3);
                viewMode = 1;
            } else {
                viewModeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                gridView.setNumColumns(1);
                viewMode = 0;
            }
            albumVideoAdapter.displayMode = viewMode;
            albumVideoAdapter.notifyDataSetChanged();
        });

        // Opens F_SearchFolder with the _style extra set to 2.
        findViewById(R.id.imageView71).setOnClickListener(view -> {
            Intent i = new Intent(getApplicationContext(), F_SearchFolder.class);
            i.putExtra("_style",2);
            startActivity(i);
        });

        // Checking marks every folder, sets the count to the list size, shows the bottom bar and
        // hides the share action. Unchecking zeroes the count and hides the bar.
        selectAllBox.setOnClickListener(view -> {
            if (selectAllBox.isChecked()) {
                selectedCount = files.size();
                updateSelectedCount(this);
                bottomBar.setVisibility(View.VISIBLE);
                for (int i = 0; i < files.size(); i++) files.get(i).checked = 1;
                shareLayout.setVisibility(View.GONE);
            } else {
                selectedCount = 0;
                updateSelectedCount(this);
                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < files.size(); i++) files.get(i).checked = 0;

            }
            albumVideoAdapter.notifyDataSetChanged();
        });

        ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item,files);
        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(arrayAdapter);

        albumVideoAdapter = new AlbumVideoAdapter(getApplicationContext(),files);
        gridView.setAdapter(albumVideoAdapter);
        albumVideoAdapter.displayMode = viewMode;
        albumVideoAdapter.notifyDataSetChanged();

        gridView.setOnItemLongClickListener(new VideoLongClickListener(this));

        gridView.setOnItemClickListener(new VideoItemClickListener(this));

        // Must follow the adapter setup above, because loadVideos sets albumVideoAdapter.infoMode
        // and notifies it.
        loadVideos();

        detailLayout.setOnClickListener(new VideoActionClickListener(F_VideoFile.this));
        shareLayout.setOnClickListener(new ShareVideoClickListener(F_VideoFile.this));
        deleteLayout.setOnClickListener(new VideoDetailsClickListener(F_VideoFile.this));

        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width is in density-independent units; for example, 1440 pixels at density 3.5 gives
        // 411 after truncation.
        int adWidth = (int) (widthPixels / density);
        // Get the adaptive ad size for the screen width.
        f_2 adSize = f_2.a(this, adWidth);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void e() {
                // The ad view enters the re_ads container only when the listener's e callback
                // runs, replacing whatever was there.
                RelativeLayout fl = findViewById(R.id.re_ads);
                if (fl != null) {
                    fl.removeAllViews();
                    fl.addView(adView);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pause the AdView.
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

    public g_2 adView;

    /**
     * The level is set back to 1 before the reload. The title bar and the back link are then reset
     * to their folder-list state.
     */
    public final void resetToList() {
        folderLevel = 1;
        loadVideos();
        re_textmain.setVisibility(View.GONE);
        tv_folder2.setTextColor(getResources().getColor(R.color.c_text));
        tv_folder2.setClickable(false);
    }

    @SuppressLint("Range")
    public final void loadVideos() {
        // Cleared in place so albumVideoAdapter, which holds this same list, sees the new groups.
        if(files!=null&&files.size()>0) files.clear();
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Ascending bucket id puts all videos of one folder in consecutive rows, and the grouping
        // loop below relies on that.
        final String cursorOrder = MediaStore.Video.Media.BUCKET_ID + " ASC";

        //cursor
        Cursor cur = getContentResolver().query(uri, null, "", null, cursorOrder);
        if (cur != null && cur.moveToFirst()) {
            // first video of the folder currently being counted
            File f = new File(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
            // Starting at the first row's bucket means that row joins the open group instead of
            // closing an empty one.
            long lastAlbumId = Integer.parseInt(cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID)));
            long folderSize = 0;
            int count = 0;

            do {
                String path_1 = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                int k = Integer.parseInt(cur.getString(cur.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID)));
                // Any path containing TrashFile is left out of every count and size.
                if(!path_1.contains("TrashFile")) {
                    File f_1 = new File(path_1);
                    long l1 = f_1.length();
                    Bitmap thumb = null;
                    // Folders are matched by the bucket id the rows are sorted on, so same-named
                    // folders in different places stay apart.
                    if(lastAlbumId == k){
                        // Zero-length files in the same bucket add to neither the size nor the
                        // count.
                        if(l1>0) {
                            folderSize += l1;
                            count++;
                        }
                    } else {
                        // A new bucket closes the open group. Trace: rows A(10 bytes), A(20), B(5)
                        // give A a count of 2 and a size of 30 when B arrives.
                        long lastModified = f.getParentFile().lastModified();
                        Date lastModDate = new Date(lastModified);
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String strDate = formatter.format(lastModDate);
                        Bitmap folderThumb = null;
                        try {
                            folderThumb = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        } catch (Exception e){
                            //none
                        }

                        // Groups whose total size is 0 are dropped from the list.
                        if(folderSize>0)
                            files.add(new MediaItem(lastAlbumId, f.getParentFile().getName(), "", count, folderThumb, 0, folderSize, f.getParentFile().getPath(), strDate));
                        lastAlbumId = k;
                        // The new group opens with this row already counted once and its length as
                        // the size; in the trace, B starts with count 1 and size 5.
                        count = 1;
                        f = f_1;
                        folderSize = l1;
                    }
                }
                // The final row flushes the group still open, also when that row is a trash path.
                if(cur.isLast()){
                    // In the trace, B(5) is the last row, so B is emitted here with count 1 and
                    // size 5.
                    long lastModified = f.getParentFile().lastModified();
                    Date lastModDate = new Date(lastModified);
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String strDate = formatter.format(lastModDate);
                    Bitmap thumb = null;
                    try {
                        thumb = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    } catch (Exception e){
                        //none
                    }
                    if(folderSize>0)
                        files.add(new MediaItem(lastAlbumId, f.getParentFile().getName(), "", count, thumb, 0, folderSize, f.getParentFile().getPath(), strDate));
                }
            } while (cur.moveToNext());
        }
        // The cursor is closed whether or not it had rows.
        if (cur != null) {
            cur.close();
        }
        // Reset so the adapter shows item counts again after a reload.
        albumVideoAdapter.infoMode = 0;
        albumVideoAdapter.notifyDataSetChanged();
    }
}
