/*
 * Finds .zip, .rar, .apk and .exe files at or above a spinner-chosen size by walking external
 * storage recursively, and shows them in a grid that switches between one and three columns.
 * loadFiles gives BackgroundTask two steps: scanDirectory fills a fresh list, and the second step
 * moves those results into the shared fileItems list that FolderListAdapter shows. Selection uses
 * each MediaItem's checked and checkVisible flags together with the activity's selectionMode and
 * selectedCount; onBackPressed resets them and the select-all box sets them. Listener classes
 * outside this file receive the activity and act on its public fields. The object in adView is
 * built in onCreate and has c, d and a called on pause, resume and destroy.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.FolderListAdapter;
import app.listeners.SpinnerAdapter;
import app.listeners.MediaItem;
import app.listeners.PathCount;
import app.listeners.FileUtils;
import app.listeners.LargeOtherFileActionListener;
import app.listeners.OtherFileOpenListener;
import app.listeners.OtherFileMoveToPopupListener;
import app.listeners.OtherFileMenuItemClickListener;
import app.listeners.OtherFileLongClickListener;
import app.listeners.LargeOtherFileItemClickListener;

public class F_LargeFile_Otherfile extends AppCompatActivity {

        public ArrayList<MediaItem> fileItems;
        public GridView gridView;
        public FolderListAdapter gridAdapter;
        public TextView emptyText;
        public ImageView backButton;
        public ImageView viewToggleButton;
        public int viewMode = 0; // 0: list, 1: grid
        public int selectionMode = 0; // 0: normal, 1: selection
        public CheckBox selectAllBox;
        public TextView selectedCountText;
        /**
         * Count shown by updateSelectedCount; select-all sets it to the list size and
         * onBackPressed sets it back to 0.
         */
        public int selectedCount = 0;
        public RelativeLayout bottomBar;
        public Spinner sizeSpinner;
        /**
         * Threshold in megabytes, read by scanDirectory on every call. The starting 30 is not
         * among the spinner options, so the first scan needs 31457280 bytes or more.
         */
        public int minSizeMb = 30;
        public ImageView moreButton;
        public RelativeLayout detailButton,shareButton,deleteButton;
        public g_2 adView;
        /**
         * Leaving selection mode unchecks and hides the check box of every item, restores the
         * toolbar icons, hides the bottom bar, select-all box and count text, and zeroes the
         * count. Outside selection mode, back starts MainActivity instead of using the default
         * handling.
         */
        @Override
        public final void onBackPressed() {
            if (selectionMode == 1) {
                selectionMode = 0;
                // An exception while clearing the flags is ignored, so the view reset still
                // happens.
                try{
                    for(int i = 0; i < fileItems.size(); i++){
                        MediaItem item = fileItems.get(i);
                        item.checked = 0;
                        item.checkVisible = 0;
                    }
                }catch (Exception e){}
                gridAdapter.notifyDataSetChanged();
                backButton.setVisibility(View.VISIBLE);
                viewToggleButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                selectAllBox.setVisibility(View.GONE);
                selectedCountText.setVisibility(View.GONE);
                selectedCount = 0;
            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_f__large_file__otherfile);

            backButton = (ImageView) findViewById(R.id.imageView6);
            selectAllBox = (CheckBox) findViewById(R.id.checkBox2);
            selectedCountText = (TextView) findViewById(R.id.textView30);
            viewToggleButton = (ImageView) findViewById(R.id.imageView7);
            moreButton = (ImageView) findViewById(R.id.imageView15);
            bottomBar = (RelativeLayout) findViewById(R.id.re_bottom);
            detailButton = (RelativeLayout) findViewById(R.id.re_detail);
            shareButton = (RelativeLayout) findViewById(R.id.re_share);
            deleteButton = (RelativeLayout) findViewById(R.id.re_delete);

            // UI ban đầu
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            emptyText = (TextView)findViewById(R.id.textView45);
            emptyText.setVisibility(View.GONE);

            // Spinner dung lượng
            final ArrayList<PathCount> sizeOptions = new ArrayList<>();
            // Options pair a label with a megabyte threshold in count; "All" is 0, and "> 50 MB"
            // means 52428800 bytes.
            sizeOptions.add(new PathCount("All",0));

            sizeOptions.add(new PathCount("> 5 MB",5));
            sizeOptions.add(new PathCount("> 10 MB",10));
            sizeOptions.add(new PathCount("> 20 MB",20));
            sizeOptions.add(new PathCount("> 50 MB",50));
            sizeSpinner = (Spinner) findViewById(R.id.spinner);
            sizeSpinner.setAdapter(new SpinnerAdapter(getApplicationContext(),sizeOptions));
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // minSizeMb must be set before loadFiles starts, because each scanDirectory
                    // call reads it while walking.
                    int selectedValue = sizeOptions.get(position).count;
                    minSizeMb = selectedValue;
                    loadFiles();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            fileItems = new ArrayList<>();
        // Both this arrow and imageView20 go to MainActivity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(F_LargeFile_Otherfile.this, moreButton);
                popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
                // Menu clicks are passed to a listener that is given this activity.
                popup.setOnMenuItemClickListener(new OtherFileMenuItemClickListener(F_LargeFile_Otherfile.this));
                popup.show();
            }
        });
            viewToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles viewMode between 0 (one column) and 1 (three columns), swaps
                    // the icon, and writes the mode to the adapter's viewType field.
                    if (viewMode == 0) {
                        viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                        gridView.setNumColumns(3);
                        viewMode = 1;
                    } else {
                        viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                        gridView.setNumColumns(1);
                        viewMode = 0;
                    }
                    gridAdapter.viewType = viewMode;
                }
            });

            selectAllBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking the box flags every item and sets the count to the list size, for
                    // example 7 items give "7 selected", then shows the bottom bar and hides the
                    // share button. Unchecking clears every flag, zeroes the count and hides the
                    // bar.
                    if (selectAllBox.isChecked()) {
                        selectedCount = fileItems.size();
                        updateSelectedCount(F_LargeFile_Otherfile.this);
                        bottomBar.setVisibility(View.VISIBLE);
                        for (int i = 0; i < fileItems.size(); i++) {
                            fileItems.get(i).checked = 1;
                        }
                        shareButton.setVisibility(View.GONE);
                    } else {
                        selectedCount = 0;
                        updateSelectedCount(F_LargeFile_Otherfile.this);
                        bottomBar.setVisibility(View.GONE);
                        for (int i = 0; i < fileItems.size(); i++) {
                            fileItems.get(i).checked = 0;
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            });

            ArrayAdapter<MediaItem> folderAdapter = new ArrayAdapter<MediaItem>(
                    getApplicationContext(),
                    android.R.layout.activity_list_item,
                    fileItems
            );

            gridView = (GridView) findViewById(R.id.gridview_album);

            gridView.setNumColumns(1);
            gridView.setAdapter(folderAdapter);

            // The adapter receives fileItems, the list that loadFiles later refills in place
            // before notifying it.
            gridAdapter = new FolderListAdapter(getApplicationContext(), fileItems);
            gridView.setAdapter(gridAdapter);
            gridAdapter.viewType = viewMode;
            gridAdapter.notifyDataSetChanged();

            // Long presses and taps go to listener classes that get this activity.
            gridView.setOnItemLongClickListener(new OtherFileLongClickListener(F_LargeFile_Otherfile.this));
            gridView.setOnItemClickListener(new LargeOtherFileItemClickListener(F_LargeFile_Otherfile.this));

            // The first scan starts here with minSizeMb still 30.
            loadFiles();
            // Each bottom-bar button hands this activity to its own listener class.
            detailButton.setOnClickListener(new LargeOtherFileActionListener(this));
            shareButton.setOnClickListener(new OtherFileOpenListener(this));
            deleteButton.setOnClickListener(new OtherFileMoveToPopupListener(this));
            /*
             * Khai báo biến và tạo đối tượng AdView
             -------------------------------------------------------------------------*/
            adView = new g_2(this);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in density-independent units, truncated: 720 px at density 2.0 gives 360.
            int adWidth = (int) (widthPixels / density);

            f_2 adSize = f_2.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            /*
             * Tải quảng cáo
             -------------------------------------------------------------------------*/

            e_2.a_2 builder = new e_2.a_2();

            e_2 adRequest = new e_2(builder);

            // Tải quảng cáo cho AdView
            adView.b(adRequest);
            // On the listener's e callback, the re_ads container, when present, is cleared and
            // adView is added to it.
            adView.setAdListener(new c_2() {
                @Override
                public void e() {
                        ViewGroup layout = findViewById(R.id.re_ads);
                        if (layout != null) {
                            layout.removeAllViews();
                            layout.addView(adView);
                        }
                }
            });
        }

        /**
         * Formats the count as "N selected"; callers update selectedCount first.
         */
        public static void updateSelectedCount(F_LargeFile_Otherfile activity) {
            activity.selectedCountText.setText(activity.selectedCount + " selected");
        }

        /**
         * Walks external storage for large archive and program files, then refreshes the list with
         * what was found.
         */
        public final void loadFiles(){
            final File sdcardDir = Environment.getExternalStorageDirectory();
            // A full recursive walk of external storage runs off the UI thread into a list of its
            // own, and each spinner change rescans the whole tree.
            final ArrayList<MediaItem> found = new ArrayList<>();
            new BackgroundTask(() -> scanDirectory(sdcardDir, found), () -> {
                // The second step clears fileItems in place and adds every match, so the adapter's
                // list object stays the same; the adapter is then notified and the empty label
                // set.
                if(fileItems!=null&&fileItems.size()>0){
                    fileItems.clear();
                }
                fileItems.addAll(found);
                gridAdapter.getClass();
                gridAdapter.notifyDataSetChanged();
                // The empty-state label shows only when the scan found nothing.
                if(fileItems.size()==0)emptyText.setVisibility(View.VISIBLE);else emptyText.setVisibility(View.GONE);
            }).execute();
        }
        /**
         * A directory recurses into each child, and a plain file is tested and, if it matches,
         * added to found. Any exception ends only the current call, and the parent's loop moves on
         * to the next sibling, so an unreadable entry drops just that entry or subtree.
         */
        public final void scanDirectory(File dir, ArrayList<MediaItem> found) {
            try {
                // Recomputed on each call; for example, 10 MB becomes 10485760 bytes.
                long minBytes = (long) minSizeMb * 1024 * 1024;
                if (dir.isDirectory()) {
                    // A directory whose path ends in "/Android" is not entered, so its whole
                    // subtree is skipped; "/AndroidData" does not match.
                    if(dir.getPath().endsWith("/Android"))return;
                    // If listFiles gives null, the loop below throws and the catch drops this
                    // subtree.
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        scanDirectory(file, found);
                    }
                } else {
                    // Matching is by the lowercased file name's ending, so neither "a.zip.txt"
                    // nor a file inside a folder named "x.apk" matches.
                    if (dir.getName().toLowerCase().endsWith(".zip")||dir.getName().toLowerCase().endsWith(".rar")||dir.getName().toLowerCase().endsWith(".apk")||dir.getName().toLowerCase().endsWith(".exe")) {
                        Date lastModDate = new Date(dir.lastModified());
                        // This list uses the 24-hour clock, as the image screen does.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String formattedDate = sdf.format(lastModDate);
                        // Files whose path contains "TrashFile" are dropped. The size test is
                        // minBytes <= length, so a file of exactly 20971520 bytes passes "> 20
                        // MB".
                        if(!dir.getPath().contains("TrashFile")&&minBytes<=dir.length())
                        {
                            // Each match gets id 0, its name, its length and an icon chosen by
                            // FileUtils.getFileIcon from the path.
                            found.add(new MediaItem(0L,dir.getName(),"",1, FileUtils.getFileIcon(this,dir.getPath()),0,dir.length(), dir.getPath(),formattedDate));
                        }
                    }
                }
            } catch (Exception e) {}
        }

    /**
     * adView.c is called before super.onPause, only when adView was set.
     */
    @Override
    public final void onPause() {
        g_2 adView = this.adView;
        if (adView != null) adView.c();
        super.onPause();
    }

    /**
     * adView.d is called after super.onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        g_2 adView = this.adView;
        if (adView != null) adView.d();
    }

    /**
     * adView.a is called before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        g_2 adView = this.adView;
        if (adView != null) adView.a();
        super.onDestroy();
    }
}
