/*
 * Opens the move-to-trash confirmation for the large-video screen. It inflates the popup into a
 * builder and shows the dialog. The cancel view gets a dismiss handler, and the confirm view a
 * delete handler holding the screen, the full video list and the dialog. The size and count text
 * are then filled in from the checked videos.
 */
package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import DialogLayouts.DialogInflater;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_largeFile_Video;

import java.util.ArrayList;

public final class VideoMoveToTrashClickListener implements View.OnClickListener {
   public final F_largeFile_Video video;

   public VideoMoveToTrashClickListener(F_largeFile_Video video) {
      this.video = video;
   }

   @Override
   public final void onClick(View view) {
      ArrayList<MediaItem> items = video.videoList;
      AlertDialog.Builder builder = new AlertDialog.Builder(video);
      View popupView = DialogInflater.inflate((LayoutInflater) video.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
      AlertDialog dialog = builder.show();
      Window window = dialog.getWindow();
      int index = 0;
      View confirmView = (TextView) bg2.b(0, window, popupView, R.id.textView40);
      TextView countText = (TextView) popupView.findViewById(R.id.textView38);
      TextView sizeText = (TextView) popupView.findViewById(R.id.textView43);
      popupView.findViewById(R.id.textView41).setOnClickListener(new LargeVideoDialogCancelListener(dialog));
      // The delete handler receives the whole video list, not only the checked entries.
      confirmView.setOnClickListener(new LargeVideoDeleteConfirmListener(video, items, dialog));
      long totalSize = 0L;
      int fileCount = 0;
      int folderCount = 0;

      // Sum up size and counts of the selected items for the confirmation text
      for(; index < items.size(); ++index) {
         if(items.get(index).checked == 1) {
            totalSize += items.get(index).sizeBytes;
            // Each checked video adds one to the folder count, its itemCount to the file count and
            // its sizeBytes to the total. For example, checked videos of 700 and 300 bytes with
            // itemCount 1 each show "2 files, 2 folders" and formatSize(1000).
            ++folderCount;
            fileCount += items.get(index).itemCount;
         }
      }

      sizeText.setText(FileUtils.formatSize(totalSize));
      countText.setText(fileCount + " files, " + folderCount + " folders");
   }
}
