/*
 * Confirms moving checked other-file items to the trash. Each checked entry's path and name are
 * sent to the trash move, and the entry is then removed from the shared list. Afterwards the
 * selection count and bottom bar are cleared, selection mode ends only if the list is empty, the
 * grid redraws and the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

import java.util.ArrayList;

public final class TrashConfirmClickListener implements View.OnClickListener {
   public final F_LargeFile_Otherfile otherfile;
   // Always 0 from this constructor; 1 would skip moving the items
   public final int mode;
   public final ArrayList<MediaItem> list;
   public final AlertDialog dialog;

   public TrashConfirmClickListener(F_LargeFile_Otherfile otherfile, ArrayList<MediaItem> list, AlertDialog dialog) {
      this.otherfile = otherfile;
      this.mode = 0;
      this.list = list;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if(this.mode != 1) {
         // Walk backwards so removals do not shift the remaining indexes
         for(int index = this.list.size() - 1; index >= 0; --index) {
            if(this.list.get(index).checked == 1) {
               String path = this.list.get(index).path;
               String name = this.list.get(index).name;
               FileUtils.moveToTrash(otherfile, path, name);
               this.list.remove(index);
            }
         }

         // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
         this.otherfile.bottomBar.setVisibility(View.GONE);
         this.otherfile.selectedCount = 0;
         F_LargeFile_Otherfile.updateSelectedCount(this.otherfile);
         // Emptying the list restores the browse-mode toolbar. Otherwise the screen stays in
         // selection mode with nothing checked.
         if(this.list.size() == 0) {
            this.otherfile.selectionMode = 0;
            this.otherfile.backButton.setVisibility(View.VISIBLE);
            this.otherfile.viewToggleButton.setVisibility(View.VISIBLE);
            this.otherfile.moreButton.setVisibility(View.VISIBLE);
            this.otherfile.selectAllBox.setVisibility(View.GONE);
            this.otherfile.selectedCountText.setVisibility(View.GONE);
         }

         this.otherfile.gridAdapter.notifyDataSetChanged();
      }

      // The dialog closes in every mode, including when no items were moved.
      this.dialog.dismiss();
   }
}
