/*
 * Lets the user search the device's media store for images, video or audio whose display name
 * contains a typed query, lists the matches, and opens a match when it is tapped. onCreate reads
 * searchType from the "_style" extra, and that value then picks the title, the back target and
 * which of the three search methods a submitted query runs. Each search builds a new list that
 * replaces results. refreshList then wraps that list in a new SearchResultAdapter and shows or
 * hides the bottom bar by whether the list is empty. adView is set up at the end of onCreate and
 * driven from the lifecycle methods.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.listeners.SearchResultAdapter;
import app.listeners.FileUtils;
import app.listeners.FolderMoveToTrashClickListener;
import app.listeners.MediaItem;
import app.listeners.SearchFolderShareClickListener;
import app.listeners.SearchFolderTrashClickListener;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

public class F_SearchFolder extends AppCompatActivity {

    public g_2 adView;
    /**
     * Current matches. Each submitted search assigns a new list here rather than filling the old
     * one, which is why refreshList must rebuild the adapter afterwards.
     */
    public ArrayList<MediaItem> results;
    public TextView emptyText;
    public SearchResultAdapter adapter;
    public ListView listView;
    /**
     * 1 for images, 2 for video, 3 for audio. It stays 1 when the launching intent has no extras
     * or no "_style" key. Any other value leaves the title unset, makes back do nothing, and makes
     * a submit only empty results.
     */
    public int searchType = 1;

    /* Collects the items whose selected flag is 1 */
    public static ArrayList<MediaItem> collectSelectedItems(F_SearchFolder folder) {
        // Walks results in order, so the returned list keeps the on-screen order. The list is
        // empty when nothing is checked or results is empty.
        ArrayList<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < folder.results.size(); i++) {
            if (folder.results.get(i).checked == 1) {
                list.add(folder.results.get(i));
            }
        }
        return list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__search_folder);
        // getExtras is null when the launching intent carries no extras, and searchType then keeps
        // its default of 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchType = bundle.getInt("_style", 1);
        }
        TextView txt_title = (TextView) findViewById(R.id.textView63);
        // The imageView6 click and onBackPressed both go to the list screen that matches
        // searchType.
        if (searchType == 1) {
            txt_title.setText("Images");
            findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), F_ImagesFile.class));
                }
            });
        } else if (searchType == 2) {
            txt_title.setText("Video");
            findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), F_VideoFile.class));
                }
            });
        } else if (searchType == 3) {
            txt_title.setText("Audio");
            findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), F_Audio.class));
                }
            });
        }
        emptyText = (TextView) findViewById(R.id.textView39);
        // results must exist before refreshList binds the list view and adapter to it. It starts
        // empty, so nothing is listed until a query is submitted.
        results = new ArrayList<>();
        refreshList();

        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    if (results.size() > 0) {
                        results.clear();
                    }
                    // The search for the current searchType runs synchronously on the UI thread,
                    // inside the submit callback.
                    if (searchType == 1) {
                        results = searchImages(query);
                    } else if (searchType == 2) {
                        results = searchVideos(query);
                    } else if (searchType == 3) {
                        results = searchAudio(query);
                    }
                    // emptyText shows only when the search returned nothing. Each search returns
                    // whatever it had gathered when a query or row read threw.
                    if (results.size() > 0)
                        emptyText.setVisibility(View.GONE);
                    else emptyText.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.toString();
                }
                // Runs after the try even if the search threw. It rebinds the list view to the
                // list now held in results and updates re_bottom to match.
                refreshList();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        RelativeLayout re_bottom = (RelativeLayout) findViewById(R.id.re_bottom);

        // results is still empty here, so re_bottom starts hidden, the same rule refreshList has
        // just applied.
        if (results.size() > 0) {
            re_bottom.setVisibility(View.VISIBLE);
        } else {
            re_bottom.setVisibility(View.GONE);
        }

        RelativeLayout re_detail = (RelativeLayout) findViewById(R.id.re_detail);
        RelativeLayout re_share = (RelativeLayout) findViewById(R.id.re_share);
        RelativeLayout re_delete = (RelativeLayout) findViewById(R.id.re_delete);

        re_detail.setOnClickListener(new SearchFolderTrashClickListener(this));
        re_share.setOnClickListener(new SearchFolderShareClickListener(this));
        re_delete.setOnClickListener(new FolderMoveToTrashClickListener(this));

        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units before it is passed
        // to f_2.a. For example, 1080 px at density 3.0 gives 360, and the cast drops any
        // fraction.
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(f_2.a(this, adWidth));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(adRequestBuilder);
        adView.b(adRequest);

        // adView only enters re_ads from this listener's e() callback, so it stays off screen
        // until that callback runs.
        adView.setAdListener(new c_2() {
            @Override
            public final void e() {
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.re_ads);

                if (relativeLayout != null) {
                    // Clearing re_ads first also detaches adView if it is already there, because
                    // addView throws for a view that still has a parent.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        // adView.d() runs after the superclass resume, while onPause and onDestroy call into
        // adView before their super calls.
        super.onResume();
        // adView is assigned near the end of onCreate, and the null checks cover it being unset.
        if (adView != null) {
            adView.d();
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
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
        // super.onBackPressed is never called, so back only starts the matching list activity on
        // top and this one is not finished.
        if (searchType == 1) {
            startActivity(new Intent(getApplicationContext(), F_ImagesFile.class));
        } else if (searchType == 2) {
            startActivity(new Intent(getApplicationContext(), F_VideoFile.class));
        } else if (searchType == 3) {
            startActivity(new Intent(getApplicationContext(), F_Audio.class));
        }
    }

    /**
     * Rebinds the list view to results each time; the first ArrayAdapter is replaced at once by
     * SearchResultAdapter.
     */
    public final void refreshList() {
        ArrayAdapter<MediaItem> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, results);
        listView = (ListView) findViewById(R.id.listsearch);
        listView.setAdapter(arrayAdapter);

        // The adapter wraps the list currently in results, so each search's new list needs a new
        // adapter.
        adapter = new SearchResultAdapter(this, results);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Long clicks return false, so they are not consumed.
        listView.setOnItemLongClickListener(new NoOpLongClickListener());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes results directly because the adapter was built over that same
                // list.
                MediaItem item = results.get(position);
                File file = new File(item.path);
                FileUtils.openFile(F_SearchFolder.this, file);
            }
        });
        RelativeLayout re_bottom = (RelativeLayout) findViewById(R.id.re_bottom);

        if (results.size() > 0) {
            re_bottom.setVisibility(View.VISIBLE);
        } else {
            re_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the images collection for rows whose display name contains name anywhere. For
     * example, "cat" becomes the LIKE pattern "%cat%" and matches "my_cat.jpg". The returned list
     * may be empty but is never null.
     */
    public final ArrayList<MediaItem> searchImages(String name) {
        ArrayList<MediaItem> imageItems = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = "_display_name LIKE ?";
        // The name goes in as a bound argument, so quotes in it are not parsed as SQL, but % and _
        // in it still act as LIKE wildcards.
        String[] selectionArgs = new String[]{"%" + name + "%"};
        try (Cursor cursor = this.getContentResolver().query(
                    uri, null, selection,
                    selectionArgs, ""
            )) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // _ID is read as a string and parsed. A value that does not parse throws, the
                    // outer catch absorbs it, and the scan ends with the items gathered so far.
                    long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    File file = new File(filePath);
                    // File.length() is 0 for a missing or empty file, so the size > 0 check below
                    // drops rows whose file is gone or empty.
                    long size = file.length();
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(file.lastModified());
                    // A new formatter for each row. It writes the month abbreviation, day,
                    // four-digit year and 24-hour time in the default locale and time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String date_modify = simpleDateFormat.format(lastModDate);
                    if (size > 0) {
                        // Image items carry a null thumbnail.
                        MediaItem project = new MediaItem(id, title, "", 1, null, 0, size, file.getPath(), date_modify);
                        imageItems.add(project);
                    }
                } while (cursor.moveToNext());
            }
            // Throws itself on a null cursor; the try closes the cursor on every path, and the
            // catch returns whatever was collected.
            cursor.close();
        } catch (Exception e) {

        }
        return imageItems;
    }

    /**
     * Same query, size filter and date format as searchImages, run against the video collection,
     * with no thumbnails.
     */
    public final ArrayList<MediaItem> searchVideos(String name) {
        ArrayList<MediaItem> videoItems = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = "_display_name LIKE ?";
        String[] selectionArgs = new String[]{"%" + name + "%"};
        try (Cursor cursor = this.getContentResolver().query(
                    uri, null, selection,
                    selectionArgs, ""
            )) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                    File file = new File(filePath);
                    long size = file.length();
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(file.lastModified());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String date_modify = simpleDateFormat.format(lastModDate);
                    if (size > 0) {
                        MediaItem project = new MediaItem(id, title, "", 1, null, 0, size, file.getPath(), date_modify);
                        videoItems.add(project);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return videoItems;
    }

    /**
     * Same query, size filter and date format as searchImages, run against the audio collection,
     * but it also tries a thumbnail for each row.
     */
    public final ArrayList<MediaItem> searchAudio(String name) {
        ArrayList<MediaItem> audioItems = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = "_display_name LIKE ?";
        String[] selectionArgs = new String[]{"%" + name + "%"};
        try (Cursor cursor = this.getContentResolver().query(
                    uri, null, selection,
                    selectionArgs, ""
            )) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                    File file = new File(filePath);
                    long size = file.length();
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(file.lastModified());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String date_modify = simpleDateFormat.format(lastModDate);
                    Bitmap thumb = null;
                    try {
                        // Runs for every row before the size check. A null result or a thrown
                        // exception leaves thumb null, and the item is still kept.
                        thumb = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    } catch (Exception e) {

                    }
                    if (size > 0) {
                        MediaItem project = new MediaItem(id, title, "", 1, thumb, 0, size, file.getPath(), date_modify);
                        audioItems.add(project);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // Returns what was gathered even if the scan stopped early.
        return audioItems;
    }
}
