/*
 * Searches the device's media store for images, video and audio whose display name contains a
 * submitted query, and shows the matches grouped by type in an expandable list. Each submit calls
 * resetAdapter, which creates categories and resultsByType and hands them to a new
 * ExpandableResultsAdapter, then bindListeners, then starts a SearchTask. The task runs the three
 * queries off the UI thread into its own lists. In onPostExecute it adds each non-empty list to
 * the shared containers before notifying the adapter. resultsAdapter and resultsList are static so
 * other classes, such as ExclusiveGroupExpandListener, can reach the current list.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

import app.listeners.ExpandableResultsAdapter;
import app.listeners.MediaItem;
import app.listeners.FileUtils;
import app.listeners.SearchTrashClickListener;
import app.listeners.ShareClickListener;
import app.listeners.StorageDetailListener;

public class F_Search_InternalStorage extends AppCompatActivity {

    public g_2 adView;
    public SearchView searchView;
    public TextView emptyText;
    /**
     * The last submitted query text. SearchTask receives its own copy as its parameter.
     */
    public String query = "";
    /**
     * Group names in display order. They are added only in onPostExecute, as "Images", "Video" and
     * "Audio" in that order, and each is present only when its list is non-empty.
     */
    public ArrayList<String> categories = new ArrayList<>();
    /**
     * Keys are the same strings as categories, and each value is the task's list for that type.
     */
    public HashMap<String, List<MediaItem>> resultsByType;
    /**
     * Static, so each new activity instance overwrites them. ExclusiveGroupExpandListener
     * collapses groups through resultsList.
     */
    public static ExpandableResultsAdapter resultsAdapter;
    public static ExpandableListView resultsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f__search__internal_storage);

        emptyText = (TextView) findViewById(R.id.textView39);
        searchView = (SearchView) findViewById(R.id.searchView);
        // Must be assigned before resetAdapter or the submit listener use it.
        resultsList = (ExpandableListView) findViewById(R.id.simple_expandable_listview);

        /* Run the search when a query is submitted */
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Qualified with the activity because the parameter shadows the query field.
                F_Search_InternalStorage.this.query = query;
                // Gives the task fresh empty containers before it starts: the task fills the
                // categories and resultsByType set here, which the new adapter shares.
                resetAdapter();
                // Repeated so the expand listener starts fresh, with lastExpandedGroup at -1, for
                // the new result set.
                bindListeners();
                try {
                    // The task runs in the background.
                    new SearchTask().execute(query);
                } catch (Exception e) {
                    e.toString();
                }
                // false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Removes the default expand arrow from group rows.
        resultsList.setGroupIndicator(null);
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        /* Initialize the adapter and listeners */
        resetAdapter();
        bindListeners();
        RelativeLayout re_bottom = (RelativeLayout) findViewById(R.id.re_bottom);

        // resultsByType was just created empty by resetAdapter, so re_bottom starts hidden.
        // onPostExecute updates it after each search.
        if (resultsByType.size() > 0) {
            re_bottom.setVisibility(View.VISIBLE);
        } else {
            re_bottom.setVisibility(View.GONE);
        }

        RelativeLayout re_detail = (RelativeLayout) findViewById(R.id.re_detail);
        RelativeLayout re_share = (RelativeLayout) findViewById(R.id.re_share);
        RelativeLayout re_delete = (RelativeLayout) findViewById(R.id.re_delete);

        re_detail.setOnClickListener(new StorageDetailListener(this));
        re_share.setOnClickListener(new ShareClickListener(this));
        re_delete.setOnClickListener(new SearchTrashClickListener(this));

        adView = new g_2(this);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in density-independent units. For example, 1440 px at density 3.5 gives 411
        // after truncation.
        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(f_2.a(this, adWidth));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(adRequestBuilder);
        adView.b(adRequest);
        adView.setAdListener(new c_2() {
            @Override
            public final void e() {
                // adView enters re_ads only when e() fires. Clearing re_ads first detaches adView
                // if it is already there, because addView throws for a view that still has a
                // parent.
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.re_ads);

                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            }
        });
    }

    @Override
    public final void onResume() {
        // adView.d() runs after the superclass resume, while c() and a() run before the super
        // calls in onPause and onDestroy.
        super.onResume();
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
        // super.onBackPressed is not called, so back starts MainActivity on top without finishing
        // this activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Collects the selected == 1 items from every group.
     */
    public static ArrayList<MediaItem> collectFolderItems(F_Search_InternalStorage search) {
        ArrayList<MediaItem> listFolders = new ArrayList<>();
        // HashMap key order is unspecified, so the groups may come out in a different order from
        // the screen, while items within a group keep their order. The result is empty when there
        // are no groups or nothing is checked.
        Set<String> newSet = search.resultsByType.keySet();
        for (String key : newSet) {
            List<MediaItem> items = search.resultsByType.get(key);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).checked == 1) {
                    listFolders.add(items.get(i));
                }
            }
        }
        return listFolders;
    }

    public final void resetAdapter() {
        // Replaces both containers rather than clearing them, then builds the adapter over the new
        // ones. Anything still holding the old objects keeps the old contents.
        categories = new ArrayList<>();
        resultsByType = new HashMap<>();
        resultsAdapter = new ExpandableResultsAdapter(this, categories, resultsByType);
        resultsAdapter.notifyDataSetChanged();
        // Setting a new adapter drops the previous result groups from the list at once.
        resultsList.setAdapter(resultsAdapter);
    }

    public final void bindListeners() {
        /* Group clicks are left to the default handling */
        resultsList.setOnGroupClickListener(new NoOpGroupClickListener());

        /* Collapse non-active group items when another group is expanded */
        resultsList.setOnGroupExpandListener(new ExclusiveGroupExpandListener());

        /* Opens the file when a child item is clicked */
        resultsList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // getChild goes through the static resultsAdapter, which holds the adapter most
                // recently set by resetAdapter.
                MediaItem item = (MediaItem) resultsAdapter.getChild(groupPosition, childPosition);
                File file = new File(item.path);
                FileUtils.openFile(F_Search_InternalStorage.this, file);
                // Returning false reports the click as not handled.
                return false;
            }
        });
    }

    /**
     * A non-static inner class, so it reads and writes the activity's fields directly. Each search
     * needs a new instance because an AsyncTask executes only once.
     */
    public final class SearchTask extends AsyncTask<String, Void, Void> {
        public ProgressDialog progressDialog;
        public String queryText = "";
        /**
         * Built in doInBackground as new lists on each run, and placed into resultsByType as they
         * are in onPostExecute.
         */
        public ArrayList<MediaItem> imageItems, videoItems, audioItems;

        @Override
        public final void onPreExecute() {
            // Shown on the UI thread before the queries start. It cannot be cancelled, so the user
            // waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(F_Search_InternalStorage.this);
            progressDialog.setMessage("Please wait..");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(String... params) {
            // Fills the task's own lists from a background thread; they reach the adapter in
            // onPostExecute.
            if (categories != null && categories.size() > 0) {
                // Empties the shared containers if they hold anything. After a submit's
                // resetAdapter they are already empty.
                categories.clear();
            }

            if (categories != null && resultsByType.size() > 0) {
                resultsByType.clear();
            }
            // params[0] is the query passed to execute. The video and audio passes read the same
            // value from queryText.
            String query = params[0];
            queryText = query;

            imageItems = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String selection = "_display_name LIKE ?";
            // Wrapped in % on both sides so the match can be anywhere in the display name. For
            // example, "song" matches "my_song.mp3".
            String[] selectionArgs = new String[]{"%" + query + "%"};
            try (Cursor cursor = getContentResolver().query(
                        uri, null, selection,
                        selectionArgs, ""
                )) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                        File file = new File(filePath);
                        // File.length() is 0 for missing or empty files, which the size check
                        // drops. Each pass stops at an exception and keeps the items already
                        // added.
                        long size = file.length();
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        Date lastModDate = new Date(file.lastModified());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");
                        String date_modify = simpleDateFormat.format(lastModDate);
                        if (size > 0) {
                            MediaItem project = new MediaItem(id, title, "", 1, null, 0, size, file.getPath(), date_modify);
                            imageItems.add(project);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {

            }

            videoItems = new ArrayList<>();
            Uri uriVideos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String selection2 = "_display_name LIKE ?";
            String[] selectionArgs2 = new String[]{"%" + queryText + "%"};
            try (Cursor cursor = getContentResolver().query(
                        uriVideos, null, selection2,
                        selectionArgs2, ""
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
                        Bitmap thumb = null;
                        try {
                            // A null thumbnail or a thrown exception leaves thumb null, and the
                            // video item is still kept.
                            thumb = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                        } catch (Exception e) {

                        }
                        if (size > 0) {
                            MediaItem project = new MediaItem(id, title, "", 1, thumb, 0, size, file.getPath(), date_modify);
                            videoItems.add(project);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {

            }


            audioItems = new ArrayList<>();
            Uri uriAudio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String selection3 = "_display_name LIKE ?";
            String[] selectionArgs3 = new String[]{"%" + queryText + "%"};
            try (Cursor cursor = getContentResolver().query(
                        uriAudio, null, selection3,
                        selectionArgs3, ""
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
                            // Audio rows also go through createVideoThumbnail. The result may be
                            // null, and the item is kept either way.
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
            // The task returns nothing; its results travel in the task's fields.
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // The groups reach the adapter's lists here, on the UI thread, just before it is told.
            // Groups with no matches are left out, so a category exists only when its list is
            // non-empty.
            if (imageItems.size() > 0) {
                categories.add("Images");
                resultsByType.put("Images", imageItems);
            }
            // For a query that matches two videos and nothing else, categories ends as ["Video"]
            // with one key in resultsByType, so a single group shows at position 0.
            if (videoItems.size() > 0) {
                categories.add("Video");
                resultsByType.put("Video", videoItems);
            }
            if (audioItems.size() > 0) {
                categories.add("Audio");
                resultsByType.put("Audio", audioItems);
            }
            if (resultsByType != null && resultsByType.size() > 0) {
                emptyText.setVisibility(View.GONE);
            } else emptyText.setVisibility(View.VISIBLE);
            // Set before the notify so the rebuilt rows see the new query.
            resultsAdapter.highlightText = queryText;
            resultsAdapter.notifyDataSetChanged();

            RelativeLayout re_bottom = (RelativeLayout) findViewById(R.id.re_bottom);

            if (resultsByType.size() > 0) {
                re_bottom.setVisibility(View.VISIBLE);
            } else {
                re_bottom.setVisibility(View.GONE);
            }
            // Dismissed last, after the list, emptyText and re_bottom are updated.
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }
}
