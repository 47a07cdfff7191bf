/*
 * Finds .doc, .docx, .txt, .pdf, .xls and .xlsx files anywhere under external storage whose size
 * reaches a spinner-chosen threshold, and shows them as a list or three-column grid with a
 * selection mode and an ad view. onCreate binds the views and listeners and calls loadFiles.
 * loadFiles runs scanDirectory through BackgroundTask into a fresh list, then copies it into the
 * fileItems list that FolderListAdapter shares. Selection state sits in each MediaItem's checked
 * and checkVisible fields plus selectionMode and selectedCount; onBackPressed and the select-all
 * box reset or set them. The listener classes are built with this activity, and the ad view
 * receives its lifecycle calls.
 */
package com.zalneren.copy.sdcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.appcompat.app.AppCompatActivity;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.DocumentActionListener;
import app.listeners.DocumentDeleteClickListener;
import app.listeners.DocumentShareClickListener;
import app.listeners.FileUtils;
import app.listeners.FolderListAdapter;
import app.listeners.LargeFileItemClickListener;
import app.listeners.LargeFileLongClickListener;
import app.listeners.LargeFileSelectionMenuListener;
import app.listeners.MediaItem;
import app.listeners.PathCount;
import app.listeners.SpinnerAdapter;

public class F_LargeFile_Document extends AppCompatActivity {

    /**
     * Rows shown by the grid. FolderListAdapter holds this same object, so loadFiles refills it in
     * place.
     */
    public ArrayList<MediaItem> fileItems;
    public GridView gridView;
    public TextView emptyText;

    public g_2 adView;

    //UI
    public ImageView homeButton;
    public ImageView viewToggleButton;
    public ImageView moreButton;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public RelativeLayout bottomBar;
    public RelativeLayout detailButton;
    public RelativeLayout shareButton;
    public RelativeLayout deleteButton;

    //Spinner
    public Spinner sizeSpinner;
    /**
     * Minimum size in megabytes used by scanDirectory. It starts at 30, which no spinner entry
     * here offers, and is replaced by the selected entry's count; 0 (All) admits every size.
     */
    public int minSizeMb = 30;

    //Data
    public FolderListAdapter adapter;
    /**
     * 0 means one column and 1 means three. The toggle button flips it and copies it into
     * adapter.viewType.
     */
    public int viewMode = 0;
    /**
     * 1 during selection and 0 otherwise. onBackPressed reads it to decide whether the back key
     * only clears selection.
     */
    public int selectionMode = 0;
    public int selectedCount = 0;

    /**
     * Formats the count as, say, "2 selected". Callers set selectedCount first, so the label
     * matches the field.
     */
    public static void updateSelectedCount(F_LargeFile_Document activity) {
        String info = activity.selectedCount + " selected";
        activity.selectedCountText.setText(info);

    }

