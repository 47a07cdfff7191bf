/*
 * Lists images from the device's MediaStore that are at least a spinner-chosen size, newest first,
 * in a grid that switches between one and three columns. loadImages refills the shared fileItems
 * list that FolderListAdapter shows, and it runs once from onCreate and again on each spinner
 * choice after minSizeMb changes. Selection state is split between each MediaItem's checked and
 * checkVisible flags and the activity's selectionMode and selectedCount; onBackPressed and the
 * select-all box change these together with the toolbar and bottom-bar visibility. Listener
 * classes outside this file receive the activity and work through its public fields. The object in
 * adView is built in onCreate and has its c, d and a methods called from onPause, onResume and
 * onDestroy.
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
import app.listeners.LargeFileMoveClickListener;
import app.listeners.LargeFileShareClickListener;
import app.listeners.LargeImageMoveToTrashClickListener;
import app.listeners.MediaItem;
import app.listeners.PathCount;
import app.listeners.SelectAllMenuItemClickListener;
import app.listeners.SelectAllItemLongClickListener;
import app.listeners.ImageItemClickListener;

public class F_LargeFile_Image extends AppCompatActivity {
    public ArrayList<MediaItem> fileItems;
    public GridView gridView;
    public FolderListAdapter gridAdapter;
    public TextView emptyText;
    public ImageView backButton, viewToggleButton, moreButton;
    public int viewMode = 0; // 0: list, 1: grid
    public int selectionMode = 0; // 0: normal, 1: selection
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    /**
     * Number of checked items shown by updateSelectedCount; select-all sets it to the list size
     * and leaving selection mode sets it back to 0.
     */
    public int selectedCount = 0;
    public RelativeLayout bottomBar;
    public Spinner sizeSpinner;
    /**
     * Threshold in megabytes. 0 keeps every image because every size is at least 0 bytes. The
     * starting value 30 is not a spinner option, so the load in onCreate keeps only images of
     * 31457280 bytes or more until a spinner choice arrives.
     */
    public int minSizeMb = 30;
    public RelativeLayout detailButton, shareButton, deleteButton;    public g_2 adView;

    /**
     * In selection mode, a back press leaves it: every item is unchecked and its check box hidden,
     * the toolbar icons come back, the bottom bar, select-all box and count text hide, and the
     * count returns to 0. Otherwise it starts MainActivity instead of running the default back
     * handling.
     */
    @Override
    public final void onBackPressed() {
        if (selectionMode == 1) {
            selectionMode = 0;
            // Any exception while clearing the flags is dropped, so the view reset below still
            // runs.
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
        setContentView(R.layout.activity_f__large_file__image);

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
        emptyText = (TextView) findViewById(R.id.textView45);
        emptyText.setVisibility(View.GONE);

        // Spinner dung lượng
        final ArrayList<PathCount> sizeOptions = new ArrayList<>();
        // Each option pairs a label with its threshold in megabytes, stored in count; the spinner
        // position indexes straight into this list.
        sizeOptions.add(new PathCount("All",0));

        sizeOptions.add(new PathCount("> 3 MB",3));
        sizeOptions.add(new PathCount("> 5 MB",5));
        sizeOptions.add(new PathCount("> 10 MB",10));
        sizeOptions.add(new PathCount("> 20 MB",20));
        sizeSpinner = (Spinner) findViewById(R.id.spinner);
        sizeSpinner.setAdapter(new SpinnerAdapter(getApplicationContext(),sizeOptions));
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored before reloading because loadImages reads minSizeMb. For
                // example, "> 5 MB" keeps images of 5242880 bytes or more.
                int selectedValue = sizeOptions.get(position).count;
                minSizeMb = selectedValue;
                loadImages();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        fileItems = new ArrayList<>();
        // Both this back arrow and imageView20 start MainActivity.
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
                PopupMenu popup = new PopupMenu(F_LargeFile_Image.this, moreButton);
                popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
                // The menu's item clicks go to a listener that is handed this activity.
                popup.setOnMenuItemClickListener(new SelectAllMenuItemClickListener(F_LargeFile_Image.this));
                popup.show();
            }
        });

        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips viewMode between 0 (one column) and 1 (three columns), swaps
                // the icon, and copies the mode into the adapter's viewType field.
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
                // Checking marks every loaded item, sets the count to the list size (12 items show
                // "12 selected"), shows the bottom bar and hides the share button. Unchecking
                // clears every mark, zeroes the count and hides the bar. Either way the adapter is
                // notified once, after its loop.
                if (selectAllBox.isChecked()) {
                    selectedCount = fileItems.size();
                    updateSelectedCount(F_LargeFile_Image.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    for (int i = 0; i < fileItems.size(); i++) {
                        fileItems.get(i).checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectedCount(F_LargeFile_Image.this);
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

        // fileItems is handed to the adapter here; loadImages later refills that same list object
        // in place and then calls notifyDataSetChanged.
        gridAdapter = new FolderListAdapter(getApplicationContext(), fileItems);
        gridView.setAdapter(gridAdapter);
        gridAdapter.viewType = viewMode;
        gridAdapter.notifyDataSetChanged();

        // Long-press and tap handling live in listener classes that get this activity and act
        // through its public fields.
        gridView.setOnItemLongClickListener(new SelectAllItemLongClickListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));

        // This first load runs with minSizeMb still at 30, before the bottom-bar buttons get their
        // listeners.
        loadImages();
        detailButton.setOnClickListener(new LargeFileMoveClickListener(this));
        shareButton.setOnClickListener(new LargeFileShareClickListener(this));
        deleteButton.setOnClickListener(new LargeImageMoveToTrashClickListener(this));
        /*
         * Khai báo biến và tạo đối tượng AdView
         -------------------------------------------------------------------------*/
        adView = new g_2(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in density-independent units, truncated; for example, 1080 px at density
        // 3.0 gives 360.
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
        // When the listener's e callback fires, the re_ads container, if the layout has one, is
        // emptied and adView is placed in it.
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
     * Writes the count as text, for example 3 gives "3 selected"; callers set selectedCount before
     * calling this.
     */
    public static void updateSelectedCount(F_LargeFile_Image activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }


    public final void loadImages() {
        // The list is cleared in place, not replaced, so the object already given to the adapter
        // stays in use.
        if (fileItems != null && fileItems.size() > 0) {
            fileItems.clear();
        }
        // The cast to long makes the multiplication 64-bit; for example, 20 MB gives 20971520
        // bytes.
        long minBytes = (long) minSizeMb * 1024 * 1024; // chuyển từ MB sang bytes

        // The null projection asks for all columns. Trash and size filtering are done per row in
        // the loop below, not in the query.
        String[] projection = null;
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = "";
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
        Cursor cursor = getContentResolver().query(images, projection, selection, null, sortOrder);

        try {
            // moveToFirst is false when there are no rows, which leaves the list empty; the
            // finally block closes the cursor even if a parse below throws.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // BUCKET_ID is parsed as an int here; a row with no bucket id gets 0.
                    int folderId = cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) ? 0 : Integer.parseInt(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));

                    // A row whose path contains "TrashFile" anywhere is skipped.
                    if (!data.contains("TrashFile")) {
                        File file = new File(data);
                        // The size is taken from the SIZE column as text through Long.parseLong,
                        // while the date shown is taken from the file's own lastModified.
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        long lenght = Long.parseLong(size);

                        // Lọc theo dung lượng
                        if (lenght >= minBytes) {
                            String folderName = file.getName();
                            Date lastModDate = new Date(file.lastModified());
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy HH:mm");
                            String formattedDate = sdf.format(lastModDate);
                            fileItems.add(new MediaItem(folderId, folderName, "", 1,null, 0,lenght, file.getPath(),formattedDate));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        gridAdapter.getClass();
        gridAdapter.notifyDataSetChanged();
        // The empty-state label shows only when no row survived the filters.
        if(fileItems.size()==0)emptyText.setVisibility(View.VISIBLE);else emptyText.setVisibility(View.GONE);
    }


    /**
     * adView.c runs before super.onPause, and only if adView was set.
     */
    @Override
    public final void onPause() {
        g_2 adView = this.adView;
        if (adView != null) adView.c();
        super.onPause();
    }

    /**
     * adView.d runs after super.onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        g_2 adView = this.adView;
        if (adView != null) adView.d();
    }

    /**
     * adView.a runs before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        g_2 adView = this.adView;
        if (adView != null) adView.a();
        super.onDestroy();
    }
}
