/*
 * Shows audio files from the device's media store whose size reaches a threshold chosen in a
 * spinner, as a one-column list or a three-column grid, with a selection mode and an ad view.
 * onCreate binds the views, installs the spinner, toolbar and grid listeners, and calls loadMedia.
 * loadMedia refills the fileItems list in place and notifies FolderListAdapter, which was built
 * over that same list. Selection state lives in each MediaItem's checked and checkVisible fields
 * and in the selectionMode and selectedCount fields; onBackPressed and the select-all box reset or
 * set them, and the listener classes are each constructed with this activity. The ad view receives
 * the activity's pause, resume and destroy calls.
 */
package com.zalneren.copy.sdcard;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.listeners.AudioActionClickListener;
import app.listeners.LargeAudioItemClickListener;
import app.listeners.LargeAudioLongClickListener;
import app.listeners.AudioMoveToTrashClickListener;
import app.listeners.AudioSelectMenuListener;
import app.listeners.AudioShareClickListener;
import app.listeners.FolderListAdapter;
import app.listeners.MediaItem;
import app.listeners.PathCount;
import app.listeners.SpinnerAdapter;

import app.listeners.ThumbnailFactory;

public class F_LargeFile_Audio extends AppCompatActivity {

    /**
     * Rows shown by the grid. The same list object is handed to FolderListAdapter, so loadMedia
     * clears and refills it rather than assigning a new list.
     */
    public ArrayList<MediaItem> fileItems;
    public GridView gridView;
    public TextView emptyText;

    /**
     * Created in onCreate, after loadMedia has run, and given each lifecycle call below.
     */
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
     * Minimum size in megabytes used by loadMedia. It starts at 30 and is overwritten by the count
     * of whichever spinner entry is selected; 0 (All) admits every size.
     */
    public int minSizeMb = 30;

    //Data
    public FolderListAdapter adapter;
    /**
     * 0 shows one column and 1 shows three. The toggle button flips it and copies it into
     * adapter.viewType.
     */
    public int viewMode = 0;
    /**
     * 1 while items are being selected and 0 otherwise. onBackPressed uses it to choose between
     * leaving selection and opening MainActivity.
     */
    public int selectionMode = 0;
    /**
     * Number of checked items, shown through updateSelectedCount. Select-all sets it to the list
     * size, and clearing sets it to 0.
     */
    public int selectedCount = 0;

    /**
     * Writes the count as text such as "4 selected". Callers change selectedCount first and then
     * call this, so the label follows the field.
     */
    public static void updateSelectedCount(F_LargeFile_Audio activity) {
        String info = activity.selectedCount + " selected";
        activity.selectedCountText.setText(info);

    }