    @Override
    public final void onBackPressed() {
        // In selection mode, back unchecks and hides every item's check box, restores the toolbar
        // icons, and hides the bottom bar, select-all box and count.
        if (selectionMode == 1) {
            selectionMode = 0;

            // Exceptions while clearing items are swallowed so the view reset below still happens.
            try {
                for (int i = 0; i < fileItems.size(); i++) {
                    MediaItem item = fileItems.get(i);
                    item.checked = 0;
                    item.checkVisible = 0;
                }
            } catch (
                    Exception e) {

            }
            adapter.notifyDataSetChanged();

            homeButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);

            selectAllCheckBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;

        } else {
            // Starts MainActivity without calling super.onBackPressed, so the default back
            // behaviour is skipped.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set view screen
        setContentView(R.layout.activity_f__large_file__document);
        homeButton = (ImageView) findViewById(R.id.imageView6);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        selectedCountText = (TextView) findViewById(R.id.textView30);
        viewToggleButton = (ImageView) findViewById(R.id.imageView7);
        moreButton = (ImageView) findViewById(R.id.imageView15);

        bottomBar = (RelativeLayout) findViewById(R.id.re_bottom);
        detailButton = (RelativeLayout) findViewById(R.id.re_detail);
        shareButton = (RelativeLayout) findViewById(R.id.re_share);
        deleteButton = (RelativeLayout) findViewById(R.id.re_delete);

        selectAllCheckBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        emptyText = findViewById(R.id.textView45);
        emptyText.setVisibility(View.GONE);

        //minsize Spinner
        final List < PathCount > spinnerItems = new ArrayList < PathCount > ();
        // The spinner positions follow this list order. Each count is in megabytes; for example,
        // "> 50 MB" gives 52,428,800 bytes in scanDirectory.
        spinnerItems.add(new PathCount("All", 0));
        spinnerItems.add(new PathCount("> 5 MB", 5));
        spinnerItems.add(new PathCount("> 10 MB", 10));
        spinnerItems.add(new PathCount("> 20 MB", 20));
        spinnerItems.add(new PathCount("> 50 MB", 50));

        sizeSpinner = (Spinner) findViewById(R.id.spinner);

        // Creating adapter for spinner
        SpinnerAdapter dataAdapter = new SpinnerAdapter(getApplicationContext(), spinnerItems);

        // attaching data adapter to spinner
        sizeSpinner.setAdapter(dataAdapter);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView <? > av, View v, final int index, long arg3) {
                // Stores the chosen threshold and starts a new scan. Index 1 sets 5, so files
                // under 5,242,880 bytes are dropped.
                minSizeMb = spinnerItems.get(index).count;
                loadFiles();
            }

