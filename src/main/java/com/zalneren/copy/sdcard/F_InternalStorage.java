/*
 * An activity that browses the external storage directory, showing its entries in a grid that
 * switches between one and three columns, with multi-selection driving a bottom action bar.
 * Navigation state is pathStack, a list of label and path pairs that the horizontal path bar
 * renders. loadFiles refills the shared fileList in place, and the grid adapter must be notified
 * after each load. Selection lives in each item's checked and checkVisible flags plus
 * selectedCount. A pending copy or move, kept in the "Mypress" preferences under "is_showcopy" and
 * "STR_PATH", appears as a bar whose paste action copies each path recursively into currentPath.
 */
package com.zalneren.copy.sdcard;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.CancelDialogListener;
import app.listeners.FileUtils;
import app.listeners.FolderStorageAdapter;
import app.listeners.InternalCopyClickListener;
import app.listeners.InternalLongClickListener;
import app.listeners.InternalMoveClickListener;
import app.listeners.InternalStorageActionListener;
import app.listeners.InternalStorageItemClickListener;
import app.listeners.InternalStorageShareListener;
import app.listeners.MediaItem;
import app.listeners.MoveToTrashDialogListener;
import app.listeners.OperateClickListener;
import app.listeners.RenameFileListener;
import app.listeners.StorageMenuItemClickListener;
import app.listeners.StringPair;

public class F_InternalStorage extends AppCompatActivity {
    /**
     * Shared with gridAdapter and read by isNameValid and makeUniqueName. loadFiles clears and
     * refills this same list instead of assigning a new one, so after a load the adapter only
     * needs notifyDataSetChanged.
     */
    public ArrayList<MediaItem> fileList;
    public FolderStorageAdapter gridAdapter;
    public GridView gridView;
    public ImageView homeButton;
    public ImageView searchButton;
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    public ImageView viewToggleButton;
    public ImageView menuButton;

    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public RelativeLayout renameLayout;
    public RelativeLayout copyLayout;
    public RelativeLayout moveLayout;
    /**
     * Breadcrumb pairs of label and path, rendered by the path bar. The root pair added in
     * onCreate is never popped, because onBackPressed pops only while more than one entry remains.
     */
    public ArrayList<StringPair> pathStack;
    /**
     * Set at the start of every loadFiles call, so it names the folder last requested even when
     * listing fails. Paste copies into it.
     */
    public String currentPath = "";

    public PathBarAdapter fileAdapter;
    public RelativeLayout bottomBar;

    /**
     * 0 is the one-column list and 1 is the three-column grid. The toggle copies it into
     * gridAdapter.layoutMode.
     */
    public int viewMode = 0;
    /**
     * 1 while multi-selection is active. onBackPressed checks it first, so Back leaves selection
     * before it navigates.
     */
    public int selectionMode = 0;
    /**
     * Number shown in selectedCountText. Select-all sets it to the listing size, and clearing sets
     * it to 0.
     */
    public int selectedCount = 0;
    public TextView emptyText;
    public RelativeLayout copyShowLayout;
    public g_2 adView;

