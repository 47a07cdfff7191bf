/*
 * Starts trashing from the folder search screen. It asks the screen for the selected items and
 * shows a short toast if there are none. Otherwise it shows the move-to-trash popup with cancel
 * and confirm handlers and a summary of the selection's size and counts.
 */
package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import DialogLayouts.DialogInflater;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_SearchFolder;

import java.util.ArrayList;

public final class FolderMoveToTrashClickListener implements View.OnClickListener {
   public final F_SearchFolder folder;

   public FolderMoveToTrashClickListener(F_SearchFolder folder) {
      this.folder = folder;
   }

   @Override
   public final void onClick(View view) {
      ArrayList<MediaItem> selectedItems = F_SearchFolder.collectSelectedItems(folder);
      int index = 0;
      // An empty selection never opens the dialog.
      if(selectedItems.size() > 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(folder);
         View popupView = DialogInflater.inflate((LayoutInflater) folder.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
         AlertDialog dialog = builder.show();
         View confirmView = (TextView) bg2.b(0, dialog.getWindow(), popupView, R.id.textView40);
         TextView countText = (TextView) popupView.findViewById(R.id.textView38);
         TextView sizeText = (TextView) popupView.findViewById(R.id.textView43);
         popupView.findViewById(R.id.textView41).setOnClickListener(new SearchFolderDialogCancelListener(dialog));
         // The confirm handler receives the full results list rather than the collected selection.
         confirmView.setOnClickListener(new SearchFolderDeleteConfirmListener(folder, folder.results, dialog));
         long totalSize = 0L;
         int fileCount = 0;
         int folderCount = 0;

         // Sum up size and counts of the selected items for the confirmation text
         for(; index < selectedItems.size(); ++index) {
            // Only entries still flagged checked are counted. Each adds one to the folder count,
            // its itemCount to the file count and its sizeBytes to the total; for example, one
            // checked item with itemCount 5 reads "5 files, 1 folders".
            if(selectedItems.get(index).checked == 1) {
               totalSize += selectedItems.get(index).sizeBytes;
               ++folderCount;
               fileCount += selectedItems.get(index).itemCount;
            }
         }

         sizeText.setText(FileUtils.formatSize(totalSize));
         countText.setText(fileCount + " files, " + folderCount + " folders");
      } else {
         Toast.makeText(folder, "Please select item", Toast.LENGTH_SHORT).show();
      }

   }
}
