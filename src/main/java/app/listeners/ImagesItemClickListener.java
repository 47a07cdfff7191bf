/*
 * Handles taps on the images screen's list. In selection mode (selectionMode 1), a tap toggles the
 * item's checked flag and keeps selectedCount in step. It then updates the selection label, the
 * select-all box, the bottom bar and the share layout. Outside selection mode, a tap in browseMode
 * 1 treats the item as an album, replaces items with that album's images read from MediaStore, and
 * switches to browseMode 2. Any other browseMode opens the tapped file.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.copyfiles.moveto.sdcard.R;
import com.zalneren.copy.sdcard.F_ImagesFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImagesItemClickListener implements AdapterView.OnItemClickListener {

    public final F_ImagesFile images;

    public  ImagesItemClickListener(F_ImagesFile images){
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int pos, long idl)
    {
        // The item is fetched before the list can be cleared below, so its mediaId and name stay
        // usable after the clear.
        MediaItem item = images.items.get(pos);
        int selectionMode = images.selectionMode;
        // A selectionMode other than 0 or 1 makes a tap do nothing.
        if (selectionMode == 1)
        {
            if (item.checked == 0)
            {
                item.checked = 1;
                // selectedCount is kept by hand alongside the flags, so every change to checked
                // elsewhere has to adjust it too.
                images.selectedCount =images.selectedCount+1;
            }
            else
            {
                item.checked = 0;
                images.selectedCount =images.selectedCount-1;
            }
            F_ImagesFile.updateSelectionLabel(images);
            // Select-all is ticked only when every item is selected. For example, 4 of 5 selected
            // leaves it unticked.
            if (images.selectedCount == images.items.size())
            {
                images.selectAll.setChecked(true);
            }
            else
            {
                images.selectAll.setChecked(false);
            }
            if (images.selectedCount > 0)
            {
                images.bottomBar.setVisibility(View.VISIBLE);
            }
            else
            {
                images.bottomBar.setVisibility(View.GONE);
            }
            // The share layout appears only when exactly one item is selected.
            if (images.selectedCount == 1)
            {
                images.shareLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                images.shareLayout.setVisibility(View.GONE);
            }
            images.imageAdapter.notifyDataSetChanged();
        }
        else
            if (selectionMode == 0)
            {
                if (images.browseMode == 1)
                {
                    images.browseMode = 2;
                    long bId = item.mediaId;
                    // The list is emptied in place rather than replaced, so the adapter keeps
                    // pointing at the same list object.
                    if (images.items != null && images.items.size() > 0)
                    {
                        images.items.clear();
                    }
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The tapped item's mediaId is used as the MediaStore bucket id, which limits
                    // the query to that album. Results are ordered newest-modified first.
                    String selectImgId = "bucket_id == " + bId;
                    Cursor c = images.getContentResolver().query(uri, null, selectImgId, null, "date_modified DESC");
                    // A null cursor or an empty result leaves items empty.
                    if (c != null && c.moveToFirst())
                    {
                        do
                        {
                            int pathColumn = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            final String path = c.getString(pathColumn);
                            String ids = c.getString(c.getColumnIndex(MediaStore.Images.Media._ID));
                            // The _ID column is read as a string and parsed, so a non-numeric
                            // value would throw NumberFormatException here.
                            long mediaIds = Long.parseLong(ids);
                            File fileDirs = new File(path);
                            long modesize = fileDirs.length();
                            Date lastModDate = new Date(fileDirs.lastModified());
                            // The format uses the default locale and gives the month abbreviation,
                            // day, year and 24-hour time.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy HH:mm");
                            String fmattedDate = sdf.format(lastModDate);
                            // Entries whose file has zero length are skipped. File.length also
                            // returns 0 for a file that does not exist, so missing files are
                            // dropped too.
                            if (modesize > 0)
                            {
                                images.items.add(new MediaItem(mediaIds, fileDirs.getName(), "", 1, null, 0, modesize, fileDirs.getPath(), fmattedDate));
                            }
                        }
                        while (c.moveToNext());
                    }
                    if (c != null)
                    {
                        c.close();
                    }
                    // The adapter mode and the new contents are both set before the single redraw.
                    images.imageAdapter.imageMode = 1;
                    images.imageAdapter.notifyDataSetChanged();
                    images.titleText.setTextColor(images.getResources().getColor(R.color.c_text_value));
                    images.titleText.setClickable(true);
                    images.searchBar.setVisibility(View.VISIBLE);
                    // Shows the opened album's name, taken from the tapped item.
                    images.subtitle.setText(item.name);
                }
                else
                {
                    // This branch handles a single image rather than an album, and
                    // FileUtils.openFile opens it.
                    final File file = new File(item.path);
                    FileUtils.openFile(images, file);
                }
            }
    }
}
