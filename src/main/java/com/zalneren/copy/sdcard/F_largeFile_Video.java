/*
 * Lists videos from the device's MediaStore that meet a chosen minimum size, and lets the user
 * toggle list or grid layout and select videos for bulk actions. loadVideos queries the store,
 * filters rows, refills videoList and refreshes videoAdapter, which displays that same list
 * object. The size spinner sets minSizeMb and calls loadVideos again. Selection state is kept in
 * each MediaItem's checked and checkVisible flags and in selectMode and selectedCount. These
 * fields are public, and the click, long-click, menu and bottom-bar listener objects are each
 * handed this activity. The g_2 instance in adView is created in onCreate and called from the
 * pause, resume and destroy callbacks.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.FolderListAdapter;
import app.listeners.MediaItem;
import app.listeners.PathCount;
import app.listeners.SpinnerAdapter;
import app.listeners.LargeVideoActionClickListener;
import app.listeners.LargeVideoItemClickListener;
import app.listeners.LargeVideoLongClickListener;
import app.listeners.VideoMoveToTrashClickListener;
import app.listeners.VideoSelectMenuListener;
import app.listeners.VideoShareClickListener;

public class F_largeFile_Video extends AppCompatActivity {

    public ImageView homeButton;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public ImageView viewModeButton;
    public ImageView moreMenuButton;
    public RelativeLayout bottomBar;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public GridView videoGrid;
    /**
     * Built in onCreate over videoList itself, so loadVideos' clear and add calls only become
     * visible once notifyDataSetChanged runs.
     */
    public FolderListAdapter videoAdapter;
    public ArrayList<MediaItem> videoList;
    public TextView emptyView;

    public g_2 adView;

    /**
     * Kept in step with videoAdapter.viewType and with the grid's column count: 1 column when 0, 3
     * columns when 1.
     */
    public int viewMode = 0; // 0 = List, 1 = Grid
    /**
     * When 1, back press leaves selection instead of leaving the screen. The header controls are
     * hidden and the select-all box, count text and bottom bar are shown.
     */
    public int selectMode = 0; // 0 = Normal, 1 = Select
    public int selectedCount = 0;

    public Spinner sizeSpinner;
    /**
     * Starts at 30, but the spinner's item callback overwrites it with the chosen option's count
     * before each reload.
     */
    public int minSizeMb = 30;

    @Override
    public final void onPause() {
        // The null checks cover callbacks that run before onCreate has assigned adView.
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

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Leaving select mode clears the checked and visible flags on every item and restores the
        // header controls. The else branch opens MainActivity without calling super, so back never
        // simply finishes this activity.
        if (selectMode == 1) {
            selectMode = 0;
            // Any exception while resetting items is swallowed, so the toolbar and bottom bar are
            // still restored below.
            try {
                for (int i = 0; i < videoList.size(); i++) {
                    MediaItem mediaItem = videoList.get(i);
                    mediaItem.checked = 0;
                    mediaItem.checkVisible = 0;
                }
            } catch (Exception e) {
            }
            videoAdapter.notifyDataSetChanged();
            homeButton.setVisibility(View.VISIBLE);
            viewModeButton.setVisibility(View.VISIBLE);
            moreMenuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    /**
     * Static helper taking the activity explicitly. A selectedCount of 3, for example, shows "3
     * selected".
     */
    public static void updateSelectedCount(F_largeFile_Video activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.copyfiles.moveto.sdcard.R.layout.activity_f_large_file__video);

        homeButton = findViewById(com.copyfiles.moveto.sdcard.R.id.imageView6);
        selectAllCheckBox = findViewById(com.copyfiles.moveto.sdcard.R.id.checkBox2);
        selectedCountText = findViewById(com.copyfiles.moveto.sdcard.R.id.textView30);
        viewModeButton = findViewById(com.copyfiles.moveto.sdcard.R.id.imageView7);
        moreMenuButton = findViewById(com.copyfiles.moveto.sdcard.R.id.imageView15);
        bottomBar = findViewById(com.copyfiles.moveto.sdcard.R.id.re_bottom);
        detailLayout = findViewById(com.copyfiles.moveto.sdcard.R.id.re_detail);
        shareLayout = findViewById(com.copyfiles.moveto.sdcard.R.id.re_share);
        deleteLayout = findViewById(com.copyfiles.moveto.sdcard.R.id.re_delete);

        selectAllCheckBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        emptyView = findViewById(com.copyfiles.moveto.sdcard.R.id.textView45);
        emptyView.setVisibility(View.GONE);

        // Spinner setup
        final ArrayList<PathCount> sizeOptions = new ArrayList<>();
        // Each option's count is a threshold in megabytes. "All" uses 0, so every row that is not
        // a trash path passes the size filter.
        sizeOptions.add(new PathCount("All", 0));
        sizeOptions.add(new PathCount("> 10 MB", 10));
        sizeOptions.add(new PathCount("> 20 MB", 20));
        sizeOptions.add(new PathCount("> 30 MB", 30));
        sizeOptions.add(new PathCount("> 50 MB", 50));
        sizeSpinner = findViewById(com.copyfiles.moveto.sdcard.R.id.spinner);
        sizeSpinner.setAdapter(new SpinnerAdapter(getApplicationContext(), sizeOptions));
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the threshold by position from the same list that was given to the
                // SpinnerAdapter, so both lists must stay in the same order.
                minSizeMb = sizeOptions.get(position).count;
                // A full reload is run on each selection; the previous contents of videoList are
                // discarded.
                loadVideos();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        videoList = new ArrayList<>();
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        // A second view that also returns to MainActivity, the same as the home button.
        findViewById(com.copyfiles.moveto.sdcard.R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        // Popup Menu
        moreMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(F_largeFile_Video.this, moreMenuButton);
                popupMenu.getMenuInflater().inflate(com.copyfiles.moveto.sdcard.R.menu.poupup_menu, popupMenu.getMenu());
                // The popup's item handling lives in VideoSelectMenuListener, which gets this
                // activity so it can act on its public state.
                popupMenu.setOnMenuItemClickListener(new VideoSelectMenuListener(F_largeFile_Video.this));
                popupMenu.show();
            }
        });

        viewModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icon, the column count and viewMode together. The new mode is then
                // copied into the adapter so that it can pick its item layout.
                if (viewMode == 0) {
                    viewModeButton.setImageDrawable(getResources().getDrawable(com.copyfiles.moveto.sdcard.R.drawable.ic_gridview));
                    videoGrid.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewModeButton.setImageDrawable(getResources().getDrawable(com.copyfiles.moveto.sdcard.R.drawable.ic_listview));
                    videoGrid.setNumColumns(1);
                    viewMode = 0;
                }
                videoAdapter.viewType = viewMode;
            }
        });
        // Select All
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state has already flipped when onClick runs, so isChecked reports
                // the new state.
                if (selectAllCheckBox.isChecked()) {
                    // Check All
                    selectedCount = videoList.size();
                    updateSelectedCount(F_largeFile_Video.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).checked = 1;
                    }
                    // Share is hidden whenever select-all checks items. The uncheck branch does
                    // not change the share layout's visibility.
                    shareLayout.setVisibility(View.GONE);
                } else {
                    // Uncheck All
                    selectedCount = 0;
                    updateSelectedCount(F_largeFile_Video.this);
                    // With nothing checked the bottom bar is hidden, but select mode itself stays
                    // on until back is pressed.
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).checked = 0;
                    }
                }
                videoAdapter.notifyDataSetChanged();
            }
        });

        ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<MediaItem>(getApplicationContext(), android.R.layout.activity_list_item, videoList);
        videoGrid = findViewById(com.copyfiles.moveto.sdcard.R.id.gridview_album);
        videoGrid.setNumColumns(1);
        videoGrid.setAdapter(arrayAdapter);
        videoAdapter = new FolderListAdapter(getApplicationContext(), videoList);
        // Replaces the ArrayAdapter set just above. From here on the grid renders through
        // videoAdapter.
        videoGrid.setAdapter(videoAdapter);
        videoAdapter.viewType = viewMode;
        videoAdapter.notifyDataSetChanged();
        videoGrid.setOnItemLongClickListener(new LargeVideoLongClickListener(F_largeFile_Video.this));
        videoGrid.setOnItemClickListener(new LargeVideoItemClickListener(F_largeFile_Video.this));
        // The first load happens after the adapter is attached, because loadVideos calls
        // notifyDataSetChanged on it.
        loadVideos();

        // Bottom options
        detailLayout.setOnClickListener(new LargeVideoActionClickListener(F_largeFile_Video.this));
        shareLayout.setOnClickListener(new VideoShareClickListener(F_largeFile_Video.this));
        deleteLayout.setOnClickListener(new VideoMoveToTrashClickListener(F_largeFile_Video.this));

        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to density-independent units. For example, 1080 px
        // at density 3.0 gives 360, which is passed to f_2.a.
        int adWidth = (int) (adWidthPixels / density);
        f_2 adSize = f_2.a(this, adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(adRequestBuilder);
        adView.b(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void e() {
                // Looks up the container only when this callback runs, then clears it before
                // adding adView so the view is never added twice.
                RelativeLayout adContainer = findViewById(com.copyfiles.moveto.sdcard.R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    public final void loadVideos() {
        // Clearing in place keeps the list object that videoAdapter holds.
        if (videoList != null && videoList.size() > 0) {
            videoList.clear();
        }

        // Converts megabytes to bytes. For example, 20 gives 20 × 1024 × 1024 = 20,971,520, so a
        // 15 MB file (15,728,640 bytes) is skipped.
        long minSizeBytes = minSizeMb * 1024 * 1024;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Newest-modified rows come first, so videoList keeps that order.
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        final Cursor cursor = getContentResolver().query(uri, null, "", null, orderBy);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // BUCKET_ID is read as text and parsed; a row with no bucket id gets 0.
                    int itemID = cursor.isNull(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)) ? 0 : Integer.parseInt(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)));
                    // A continue inside do-while still runs cursor.moveToNext(), so skipped rows
                    // advance the cursor normally.
                    if (path.contains("TrashFile")) {
                        continue;
                    }
                    File file = new File(path);

                    // Filter by size
                    long fileSizeB = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));
                    if (fileSizeB < minSizeBytes) {
                        continue;
                    }

                    String title = file.getName();
                    // Unlike the size, the displayed date comes from the file on disk through
                    // File.lastModified, formatted for example as "Mar 4,2021 14:05".
                    Date lastModifiedDate = new Date(file.lastModified());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d,yyyy HH:mm");
                    String outputText = simpleDateFormat.format(lastModifiedDate);
                    // Each item starts with its checked and visible flags at their defaults. When
                    // select mode is active, items added by a reload are therefore not shown as
                    // selected.
                    videoList.add(new MediaItem(itemID, title, "", 1, null, 0, fileSizeB, file.getPath(), outputText));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor on both normal completion and a thrown parse
            // error.
            if (cursor != null) {
                cursor.close();
            }
        }
        videoAdapter.notifyDataSetChanged();
        // The empty view is shown only after filtering, so a threshold that excludes every video
        // also shows it.
        if (videoList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