            @Override
            public void onNothingSelected(AdapterView <? > arg0) {

            }

        });

        // Created before the adapter wraps it and before loadFiles writes into it.
        fileItems = new ArrayList < MediaItem > ();

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });


        // Gives a second view the same action as the home button.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        };
        findViewById(R.id.imageView20).setOnClickListener(backListener);


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(F_LargeFile_Document.this, moreButton);

                //inflating menu from xml
                popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new LargeFileSelectionMenuListener(F_LargeFile_Document.this));

                //displaying the popup
                popup.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alternates between one column with the grid icon shown and three columns with
                // the list icon shown.
                if (viewMode == 0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;

                } else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }
                adapter.viewType = viewMode;

            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all marks every item, sets the count to the list size and hides the share
                // button. Clearing unmarks every item, zeroes the count and hides the bottom bar.
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = fileItems.size();
                    updateSelectedCount(F_LargeFile_Document.this);
                    bottomBar.setVisibility(View.VISIBLE);

                    for (int i = 0; i < fileItems.size(); i++) {
                        MediaItem item = fileItems.get(i);
                        item.checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectedCount(F_LargeFile_Document.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < fileItems.size(); i++) {
                        MediaItem item = fileItems.get(i);
                        item.checked = 0;
                    }
                }
                // Redraws rows so their check marks follow the items' checked values.
                adapter.notifyDataSetChanged();
            }
        });

        ArrayAdapter < MediaItem > aa = new ArrayAdapter < > (
                getApplicationContext(),
                android.R.layout.activity_list_item,
                fileItems

        );

        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(aa);
        // Shares fileItems, so the refill in loadFiles needs only notifyDataSetChanged afterwards.
        adapter = new FolderListAdapter(getApplicationContext(), fileItems);
        gridView.setAdapter(adapter);
        adapter.viewType = viewMode;
        adapter.notifyDataSetChanged();
        gridView.setOnItemLongClickListener(new LargeFileLongClickListener(F_LargeFile_Document.this));
        gridView.setOnItemClickListener(new LargeFileItemClickListener(F_LargeFile_Document.this));
        // This first scan uses the starting value of 30 MB; a spinner selection later rescans with
        // that entry's value.
        loadFiles();

        // Each bottom-bar button gets a listener constructed with this activity.
        detailButton.setOnClickListener(new DocumentActionListener(F_LargeFile_Document.this));
        shareButton.setOnClickListener(new DocumentShareClickListener(F_LargeFile_Document.this));
        deleteButton.setOnClickListener(new DocumentDeleteClickListener(F_LargeFile_Document.this));

        // Create an ad.
        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in density-independent units. For example, 1440 px at density 4.0 gives
        // 360.
        int adWidth = (int)(widthPixels / density);
        adView.setAdSize(f_2.a(this, adWidth));
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        // Load an ad and show it once it has loaded.
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
        // The callback empties the re_ads container and adds adView. The null check avoids a
        // failure if the layout lacks that view.
        adView.setAdListener(new c_2() {

            @Override
            public void e() {

                RelativeLayout frameLayout = (RelativeLayout)findViewById(R.id.re_ads);
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Each lifecycle override forwards to adView under a null check. Here a() runs before
        // super.onDestroy, and in onResume d() runs after super.onResume.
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

    public final void loadFiles() {
        // The scan walks the whole external storage tree off the UI thread into a list of its
        // own, from onCreate and from each spinner change.
        final ArrayList<MediaItem> found = new ArrayList<>();
        new BackgroundTask(() -> scanDirectory(Environment.getExternalStorageDirectory(), found), () -> {
            // fileItems changes only here, after the scan has filled found, so the grid is not
            // refilled row by row while the scan runs. Each call has its own found list, and each
            // completion replaces the whole list.
            if (fileItems != null && fileItems.size() > 0) {
                fileItems.clear();
            }
            fileItems.addAll(found);
            // The adapter shares the fileItems list, so it only needs a change notification
            // after it has been refilled in place.
            adapter.notifyDataSetChanged();

            // The empty-state text shows only when the scan found no matching file.
            if (fileItems.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }).execute();

    }

    public final void scanDirectory(File dir, ArrayList<MediaItem> found) {
        try {
            // Recomputed on every recursive call from the current minSizeMb. For example, 50 MB is
            // 52,428,800 bytes, computed in int and then widened.
            long minFilesize = minSizeMb * 1024 * 1024;

            if (dir.isDirectory()) {
                // Any directory whose path ends in /Android is skipped along with its whole
                // subtree, at any depth.
                if (dir.getPath().endsWith("/Android")) {
                    return;
                }
                // listFiles can return null for a directory that cannot be listed. The loop then
                // throws, and this call's own catch ends only this directory, because each
                // recursion level has its own try.
                File[] f = dir.listFiles();
                for (File fi: f)
                    scanDirectory(fi, found);

            } else {

                // This is an extension check on the file name, so a folder name such as "x.pdf/"
                // makes no file under it match.
                if (dir.getName().toLowerCase().endsWith(".doc") || dir.getName().toLowerCase().endsWith(".docx") || dir.getName().toLowerCase().endsWith(".txt") || dir.getName().toLowerCase().endsWith(".pdf") || dir.getName().toLowerCase().endsWith(".xlsx") || dir.getName().toLowerCase().endsWith(".xls")) {

                    // The date comes from the file's last-modified time, formatted with no comma
                    // between day and year.
                    Date date = new Date(dir.lastModified());
                    SimpleDateFormat format = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String dateText = format.format(date);

                    // Trash paths are excluded and the size test is inclusive. With 5 MB chosen, a
                    // file of exactly 5,242,880 bytes is kept; All gives 0, so every matching file
                    // passes.
                    if (!dir.getPath().contains("TrashFile") && minFilesize <= dir.length()) {
                        // A scanned file has no media-store row, so its id is 0 and FileUtils
                        // picks the icon from the path.
                        found.add(new MediaItem(0L, dir.getName(), "", 1, FileUtils.getFileIcon(this, dir.getPath()), 0, dir.length(), dir.getPath(), dateText));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
