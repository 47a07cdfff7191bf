/*
 * Shows the contents of a TrashFile folder at the top of external storage in a grid, lets the user
 * browse into its subfolders, and lets the user select items for the bottom-bar actions. pathStack
 * is the breadcrumb shared with PathBarAdapter, and its last entry is the folder on screen.
 * onBackPressed reloads the parent folder and then pops that entry. loadFiles refills the files
 * list in place; FolderStorageAdapter wraps the same list, so each reload is followed by
 * notifyDataSetChanged. The selection state (selectionMode, selectedCount and each item's checked
 * flag) is held in public fields, and onBackPressed leaves selection mode before it navigates.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.FileUtils;
import app.listeners.FolderStorageAdapter;
import app.listeners.MediaItem;
import app.listeners.StringPair;
import app.listeners.TrashActionListener;
import app.listeners.TrashDeleteConfirmListener;
import app.listeners.TrashItemClickListener;
import app.listeners.TrashLongClickListener;
import app.listeners.TrashRestoreListener;
import app.listeners.TrashSelectAllMenuListener;

public class F_TrashFile extends AppCompatActivity {
    public g_2 adView;
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    public ImageView menuButton;
    /**
     * Breadcrumb of label and path pairs. Index 0 is the trash root added in onCreate, and the
     * last entry is the folder currently listed.
     */
    public ArrayList<StringPair> pathStack;
    public PathBarAdapter pathAdapter;
    /**
     * The same list object is handed to fileAdapter, so loadFiles clears and refills it rather
     * than replacing it.
     */
    public ArrayList<MediaItem> files;
    public FolderStorageAdapter fileAdapter;

    public RelativeLayout detailLayout, recoveryLayout, deleteLayout;
    public RelativeLayout bottomBar;
    public TextView emptyText;

    public ImageView homeButton;
    public ImageView viewModeButton;

    public GridView gridView;
    /**
     * 0 shows one column and 1 shows three; the click handler copies the value into
     * fileAdapter.layoutMode on each toggle.
     */
    public int viewMode = 0;
    /**
     * onBackPressed treats 1 as selection mode, with check boxes shown, and any other value as
     * browsing.
     */
    public int selectionMode = 0;

    /**
     * Only formats selectedCount and never reads the items' checked flags, so a count of 3 shows
     * "3 selected" and callers must update selectedCount first.
     */
    public static void updateSelectedCount(F_TrashFile activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    @Override
    public final void onBackPressed() {
        // Back works in order: leave selection mode, else go up one folder, else open
        // MainActivity.
        if (selectionMode == 1) {
            selectionMode = 0;
            // Clearing checkVisible as well as checked hides the boxes on every item; an exception
            // is swallowed so the toolbar and bottom bar below are still restored.
            try {
                for (int i = 0; i < files.size(); i++) {
                    files.get(i).checked = 0;
                    files.get(i).checkVisible = 0;
                }
            } catch (Exception e){
                //none
            }
            fileAdapter.notifyDataSetChanged();
            homeButton.setVisibility(View.VISIBLE);
            viewModeButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        }
        else if (pathStack.size() > 1) {
            // The parent is the second-to-last entry. For example, with the stack [TrashFile,
            // TrashFile/a] it loads TrashFile and then drops the a entry. The load comes before
            // the removal because the index is computed from the current size.
            loadFiles(new File(pathStack.get(pathStack.size() - 2).value));
            fileAdapter.notifyDataSetChanged();
            pathStack.remove(pathStack.size() -1);
            pathAdapter.refresh();
        } else {
            // At the trash root, back opens MainActivity instead of calling super, so this
            // activity is not finished here.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
    }

    public int selectedCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__trash_file);

        homeButton = findViewById(R.id.imageView6);
        ImageView backButton = findViewById(R.id.imageView20);
        selectAllBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewModeButton = findViewById(R.id.imageView7);
        menuButton = findViewById(R.id.imageView15);

        bottomBar = findViewById(R.id.re_bottom);

        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        detailLayout = findViewById(R.id.re_detail);
        recoveryLayout = findViewById(R.id.re_recovery1);
        deleteLayout = findViewById(R.id.re_delete);

        emptyText = findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);

        pathStack = new ArrayList<>();
        // loadFiles lists this same folder again at the end of onCreate, so the first breadcrumb
        // entry matches the first listing.
        File trashFolder = new File(Environment.getExternalStorageDirectory(), "TrashFile");

        pathStack.add(new StringPair("TrashFile", trashFolder.getPath()));// =>phan duong dan
        files = new ArrayList<>();

        homeButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        });

        backButton.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        });

        menuButton.setOnClickListener(v -> {
            //creating a popup menu
            PopupMenu popup = new PopupMenu(F_TrashFile.this, menuButton);
            //inflating menu from xml resource
            popup.getMenuInflater().inflate(R.menu.popup_menu_trash, popup.getMenu());
            popup.setOnMenuItemClickListener(new TrashSelectAllMenuListener(F_TrashFile.this));
                //displaying the popup
                popup.show();
            });

            // gridView and fileAdapter are assigned further down in onCreate; this lambda reads
            // them only when clicked.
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
            fileAdapter.layoutMode = viewMode;
        });

        // Checking marks every item and sets the count to the list size, so 7 items show "7
        // selected" with the bottom bar visible. Unchecking clears every mark, sets the count to 0
        // and hides the bar.
        selectAllBox.setOnClickListener(view -> {
            if (selectAllBox.isChecked()) {
                selectedCount = files.size();
                selectedCountText.setText(selectedCount + " selected");
                bottomBar.setVisibility(View.VISIBLE);
                for (int i = 0; i < files.size(); i++) files.get(i).checked = 1;
            } else {
                selectedCount = 0;
                selectedCountText.setText(selectedCount + " selected");
                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < files.size(); i++) files.get(i).checked = 0;
            }
            fileAdapter.notifyDataSetChanged();
        });

        // Path directory
        RecyclerView recyclerView = findViewById(R.id.recyclerview1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        pathAdapter = new PathBarAdapter(this, pathStack);
        recyclerView.setAdapter(pathAdapter);
        pathAdapter.refresh();

        // Taps on breadcrumb entries go to a PathClickListener built with this activity.
        pathAdapter.pathClickListener = new PathClickListener(F_TrashFile.this);


        // This plain ArrayAdapter is replaced by fileAdapter a few lines later. Both
        // adapters wrap the same files list.
        ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item,files);
        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        gridView.setAdapter(arrayAdapter);

        fileAdapter = new FolderStorageAdapter(getApplicationContext(), files);
        gridView.setAdapter(fileAdapter);
        fileAdapter.layoutMode = viewMode;
        fileAdapter.notifyDataSetChanged();

        gridView.setOnItemLongClickListener(new TrashLongClickListener(this));

        gridView.setOnItemClickListener(new TrashItemClickListener(F_TrashFile.this));


        // Initial listing of the trash root, matching pathStack's first entry.
        loadFiles(new File(Environment.getExternalStorageDirectory(), "TrashFile"));
        fileAdapter.notifyDataSetChanged();

        detailLayout.setOnClickListener(new TrashActionListener(this));
        recoveryLayout.setOnClickListener(new TrashRestoreListener(this));
        deleteLayout.setOnClickListener(new TrashDeleteConfirmListener(this));



        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // f_2.a receives the width in density-independent units. For example, 1080 pixels at
        // density 2.75 gives 392.7, which the int cast truncates to 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get the adaptive ad size for the screen width.
        f_2 adSize = f_2.a(this, adWidth);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
        // The view is placed in the re_ads container only from the listener's e callback.
        // removeAllViews runs first, so repeated callbacks still leave a single child.
        adView.setAdListener(new c_2() {
            @Override
            public void e() {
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

    public final void loadFiles(File targetFolder) {
        // Cleared in place so fileAdapter, which holds this same list, sees the new contents once
        // notified.
        if (files != null && files.size() > 0) files.clear();
        try {
            // A directory is listed one level deep. A plain path is shown as one item only if it
            // contains .apk in any letter case; otherwise the list stays empty.
            if (targetFolder.isDirectory()) {
                File[] entries = targetFolder.listFiles();
                for (File entry : entries) {
                    if (entry.isDirectory()) {
                        // An unreadable directory, whose listFiles is null, counts 0.
                        File[] children = entry.listFiles();
                        int items = children == null ? 0 : children.length;//so luong thu muc con

                        // Last modified date of the listed folder itself
                        long lastModified = entry.lastModified();
                        // SimpleDateFormat built from a pattern alone uses the default locale, so
                        // month names follow the device language.
                        Date lastModDate = new Date(lastModified);

                        // Convert date to specific format
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String date_modify = formatter.format(lastModDate);

                        // Type 0 marks a folder and type 1 a file. IdNameComparator sorts on
                        // this value, so folders come before files.
                        files.add(new MediaItem(0, entry.getName(), "", items, null, 0, 0, entry.getPath(), date_modify));
                    } else {

                        // Last modified date of the file
                        long lastModified = entry.lastModified();
                        Date lastModDate = new Date(lastModified);

                        // Convert date to specific format
                        DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String date_modify = formatter.format(lastModDate);

                        // Files get type 1, a fixed count of 1, their byte length and an icon from
                        // FileUtils.getFileIcon.
                        files.add(new MediaItem(1, entry.getName(), "", 1, FileUtils.getFileIcon(this, entry.getPath()), 0, entry.length(), entry.getPath(), date_modify));

                    }
                }
            } else {
                if (targetFolder.getPath().toLowerCase().contains(".apk")) {

                    // Last modified date of the file
                    long lastModified = targetFolder.lastModified();
                    Date lastModDate = new Date(lastModified);

                    // Convert date to specific format
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String date_modify = formatter.format(lastModDate);

                    files.add(new MediaItem(1, targetFolder.getName(), "", 1, FileUtils.getFileIcon(this, targetFolder.getPath()), 0, targetFolder.length(), targetFolder.getPath(), date_modify));
                }
            }
            // Sorting happens only after the whole directory is read, so the adapter never sees a
            // half-ordered list.
            if (files.size() > 0) Collections.sort(files, new IdNameComparator());
        } catch (Exception e){
            //none
        }
        // The empty label follows the final size, so a listing that failed inside the try also
        // shows it.
        if (files.size() == 0) emptyText.setVisibility(View.VISIBLE);
        else emptyText.setVisibility(View.GONE);
    }
}
