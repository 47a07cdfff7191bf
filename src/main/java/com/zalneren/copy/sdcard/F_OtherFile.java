/*
 * Shows a list or grid of .zip, .rar and .exe files found on external storage, lets the user
 * select them, and hosts a banner ad. onCreate wires the views, gives the shared fileItems list to
 * a DocumentAdapter, and starts a background scan whose completion refreshes the adapter and shows
 * or hides the empty text. The public fields selectionMode, selectedCount and each item's checked
 * flag are shared with the listener classes, which all receive this activity. A back press while
 * selecting clears those flags and restores the toolbar; otherwise it opens MainActivity. Ad
 * lifecycle calls are forwarded from onPause, onResume and onDestroy.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.MenuItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.OtherFileItemClickListener;
import app.listeners.OtherFileActionListener;
import app.listeners.OtherFileShareListener;
import app.listeners.FileItem;
import app.listeners.OtherFileMoveToTrashClickListener;
import app.listeners.DocumentAdapter;

public class F_OtherFile extends AppCompatActivity {

    /**
     * Filled by scanFiles and read by the listeners through this activity; changes appear on
     * screen only after fileAdapter.notifyDataSetChanged.
     */
    public ArrayList<FileItem> fileItems;
    public ImageView homeButton;
    public CheckBox selectAllCheckBox;
    public TextView selectionCountText;
    public ImageView viewToggleButton;
    public ImageView menuButton;
    public RelativeLayout bottomBar;
    public RelativeLayout detailButton;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteButton;
    public TextView emptyView;
    public g_2 adView;
    public DocumentAdapter fileAdapter;
    public GridView gridView;
    // 0 = list, 1 = grid with three columns
    public int viewMode = 0;
    // 1 while items are being selected
    public int selectionMode = 0;
    /**
     * Select-all sets this to the list size; deselect-all and leaving selection mode set it back
     * to 0.
     */
    public int selectedCount = 0;

    /**
     * Static so listener classes holding the activity can refresh the label; a count of 3 shows "3
     * selected".
     */
    public static void updateSelectionLabel(F_OtherFile activity) {
        activity.selectionCountText.setText(activity.selectedCount + " selected");
    }

    /**
     * The first back press while selecting only leaves selection mode; this activity is not
     * finished in either branch, so it stays on the back stack under MainActivity.
     */
    @Override
    public final void onBackPressed() {
        if (selectionMode == 1) {
            selectionMode = 0;
            // Any exception ends the reset loop early, and the UI restore below still runs.
            try {
                for (int i = 0; i < fileItems.size(); i++) {
                    FileItem item = fileItems.get(i);
                    item.checked = 0;
                    item.selectable = 0;
                }
            } catch (Exception ignored) {
            }
            fileAdapter.notifyDataSetChanged();
            // Brings back the browsing toolbar and hides the bottom bar, the select-all box and
            // the counter.
            homeButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectionCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_f__other_file);
        // The empty text and the selection widgets start hidden, so the screen opens in browsing
        // mode.
        emptyView = (TextView) findViewById(R.id.textView39);
        emptyView.setVisibility(View.GONE);
        homeButton = (ImageView) findViewById(R.id.imageView6);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        selectionCountText = (TextView) findViewById(R.id.textView30);
        viewToggleButton = (ImageView) findViewById(R.id.imageView7);
        menuButton = (ImageView) findViewById(R.id.imageView15);
        bottomBar = (RelativeLayout) findViewById(R.id.re_bottom);
        detailButton = (RelativeLayout) findViewById(R.id.re_detail);
        shareLayout = (RelativeLayout) findViewById(R.id.re_share);
        deleteButton = (RelativeLayout) findViewById(R.id.re_delete);
        selectAllCheckBox.setVisibility(View.GONE);
        selectionCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        fileItems = new ArrayList<>();
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(F_OtherFile.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
                // Menu item clicks go to MenuItemClickListener, which receives this activity.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(F_OtherFile.this));
                popupMenu.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Starting from 0, a press shows the grid icon, sets three columns and sets mode
                // 1; the next press goes back to one column and mode 0.
                if (viewMode == 0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }
                // The adapter's mode is synced and the rows already drawn are redrawn in it.
                fileAdapter.viewMode = viewMode;
                fileAdapter.notifyDataSetChanged();
            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Checking the box marks every item, so 12 files show "12 selected", and hides the
                // share action. Unchecking clears all marks and hides the bottom bar but leaves
                // share hidden.
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = fileItems.size();
                    updateSelectionLabel(F_OtherFile.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < fileItems.size(); i++) {
                        fileItems.get(i).checked = 1;
                    }
                    shareLayout.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectionLabel(F_OtherFile.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < fileItems.size(); i++) {
                        fileItems.get(i).checked = 0;
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }
        });
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.activity_list_item, this.fileItems);
        this.gridView = findViewById(R.id.gridview_album);
        this.gridView.setNumColumns(1);
        this.gridView.setAdapter(arrayAdapter);
        // The adapter's viewMode is set right after, so its first drawing matches the one-column
        // layout.
        this.fileAdapter = new DocumentAdapter(getApplicationContext(), this.fileItems);
        this.gridView.setAdapter(this.fileAdapter);
        this.fileAdapter.viewMode = this.viewMode;
        this.fileAdapter.notifyDataSetChanged();
        // Both item listeners receive this activity so they can read and change its public fields.
        this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        this.gridView.setOnItemClickListener(new OtherFileItemClickListener(this));
        if (this.fileItems != null && this.fileItems.size() > 0) {
            this.fileItems.clear();
        }
        // The whole external storage tree is walked off the UI thread; the adapter is told of
        // what it found once it is done.
        new BackgroundTask(() -> scanFiles(Environment.getExternalStorageDirectory()), () -> {
            fileAdapter.notifyDataSetChanged();
            // The empty text shows only when the scan found no matching file.
            if (fileItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }).execute();
        // Each bottom-bar action gets this activity to reach the list and the checked flags.
        this.detailButton.setOnClickListener(new OtherFileActionListener(this));
        this.shareLayout.setOnClickListener(new OtherFileShareListener(this));
        this.deleteButton.setOnClickListener(new OtherFileMoveToTrashClickListener(this));
        this.adView = new g_2(this);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Screen width in density-independent pixels: 1080 px at density 2.625 gives 411.4, cast
        // down to 411. The result of f_2.a for this activity and that width becomes the ad size.
        this.adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        this.adView.setAdUnitId("YOUR_AD_UNIT_ID");
        this.adView.b(new e_2(new e_2.a_2()));
        this.adView.setAdListener(new c_2() {
            @Override
            public final void e() {
                // Runs when the listener's e() is called: the container's children are removed
                // first so the ad view is added only once, and nothing happens if the layout lacks
                // re_ads.
                RelativeLayout relativeLayout = findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(F_OtherFile.this.adView);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // The null checks cover lifecycle calls made when adView was never assigned; a() runs
        // before super.onDestroy and c() before super.onPause, while d() runs after
        // super.onResume.
        if (this.adView != null) {
            this.adView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.adView != null) {
            this.adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.d();
        }
    }

    // Recursively collects .zip, .rar and .exe files, skipping the Android folder and trashed files.
    public final void scanFiles(File file) {
        // Each call catches its own exceptions, such as the NullPointerException from iterating a
        // null listFiles result on an unreadable directory; only that subtree is lost and the
        // parent loop goes on with its next child.
        try {
            if (file.isDirectory()) {
                // Only a directory whose path ends exactly in "/Android" is skipped, together with
                // everything under it.
                if (!file.getPath().endsWith("/Android")) {
                    for (File child : file.listFiles()) {
                        scanFiles(child);
                    }
                }
            } else if (file.getName().toLowerCase().endsWith(".zip") || file.getName().toLowerCase().endsWith(".rar") || file.getName().toLowerCase().endsWith(".exe")) {
                // The date is formatted as abbreviated month, day, year and 24-hour time; the
                // extension test above is lowercased, so "A.ZIP" matches too.
                Date date = new Date(file.lastModified());
                // HH is the 24-hour clock. The pattern uses the device's default locale.
                String format = new SimpleDateFormat("MMM d yyyy HH:mm").format(date);
                // A file with "TrashFile" anywhere in its path is left out, even when that text is
                // part of a longer folder name.
                if (!file.getPath().contains("TrashFile")) {
                    // Each item gets its name, an empty string, null, its size in bytes, its full
                    // path and the formatted date.
                    this.fileItems.add(new FileItem(file.getName(), "", null, file.length(), file.getPath(), format));
                }
            }
        } catch (Exception ignored) {

        }
    }
}