    /**
     * Shows the rename dialog with the item's current name filled in. The cancel view closes the
     * dialog through CancelDialogListener. The confirm view passes the input field, the item, its
     * list position and the dialog to RenameFileListener.
     */
    public static void showRenameDialog(F_InternalStorage storage, MediaItem item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(storage);
        View view = ((LayoutInflater) storage.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_rename, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        EditText nameInput = (EditText) bg2.b(0, dialog.getWindow(), view, R.id.editText);
        nameInput.setText(item.name);
        view.findViewById(R.id.textView21).setOnClickListener(new CancelDialogListener(dialog));
        view.findViewById(R.id.textView24)
                .setOnClickListener(new RenameFileListener(storage, nameInput, item, position, dialog));
    }

    /**
     * Rejects an empty name or one equal to any entry name in the current listing, with a toast
     * for each case. The match uses String.equals, so it is case-sensitive: "A.txt" passes when
     * only "a.txt" exists.
     */
    public static boolean isNameValid(F_InternalStorage storage, String name) {
        if (name.length() == 0) {
            Toast.makeText(storage,"Name do not empty",Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < storage.fileList.size(); i++) {
            if (name.equals((storage.fileList.get(i)).name)) {
                Toast.makeText(storage,"Name exists",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * With selectedCount at 3 the label reads "3 selected".
     */
    public static void updateSelectedText(F_InternalStorage storage) {
        storage.selectedCountText.setText(storage.selectedCount + " selected");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode. Item flags are reset before the adapter redraws, the
        // toolbar buttons come back, and the selection controls and bottom bar are hidden.
        if (selectionMode == 1) {
            selectionMode = 0;
            clearSelectionState();
            gridAdapter.notifyDataSetChanged();
            homeButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else if (pathStack.size() > 1) {
            // Goes up one level by loading the second-to-last entry and then popping the last one:
            // with [root, DCIM, Camera] it loads DCIM and leaves [root, DCIM]. The index is read
            // before the removal, so these two steps must stay in this order.
            loadFiles(new File((pathStack.get(pathStack.size() - 2)).value));
            gridAdapter.notifyDataSetChanged();
            pathStack.remove(pathStack.size() - 1);
            fileAdapter.refresh();
        } else {
            // At the root, Back starts MainActivity. This activity is not finished here.
            startActivity(new Intent( F_InternalStorage.this.getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_f__internal_storage);


        searchButton = (ImageView) findViewById(R.id.imageView151);
        homeButton = (ImageView) findViewById(R.id.imageView6);
        selectAllBox = (CheckBox) findViewById(R.id.checkBox2);
        selectedCountText = (TextView) findViewById(R.id.textView30);
        viewToggleButton = (ImageView) findViewById(R.id.imageView7);
        menuButton = (ImageView) findViewById(R.id.imageView15);
        bottomBar = (RelativeLayout) findViewById(R.id.re_bottom);
        detailLayout = (RelativeLayout) findViewById(R.id.re_detail);
        shareLayout = (RelativeLayout) findViewById(R.id.re_share);
        deleteLayout = (RelativeLayout) findViewById(R.id.re_delete);
        renameLayout = (RelativeLayout) findViewById(R.id.re_rename);
        copyLayout = (RelativeLayout) findViewById(R.id.re_copy);
        copyShowLayout = (RelativeLayout) findViewById(R.id.re_copy_show);
        // The copy bar starts hidden. setupCopyBar, called later in onCreate, shows it again if a
        // copy or move is pending.
        copyShowLayout.setVisibility(View.GONE);
        moveLayout = (RelativeLayout) findViewById(R.id.re_move);
        // Selection controls and the bottom bar stay hidden until selection starts.
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        emptyText = findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);
        pathStack = new ArrayList<>();
        // The root entry pairs the label "Internal Storage" with the external storage directory,
        // which is the same folder loaded below.
        pathStack.add(new StringPair("Internal Storage", Environment.getExternalStorageDirectory().getPath()));
        fileList = new ArrayList<>();

        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                F_InternalStorage.this.startActivity(new Intent(F_InternalStorage.this.getApplicationContext(), MainActivity.class));
            }
        });

        // This second view opens MainActivity, just like the home button.
        findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                F_InternalStorage.this.startActivity(new Intent(F_InternalStorage.this.getApplicationContext(), MainActivity.class));
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(F_InternalStorage.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_storage, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new StorageMenuItemClickListener(F_InternalStorage.this));
                popupMenu.show();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                F_InternalStorage.this.startActivity(new Intent(F_InternalStorage.this.getApplicationContext(), F_Search_InternalStorage.class));
            }
        });

        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 0 switches to the three-column grid with the grid icon. Any other value
                // switches back to the one-column list.
                if (F_InternalStorage.this.viewMode == 0) {
                    F_InternalStorage.this.viewToggleButton.setImageDrawable(F_InternalStorage.this.getResources().getDrawable(R.drawable.ic_gridview));
                    F_InternalStorage.this.gridView.setNumColumns(3);
                    F_InternalStorage.this.viewMode = 1;
                } else {
                    F_InternalStorage.this.viewToggleButton.setImageDrawable(F_InternalStorage.this.getResources().getDrawable(R.drawable.ic_listview));
                    F_InternalStorage.this.gridView.setNumColumns(1);
                    F_InternalStorage.this.viewMode = 0;
                }
                F_InternalStorage.this.gridAdapter.layoutMode = F_InternalStorage.this.viewMode;
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checking marks every entry, counts them all and shows the bottom bar. It also
                // hides share, rename and move, leaving detail, delete and copy for the whole
                // selection. Unchecking zeroes the count and the flags and hides the bottom bar.
                // selectionMode is left unchanged in both cases.
                if (selectAllBox.isChecked()) {
                    selectedCount = fileList.size();
                    updateSelectedText(F_InternalStorage.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    copyShowLayout.setIgnoreGravity(8);
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).checked = 1;
                    }
                    shareLayout.setVisibility(View.GONE);
                    renameLayout.setVisibility(View.GONE);
                    moveLayout.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectedText(F_InternalStorage.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int j = 0; j < fileList.size(); j++) {
                        fileList.get(j).checked = 0;
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        // The path bar is a horizontal list over pathStack. Its click listener is assigned after
        // the first refresh.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fileAdapter = new PathBarAdapter(this, pathStack);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.refresh();
        fileAdapter.pathClickListener = new PathClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview_album);
        gridView.setNumColumns(1);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.activity_list_item, fileList);
        gridView.setAdapter(arrayAdapter);
        // The grid adapter wraps the same fileList that loadFiles refills.
        gridAdapter = new FolderStorageAdapter(getApplicationContext(), fileList);
        gridView.setAdapter(gridAdapter);
        gridAdapter.layoutMode = viewMode;
        gridAdapter.notifyDataSetChanged();
        gridView.setOnItemLongClickListener(new InternalLongClickListener(this));
        gridView.setOnItemClickListener(new InternalStorageItemClickListener(this));
        // The root folder is listed, and currentPath set, before the action listeners and the copy
        // bar are wired.
        loadFiles(Environment.getExternalStorageDirectory());
        gridAdapter.notifyDataSetChanged();
        // Each action in the bottom bar gets a listener that holds this activity.
        detailLayout.setOnClickListener(new OperateClickListener(this));
        renameLayout.setOnClickListener(new InternalStorageActionListener(this));
        shareLayout.setOnClickListener(new InternalStorageShareListener(this));
        deleteLayout.setOnClickListener(new MoveToTrashDialogListener(this));
        copyLayout.setOnClickListener(new InternalCopyClickListener(this));
        moveLayout.setOnClickListener(new InternalMoveClickListener(this));
        setupCopyBar();

        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Ad width in density-independent pixels: 1080 pixels at density 3.0 gives 360, truncated
        // to an int below.
        float adWidth = (widthPixels / density);
        adView.setAdSize(f_2.a(this, (int) adWidth));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public void e() {
                RelativeLayout reAds = (RelativeLayout) findViewById(R.id.re_ads);

                // re_ads is emptied before adView is added, so repeated callbacks leave a single
                // copy of it. The callback does nothing when the layout is missing.
                if (reAds != null) {
                    reAds.removeAllViews();
                    reAds.addView(adView);
                }


            }

        });
    }

    /**
     * Returns originalName unchanged unless an entry in the current listing has the same name.
     * The number counts up past every name in the listing: "a.txt" becomes "a(1).txt", or
     * "a(2).txt" if "a(1).txt" also exists.
     */
    public String makeUniqueName(String originalName) {
        String tempName = originalName;
        int number = 0;
        for (int j = 0; j < fileList.size(); j++) {
            if (tempName.equals(fileList.get(j).name)) {
                number++;
                // Each candidate is built from originalName, not from the previous candidate, so
                // only the number changes between tries.
                tempName = FileUtils.numberedName(originalName, number);
                // The new name is checked against the whole listing again.
                j = -1;
            }
        }
        return tempName;
    }

    /**
     * Resets checked and checkVisible on every entry but leaves selectedCount to the caller. An
     * exception stops the loop and is swallowed, leaving later entries unchanged.
     */
    public void clearSelectionState() {
        try {
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).checked = 0;
                fileList.get(i).checkVisible = 0;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Each lifecycle method forwards to adView once it has been created. Pause and destroy
        // forward before the super call, and resume forwards after it.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

    /**
     * Copies orgPath into the folder copyPath. A folder is recreated there under a name from
     * makeUniqueName, and each child is copied into it by a recursive call. A file is copied byte
     * for byte. Any failure is thrown as IllegalStateException, which the paste loop catches to
     * skip that source.
     */
    public void copyRecursive(String orgPath, String copyPath) {
        File orgFile = new File(orgPath);
        if (orgFile.isDirectory()) {
            // makeUniqueName checks fileList, the listing loaded for currentPath, not the contents
            // of copyPath.
            File targetFile = new File(copyPath, makeUniqueName(orgFile.getName()));
            // mkdirs also creates missing parents. An existing folder is reused.
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            File[] allFiles = orgFile.listFiles();
            for (File f : allFiles) {
                copyRecursive(f.getPath(), targetFile.getPath());
            }
            return;
        }
        File targetFile = new File(copyPath, makeUniqueName(orgFile.getName()));
        try {
            // On API 29 and up, streams are handed to android.os.FileUtils.copy. Nothing in this
            // branch closes them. A failed copy is handed on to the paste, which then keeps the source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileInputStream inputStream = new FileInputStream(new File(orgPath));
                FileOutputStream outputStream =  new FileOutputStream(targetFile);
                android.os.FileUtils.copy(inputStream, outputStream);
            } else {
                try {
                    FileOutputStream saveFile = new FileOutputStream(targetFile);
                    FileInputStream inCopy = new FileInputStream(new File(orgPath));
                    // Before API 29 the copy runs through a 1024-byte buffer. read returns -1 at
                    // end of file, which closes both streams and returns.
                    byte[] buf = new byte[1024];
                    while (true) {
                        int read = inCopy.read(buf);
                        if (read > 0) {
                            saveFile.write(buf, 0, read);
                        } else {
                            inCopy.close();
                            saveFile.close();
                            return;
                        }
                    }
                } catch (Exception e2) {
                    // This wrapper is caught by the outer catch and wrapped once more, so the
                    // caller sees an IllegalStateException either way.
                    throw new IllegalStateException(e2);
                }
            }

        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shows or hides the pending copy bar based on the "Mypress" preferences. An absent
     * "is_showcopy" reads as "0", which hides the bar and returns before any listener is set.
     */
    public void setupCopyBar() {
        RelativeLayout re_copy = (RelativeLayout) findViewById(R.id.re_copy_show);
        SharedPreferences prefs = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
        String is_showcopy = prefs.getString("is_showcopy", "0");
        if (is_showcopy.equals("0")) {
            re_copy.setVisibility(View.GONE);
            return;
        }
        re_copy.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textView50)).setOnClickListener(new CopyBarDismissListener(prefs, re_copy));
        // STR_PATH holds the source paths. The paste order follows this Set's iteration order,
        // which this code does not fix.
        Set<String> set = prefs.getStringSet("STR_PATH", null);
        final ArrayList<String> paths = new ArrayList<>(set);
        TextView tv_paths = (TextView) findViewById(R.id.textView49);
        // A single source shows its full path. Any other count shows text such as "3 item".
        if (paths.size() == 1) {
            tv_paths.setText(paths.get(0));
        } else {
            tv_paths.setText(paths.size() + " item");
        }
        // Paste copies each source into currentPath as it stands when clicked. is_showcopy is the
        // value read when the bar was set up.
        findViewById(R.id.textView51).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    File fileCopy = new File(path);
                    String name = fileCopy.getName();

                    makeUniqueName(name);
                    try {
                        copyRecursive(path, currentPath);
                    } catch (Exception e) {
                        // A source that was not copied whole stays where it is.
                        continue;
                    }

                    // "2" marks a move: the source is deleted after copying
                    if (is_showcopy.equals("2")) {
                        try {
                            // Deletion failures are swallowed, so a source can remain after it has
                            // been copied.
                            FileUtils.deleteRecursive(fileCopy);
                        } catch (Exception e2) {
                        }
                    }
                }
                // Resetting the flag to "0" makes the next setupCopyBar hide the bar. commit
                // writes synchronously.
                SharedPreferences.Editor editor = getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
                editor.putString("is_showcopy", "0");
                editor.commit();
                re_copy.setVisibility(View.GONE);
                // Reloading currentPath lists the pasted items, and then the grid redraws.
                loadFiles(new File(currentPath));
                gridAdapter.notifyDataSetChanged();
                Toast.makeText(F_InternalStorage.this,"Paste",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the listing with the contents of file. currentPath is set first, and fileList is
     * cleared in place. Folder children get first argument 0, their child count and no icon. File
     * children get 1, an icon from FileUtils.getFileIcon and their length. Both carry a modified
     * time formatted "MMM d yyyy HH:mm". The result is sorted with EntryComparator.
     */
    public void loadFiles(File file) {
        currentPath = file.getPath();
        if (fileList != null && fileList.size() > 0) {
            fileList.clear();
        }
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null for an unreadable folder. The loop then throws, and the
                // catch below leaves the listing empty.
                for (File newFile : files) {
                    if (newFile.isDirectory()) {
                        // A subdirectory that cannot be listed shows a count of 0.
                        File[] children = newFile.listFiles();
                        int count = children == null ? 0 : children.length;
                        Date lastModDate = new Date(newFile.lastModified());
                        fileList.add(new MediaItem(0, newFile.getName(), "", count, null, 0, 0, newFile.getPath(), new SimpleDateFormat("MMM d yyyy HH:mm").format(lastModDate)));
                    } else {
                        Date lastModDate = new Date(newFile.lastModified());
                        fileList.add(new MediaItem(1, newFile.getName(), "", 1, FileUtils.getFileIcon(this, newFile.getPath()), 0, newFile.length(), newFile.getPath(), new SimpleDateFormat("MMM d yyyy HH:mm").format(lastModDate)));
                    }
                }
            } else if (file.getPath().toLowerCase().contains(".apk")) {
                // A path that is not a directory is listed as a single entry only when ".apk"
                // appears anywhere in it, in any letter case. Any other file gives an empty
                // listing.
                Date lastModDate = new Date(file.lastModified());
                fileList.add(new MediaItem(1, file.getName(), "", 1, FileUtils.getFileIcon(this, file.getPath()), 0, file.length(), file.getPath(), new SimpleDateFormat("MMM d yyyy HH:mm").format(lastModDate)));

            }
            if (fileList.size() > 0) {
                Collections.sort(fileList, new EntryComparator());
            }
        } catch (Exception e) {
        }
        // This also runs after a caught failure, so a failed listing shows the empty text.
        if (fileList.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }


}
