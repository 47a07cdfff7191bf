/*
 * Handles taps in the audio list, and what a tap does depends on state held in F_Audio. In
 * selection mode 1, a tap toggles the item's checked flag, keeps selectedCount in step, and
 * refreshes the select-all box, bottom bar and share button. In mode 0 with navState 1, the tapped
 * entry is treated as an album. The shared audioItems list is refilled with that album's tracks
 * from MediaStore, and navState becomes 2. In any other mode-0 case, the tapped file is handed to
 * an external audio player.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.copyfiles.moveto.sdcard.R;
import com.zalneren.copy.sdcard.F_Audio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;


public final class AudioItemClickListener implements AdapterView.OnItemClickListener {

    public final F_Audio audio;

    public AudioItemClickListener(F_Audio audio) {
        this.audio = audio;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes audioItems directly, so the adapter must be backed by this same list.
        MediaItem clickedItem = this.audio.audioItems.get(position);
        if (this.audio.selectionMode == 1) {
            if (clickedItem.checked == 0) {
                clickedItem.checked = 1;
                this.audio.selectedCount = this.audio.selectedCount + 1;
            } else {
                clickedItem.checked = 0;
                this.audio.selectedCount = this.audio.selectedCount - 1;
            }
            F_Audio.showSelectedCount(this.audio);
            // Select-all is ticked only when every item is checked. For example, with 4 items and
            // 3 checked, checking the fourth makes selectedCount 4 and ticks it.
            if (this.audio.selectedCount == this.audio.audioItems.size()) {
                this.audio.selectAllBox.setChecked(true);
            } else {
                this.audio.selectAllBox.setChecked(false);
            }
            if (this.audio.selectedCount > 0) {
                this.audio.bottomBar.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.audio.bottomBar.setVisibility(LinearLayout.GONE);
            }
            // Sharing is offered only for exactly one checked item; a count of 0, or 2 or more,
            // hides it.
            if (this.audio.selectedCount == 1) {
                this.audio.shareButton.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.audio.shareButton.setVisibility(LinearLayout.GONE);
            }
            this.audio.audioAdapter.notifyDataSetChanged();
        } else if (this.audio.selectionMode == 0) {
            if (this.audio.navState == 1) {
                // navState is set to 2 before the list is refilled, so a later tap on a track row
                // goes to the play branch instead of querying again.
                this.audio.navState = 2;
                long albumId = clickedItem.mediaId;
                // The list is cleared in place, so the adapter stays bound to the same list
                // object.
                if (this.audio.audioItems != null && this.audio.audioItems.size() > 0) {
                    this.audio.audioItems.clear();
                }
                Uri queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                StringBuilder filterSb = new StringBuilder();
                filterSb.append("album_id=");
                // The two appends give "album_id==" followed by the id, e.g. "album_id==42".
                // SQLite reads == as equality.
                filterSb.append("=" + albumId);
                String audioFilter = filterSb.toString();
                // All columns are requested, and the rows come back sorted by album name.
                Cursor albumTracks = this.audio.getContentResolver().query(queryUri, null, audioFilter, null, "album ASC");
                if (albumTracks != null && albumTracks.moveToFirst()) {
                    do {
                        String filePath = albumTracks.getString(albumTracks.getColumnIndexOrThrow("_data"));
                        // album_id is read as text and parsed into the long id stored on each
                        // track item.
                        long trackAlbumId = Long.parseLong(albumTracks.getString(albumTracks.getColumnIndex("album_id")));
                        File audioFile = new File(filePath);
                        long fileSize = audioFile.length();
                        String folderName = audioFile.getParentFile().getName();
                        Date fileDate = new Date(audioFile.lastModified());
                        String dateStr = new SimpleDateFormat("MMM d yyyy HH:mm").format(fileDate);
                        Bitmap trackThumb = null;
                        // If the thumbnail fails, trackThumb stays null and the track is still
                        // listed.
                        try {
                            trackThumb = ThumbnailFactory.imageThumbnail(audioFile.getAbsolutePath());
                        } catch (Exception ignored) {
                        }
                        // Entries for which File.length() returns 0, which includes missing files,
                        // are left out of the list.
                        if (fileSize > 0L) {
                            this.audio.audioItems.add(new MediaItem(trackAlbumId, audioFile.getName(), "", 1, trackThumb, 0, fileSize, audioFile.getPath(), dateStr));
                        }
                    } while (albumTracks.moveToNext());
                }
                if (albumTracks != null) {
                    albumTracks.close();
                }
                this.audio.audioAdapter.infoMode = 1;
                this.audio.audioAdapter.notifyDataSetChanged();
                // The cancel text becomes active, and the header is shown with the tapped album's
                // name as its title.
                this.audio.cancelText.setTextColor(this.audio.getResources().getColor(R.color.c_text_value));
                this.audio.cancelText.setClickable(true);
                this.audio.headerBar.setVisibility(LinearLayout.VISIBLE);
                this.audio.titleText.setText(clickedItem.name);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    Uri fileUri = Uri.fromFile(new File(clickedItem.path));
                    Intent playIntent = new Intent(Intent.ACTION_VIEW);
                    // setFlags replaces any existing flags, so it must come before addFlags. The
                    // intent ends up with both the read grant and the new-task flag.
                    playIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    playIntent.setDataAndType(fileUri, "audio/*");
                    playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.audio.startActivity(playIntent);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
