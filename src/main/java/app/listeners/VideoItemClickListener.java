/*
 * Handles taps on the video screen, which has two levels. In selection mode (1) a tap toggles the
 * item and updates the count, select-all box, bottom bar and share layout. In browse mode at
 * folder level 1 the tapped item is an album, so the list is refilled from the media store with
 * that bucket's videos, newest first, and the header switches to the album. At any other level the
 * tapped video file is opened.
 */
package app.listeners;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.copyfiles.moveto.sdcard.R;
import com.zalneren.copy.sdcard.F_VideoFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class VideoItemClickListener implements AdapterView.OnItemClickListener {
   public final F_VideoFile videoFile;

   public VideoItemClickListener(F_VideoFile videoFile) {
      this.videoFile = videoFile;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      MediaItem item = videoFile.files.get(position);
      // The mode is read once, so the branch follows the mode in force at the moment of the tap.
      int selectionMode = videoFile.selectionMode;
      if(selectionMode == 1) {
         // Selection mode: toggle the tapped item
         if(item.checked == 0) {
            item.checked = 1;
            ++videoFile.selectedCount;
         } else {
            item.checked = 0;
            --videoFile.selectedCount;
         }

         F_VideoFile.updateSelectedCount(videoFile);
         // Select-all is ticked only when every listed video is checked, for example 4 of 4.
         if(videoFile.selectedCount == videoFile.files.size()) {
            videoFile.selectAllBox.setChecked(true);
         } else {
            videoFile.selectAllBox.setChecked(false);
         }

         if(videoFile.selectedCount > 0) {
            // The bottom bar shows while anything is
            // selected.
            videoFile.bottomBar.setVisibility(View.VISIBLE);
         } else {
            videoFile.bottomBar.setVisibility(View.GONE);
         }

         if(videoFile.selectedCount == 1) {
            videoFile.shareLayout.setVisibility(View.VISIBLE);
         } else {
            videoFile.shareLayout.setVisibility(View.GONE);
         }

         videoFile.albumVideoAdapter.notifyDataSetChanged();
      } else if(selectionMode == 0) {
         if(videoFile.folderLevel == 1) {
            // An album was tapped: replace the list with the videos of that bucket
            videoFile.folderLevel = 2;
            // At level 1 the item's mediaId holds the album's bucket id, which becomes the media
            // store filter.
            long bucketId = item.mediaId;
            ArrayList<MediaItem> files = videoFile.files;
            // The list is cleared and refilled in place rather than replaced.
            if(files != null && files.size() > 0) {
               videoFile.files.clear();
            }

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String selection = "bucket_id == " + bucketId;
            // Rows come back sorted by date_modified descending, so the newest video is added
            // first.
            Cursor cursor = videoFile.getContentResolver().query(uri, null, selection, null, "date_modified DESC");
            try {
               if(cursor != null && cursor.moveToFirst()) {
                  do {
                     String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                     int videoId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
                     File file = new File(data);
                     // Size and modified time come from the file on disk, not from the media store
                     // row. The time is formatted with the default locale.
                     long length = file.length();
                     long lastModified = file.lastModified();
                     Date date = new Date(lastModified);
                     String modifiedText = (new SimpleDateFormat("MMM d yyyy HH:mm")).format(date);
                     Bitmap thumbnail = null;

                     // If the thumbnail fails it stays null, and the video is still listed.
                     try {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), 1);
                     } catch (Exception e) {
                     }

                     // Zero-length files, which includes paths that no longer exist, are left out
                     // of the list.
                     if(length > 0L) {
                        // A video the media store has no duration for shows 00:00.
                        long durationMs = cursor.isNull(cursor.getColumnIndex("duration")) ? 0L : Long.parseLong(cursor.getString(cursor.getColumnIndex("duration")));
                        ArrayList<MediaItem> list = videoFile.files;
                        long mediaId = videoId;
                        String name = file.getName();
                        // Example: 3725000 ms gives 3725 s, so seconds 5, minutes 2 and hours 1,
                        // shown as 01:02:05. 125000 ms gives 02:05 because hours is 0. Hours wrap
                        // at 24.
                        long totalSeconds = durationMs / 1000L;
                        long seconds = totalSeconds % 60L;
                        long minutes = totalSeconds / 60L % 60L;
                        long hours = totalSeconds / 3600L % 24L;
                        String duration;
                        if(hours > 0L) {
                           duration = String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
                        } else {
                           duration = String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds));
                        }

                        String path = file.getPath();
                        list.add(new MediaItem(mediaId, name, duration, 1, thumbnail, 0, length, path, modifiedText));
                     }
                  } while(cursor.moveToNext());
               }
            } finally {
               // The cursor is closed even if parsing a row throws.
               if(cursor != null) {
                  cursor.close();
               }
            }
            // After refilling, the adapter's infoMode is set to 1 before the redraw. The header
            // then makes the second folder label clickable, shows re_textmain and puts the album
            // name in tv_folder.
            AlbumVideoAdapter adapter = videoFile.albumVideoAdapter;
            adapter.infoMode = 1;
            adapter.notifyDataSetChanged();
            videoFile.tv_folder2.setTextColor(videoFile.getResources().getColor(R.color.c_text_value));
            videoFile.tv_folder2.setClickable(true);
            videoFile.re_textmain.setVisibility(View.VISIBLE);
            videoFile.tv_folder.setText(item.name);
         } else {
            // Level 2, or any level other than 1, opens the tapped video directly.
            String path = item.path;
            FileUtils.openFile(videoFile, new File(path));
         }
      }

   }
}
