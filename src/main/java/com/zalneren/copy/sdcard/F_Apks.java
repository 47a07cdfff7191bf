/*
 * Lists every .apk file found on external storage in a grid that switches between one and three
 * columns, and lets the user select items for the bottom-bar actions. Those actions, and item
 * clicks, are handled by listener classes that receive the activity itself, so its state lives in
 * public fields. onCreate wires the header and bottom-bar views and attaches a FileListAdapter
 * backed by apkList. It then walks the storage tree with scanApks inside a BackgroundTask and
 * refreshes the adapter and the empty notice when the walk ends. Back leaves selection mode if it
 * is on, and otherwise opens MainActivity.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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

import z1.f_2;
import z1.g_2;

import app.listeners.ApkMoveToPopupListener;
import app.listeners.ApkSelectAllMenuListener;
import app.listeners.AppActionClickListener;
import app.listeners.AppItemClickListener;
import app.listeners.AppItemLongClickListener;
import app.listeners.AppShareClickListener;
import app.listeners.FileItem;
import app.listeners.FileListAdapter;

public class F_Apks extends AppCompatActivity {
    public ImageView homeButton;

    public ArrayList<FileItem> apkList;
    public GridView gridView;
    public FileListAdapter apkAdapter;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountText;
    public ImageView viewToggleButton;

    public ImageView menuButton;

    /**
     * 0 is the one-column list and 1 is the three-column grid; the toggle button flips it and
     * copies it to apkAdapter.viewType.
     */
    public int viewMode = 0;
    /**
     * When this is 1, back ends selection mode instead of leaving the screen.
     */
    public int selectionMode = 0;
    public  RelativeLayout bottomBar,detailButton,shareButton,deleteButton;

    /**
     * The number shown by updateSelectionText; select-all sets it to apkList.size() or 0, and back
     * resets it to 0.
     */
    public int selectedCount = 0;
    public TextView emptyText;

    public g_2 adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__apks);

        emptyText = findViewById(R.id.textView44);
        emptyText.setVisibility(View.GONE);

        homeButton = findViewById(R.id.imageView6);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggleButton = findViewById(R.id.imageView7);
        menuButton = (ImageView)findViewById(R.id.imageView15);
        bottomBar = findViewById(R.id.re_bottom);
        detailButton = findViewById(R.id.re_detail);
        shareButton = findViewById(R.id.re_share);
        deleteButton = findViewById(R.id.re_delete);

        // The selection header and bottom bar start hidden until selection begins.
        selectAllCheckBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        apkList = new ArrayList<>();
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context mContext = getApplicationContext();
                Intent myIntent = new Intent(mContext,MainActivity.class);
                startActivity(myIntent);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup= new PopupMenu(F_Apks.this, menuButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.poupup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new ApkSelectAllMenuListener(F_Apks.this));
                popup.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mode 0 switches to three columns and mode 1 switches back to one. The adapter's
                // viewType is set after either branch so it matches the column count.
                if (viewMode==0) {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    gridView.setNumColumns(3);
                    viewMode = 1;
                }
                else {
                    viewToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    gridView.setNumColumns(1);
                    viewMode = 0;
                }
                apkAdapter.viewType = viewMode;

            }
        });
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking marks every item and counts them all, so 12 apks give "12 selected".
                // The share button is hidden while all items are selected.
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = apkList.size();
                    updateSelectionText(F_Apks.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < apkList.size(); i++) {
                        FileItem item = apkList.get(i);
                        item.checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                }
                else {
                    // Unchecking clears every mark and hides the bottom bar.
                    selectedCount = 0;
                    updateSelectionText(F_Apks.this);
                    bottomBar.setVisibility(View.GONE);

                    for (int i = 0; i < apkList.size(); i++) {
                        FileItem item = apkList.get(i);
                        item.checked = 0;
                    }
                }
                // A single notifyDataSetChanged after the loop redraws all checkboxes at once.
                apkAdapter.notifyDataSetChanged();
            }
        });
        // adapter for passing array data to adapter for adding data to gridview
        ArrayAdapter<FileItem> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item,apkList);
        gridView =  (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(adapter);
        apkAdapter = new FileListAdapter(getApplicationContext(),apkList);
        gridView.setAdapter(apkAdapter);
        // The adapter starts in list layout to match setNumColumns(1) above.
        apkAdapter.viewType =viewMode;
        apkAdapter.notifyDataSetChanged();
        gridView.setOnItemLongClickListener(new AppItemLongClickListener(F_Apks.this));
        gridView.setOnItemClickListener(new AppItemClickListener(F_Apks.this));

        if (apkList != null) {
            if (apkList.size() > 0) {
                apkList.clear();
            }
        }

        final File disk = Environment.getExternalStorageDirectory();
        // The walk of the whole storage tree runs off the UI thread; the adapter is told of the
        // apks it found once it is done.
        new BackgroundTask(() -> scanApks(disk), () -> {
            apkAdapter.notifyDataSetChanged(); // refresh adapter
            // emptyText was hidden at start, so the notice stays hidden while scanning and appears
            // only if the walk found nothing.
            int state = View.GONE;
            if (apkList.size() == 0) {
                state = View.VISIBLE;
            }
            emptyText.setVisibility(state);
        }).execute();
        detailButton.setOnClickListener(new AppActionClickListener(F_Apks.this));
        shareButton.setOnClickListener(new AppShareClickListener(F_Apks.this));
        deleteButton.setOnClickListener(new ApkMoveToPopupListener(F_Apks.this));

        adView = new g_2(this);
        Display display =  getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // This is the width in dp, for example 1080 px / 3.0 = 360, and it is passed to f_2.a for
        // the size.
        int adWidth = (int) (metrics.widthPixels/metrics.density);
        adView.setAdSize(f_2.a(this,adWidth));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        z1.e_2.a_2 builder = new z1.e_2.a_2();
        z1.e_2 request = new z1.e_2(builder);
        adView.b(request);
        adView.setAdListener(new z1.c_2() {
            @Override
            public void e() {
                ViewGroup adContainer = findViewById(R.id.re_ads);

                // The null check covers a layout without re_ads. removeAllViews before addView
                // keeps a single copy in the container, because adding a view that already has
                // this parent would throw IllegalStateException if e runs again.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    /**
     * Walks the tree depth-first and appends one FileItem per .apk to apkList. Directories whose
     * path ends in /Android are not entered, and archives whose path contains TrashFile are
     * skipped. Each recursive call has its own try, so a failure drops only that entry. Two
     * examples: a directory whose listFiles returns null makes its for-loop throw, and an archive
     * that getPackageArchiveInfo cannot parse leaves info null. Either way the exception is caught
     * in that call, and the parent's loop goes on with the next sibling.
     */
    public final void scanApks (File disk) {
        try {
            if (disk.isDirectory()) {
                if (disk.getPath().endsWith("/Android")) {

                }
                else {
                    File[] list = disk.listFiles();
                    for (File file : list) {
                        scanApks(file);
                    }
                }
            }
            else {
                // The match is a case-insensitive test of the name's ending.
                if (disk.getName().toLowerCase().endsWith(".apk")) {
                    if (disk.getPath().contains("TrashFile")) {

                    }
                    else {
                        Date date = new Date(disk.lastModified());
                        // The HH pattern gives the 24-hour clock.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String dateText = simpleDateFormat.format(date);
                        PackageManager pm = getPackageManager();
                        PackageInfo info = pm.getPackageArchiveInfo(disk.getPath(),PackageManager.GET_ACTIVITIES);
                        // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read
                        // the icon from this uninstalled file.
                        info.applicationInfo.sourceDir = disk.getPath();
                        info.applicationInfo.publicSourceDir = disk.getPath();
                        Drawable icon = info.applicationInfo.loadIcon(pm);

                        FileItem item = new FileItem(disk.getName(),info.applicationInfo.packageName,
                                icon, disk.length(), disk.getPath(), dateText);
                        apkList.add(item);
                    }
                }
            }
        }
        catch ( Exception e) {
        }
    }
    /**
     * This is static so code that holds only the activity can refresh the label; a count of 3
     * shows "3 selected".
     */
    public static void updateSelectionText(F_Apks activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");

    }


    @Override
    public final void onBackPressed() {
        // In selection mode, back only exits it. Every item's checked and selectable flags are
        // cleared, the header icons return, and the bottom bar, checkbox and count are hidden.
        if (selectionMode == 1) {
            selectionMode = 0;
            // The catch ignores any failure in the loop, so the view reset below still runs.
            try {
                for (int i = 0; i < apkList.size(); i++) {
                    FileItem item = apkList.get(i);
                    item.checked = 0;
                    item.selectable = 0;
                }
            }
            catch (Exception e) {
            }
            apkAdapter.notifyDataSetChanged();
            homeButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        }
        else {
            // Outside selection mode, back opens MainActivity instead of calling super, so back
            // does not finish this activity.
            Context mContext = getApplicationContext();
            Intent myIntent = new Intent(mContext,MainActivity.class);
            startActivity(myIntent);
        }
    }
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
    /**
     * Pause forwards to adView before super.onPause, resume forwards after super.onResume, and
     * destroy forwards before super.onDestroy, each skipped when adView is null.
     */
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
}