    @Override
    public final void onBackPressed() {
        // In selection mode the back key only leaves selection. Every item is unchecked and its
        // check box hidden, the toolbar icons come back, and the bottom bar, select-all box and
        // count are hidden.
        if (selectionMode == 1) {
            selectionMode = 0;

            // An exception while clearing items is dropped, so the rest of the view reset still
            // runs.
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
            // Outside selection mode this starts MainActivity instead of calling
            // super.onBackPressed, so the default back handling does not run.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set view screen
        setContentView(R.layout.activity_f__large_file__audio);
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
        // Each entry pairs a label with the megabyte threshold read back in onItemSelected. The
        // list order here is the spinner's position order.
        spinnerItems.add(new PathCount("All", 0));
        spinnerItems.add(new PathCount("> 3 MB", 3));
        spinnerItems.add(new PathCount("> 10 MB", 10));
        spinnerItems.add(new PathCount("> 20 MB", 20));
        spinnerItems.add(new PathCount("> 30 MB", 30));

        sizeSpinner = (Spinner) findViewById(R.id.spinner);

        // Creating adapter for spinner
        SpinnerAdapter dataAdapter = new SpinnerAdapter(getApplicationContext(), spinnerItems);

        // attaching data adapter to spinner
        sizeSpinner.setAdapter(dataAdapter);
        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView <? > av, View v, final int index, long arg3) {
                // Takes the chosen entry's threshold and reloads. For example, index 2 gives 10,
                // so loadMedia keeps files of at least 10,485,760 bytes.
                minSizeMb = spinnerItems.get(index).count;
                loadMedia();
            }

            @Override
            public void onNothingSelected(AdapterView <? > arg0) {

            }

        });

        // Must exist before the adapter is built over it and before loadMedia fills it.
        fileItems = new ArrayList < MediaItem > ();

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });


        // Does the same thing as the home button, bound to a second view.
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
                PopupMenu popup = new PopupMenu(F_LargeFile_Audio.this, moreButton);

                //inflating menu from xml
                popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new AudioSelectMenuListener(F_LargeFile_Audio.this));

                //displaying the popup
                popup.show();
            }
        });
        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From list mode this switches to three columns and shows the grid icon; from grid
                // mode it goes back to one column with the list icon.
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
                // Checking marks every item, sets the count to the list size and hides the share
                // button. Unchecking clears every item, sets the count to 0 and hides the bottom
                // bar.
                if (selectAllCheckBox.isChecked()) {
                    selectedCount = fileItems.size();
                    updateSelectedCount(F_LargeFile_Audio.this);
                    bottomBar.setVisibility(View.VISIBLE);

                    for (int i = 0; i < fileItems.size(); i++) {
                        MediaItem item = fileItems.get(i);
                        item.checked = 1;
                    }
                    shareButton.setVisibility(View.GONE);
                } else {
                    selectedCount = 0;
                    updateSelectedCount(F_LargeFile_Audio.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < fileItems.size(); i++) {
                        MediaItem item = fileItems.get(i);
                        item.checked = 0;
                    }
                }
                // Redraws the rows so their check marks match the items' checked values.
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
        // Built on fileItems itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new FolderListAdapter(getApplicationContext(), fileItems);
        gridView.setAdapter(adapter);
        adapter.viewType = viewMode;
        adapter.notifyDataSetChanged();
        // Clicks and long clicks on items go to listener classes constructed with this activity.
        gridView.setOnItemLongClickListener(new LargeAudioLongClickListener(F_LargeFile_Audio.this));
        gridView.setOnItemClickListener(new LargeAudioItemClickListener(F_LargeFile_Audio.this));

        // This first load uses minSizeMb's starting value of 30, until the spinner reports a
        // selection and reloads with that entry's value.
        loadMedia();


        // Each bottom-bar button gets its own listener, constructed with this activity.
        detailButton.setOnClickListener(new AudioActionClickListener(F_LargeFile_Audio.this));
        shareButton.setOnClickListener(new AudioShareClickListener(F_LargeFile_Audio.this));
        deleteButton.setOnClickListener(new AudioMoveToTrashClickListener(F_LargeFile_Audio.this));

        // Create an ad.
        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units before passing it to
        // f_2.a. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int)(widthPixels / density);
        adView.setAdSize(f_2.a(this, adWidth));
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        // Load an ad and show it once it has loaded.
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
        // The callback puts adView into the re_ads container after removing whatever it held. The
        // null check keeps it from failing when the layout has no such view.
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
        // super.onDestroy, while in onResume d() runs after super.onResume.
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

    public final void loadMedia() {

        // The list is emptied in place because the adapter holds this same object.
        if (fileItems != null && fileItems.size() > 0) {
            fileItems.clear();
        }

        // The product is computed in int and then widened to long. The largest spinner value, 30,
        // gives 31,457,280 bytes, well within int range; All gives 0.
        long minFilesize = minSizeMb * 1024 * 1024;

        Cursor cursor;
        int column_index_data, column_index_folder_name;

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String orderBy = MediaStore.Audio.Media.DATE_MODIFIED;

        String selection = "";

        // Rows arrive newest-modified first and are appended in that order, so the grid keeps that
        // order.
        cursor = getContentResolver().query(uri, null, selection, null, orderBy + " DESC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    String Data = cursor.getString(column_index_data);

                    column_index_folder_name = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID);
                    String folderId = cursor.getString(column_index_folder_name);
                    // BUCKET_ID is parsed as an int; a row with no bucket id gets 0.
                    int id = folderId == null ? 0 : Integer.parseInt(folderId);

                    // Any path containing TrashFile anywhere is left out.
                    if (!Data.contains("TrashFile")) {
                        File pictureFile = new File(Data);

                        // The size comes from the media store row as a string parsed to long; the
                        // file on disk is not measured.
                        final long size = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)));

                        // The comparison is inclusive. With "> 3 MB" chosen, a file of 3,145,728
                        // bytes is kept and one of 3,000,000 bytes is not.
                        if (size >= minFilesize) {
                            String fileName = pictureFile.getName();

                            // The shown date comes from the file on disk, not from the
                            // DATE_MODIFIED column used for ordering.
                            Date date = new Date(pictureFile.lastModified());
                            SimpleDateFormat format = new SimpleDateFormat("MMM d,yyyy HH:mm");
                            String dateText = format.format(date);

                            Bitmap bitmap = null;

                            // If the thumbnail throws, bitmap stays null and the item is still
                            // added. A null result without an exception gets the music drawable
                            // instead.
                            try {
                                bitmap = ThumbnailFactory.imageThumbnail(pictureFile.getAbsolutePath());

                                if (bitmap == null)
                                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_file_music);

                            } catch (Exception e) {
                            }

                            // Bucket id, name and size come from the row; the path and formatted
                            // date come from the file.
                            fileItems.add(new MediaItem(id, fileName, "", 1, bitmap, 0, size, pictureFile.getPath(), dateText));

                        }

                    }

                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when a row throws, for example on a
            // non-numeric size, though that exception still leaves the method.
            if (cursor != null) {
                cursor.close();
            }
        }

        adapter.notifyDataSetChanged();

        // The empty-state text shows only when no row passed the trash and size filters.
        if (fileItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }
}
