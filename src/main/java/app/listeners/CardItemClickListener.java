/*
 * Handles taps on the SD card file grid. In selection mode (1) a tap toggles the item's checked
 * flag, keeps selectedCount in step and updates the select-all box, the bottom bar and the move,
 * share and rename actions. In browse mode (0) a folder is opened in place and any other entry is
 * handed to the file opener.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_SDCard;

import java.io.File;

public final class CardItemClickListener implements AdapterView.OnItemClickListener {
   public final F_SDCard card;

   public CardItemClickListener(F_SDCard card) {
      this.card = card;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      MediaItem item = card.files.get(position);
      if(this.card.selectionMode == 1) {
         if(item.checked == 0) {
            item.checked = 1;
            ++card.selectedCount;
         } else {
            item.checked = 0;
            --card.selectedCount;
         }

         F_SDCard.updateSelectedCount(this.card);
         if(this.card.selectedCount == this.card.files.size()) {
            this.card.selectAllCheck.setChecked(true);
         } else {
            this.card.selectAllCheck.setChecked(false);
         }

         if(this.card.selectedCount > 0) {
            this.card.bottomBar.setVisibility(View.VISIBLE);
            // This copy layout call runs only when something is selected, and deselecting does not
            // reverse it.
            this.card.copyShowLayout.setIgnoreGravity(8);
         } else {
            this.card.bottomBar.setVisibility(View.GONE);
         }

         // Share and rename apply only to exactly one item. Move, hidden by select-all, applies to
         // any number.
         this.card.moveLayout.setVisibility(View.VISIBLE);
         if(this.card.selectedCount == 1) {
            this.card.shareLayout.setVisibility(View.VISIBLE);
            this.card.renameLayout.setVisibility(View.VISIBLE);
         } else {
            this.card.shareLayout.setVisibility(View.GONE);
            this.card.renameLayout.setVisibility(View.GONE);
         }

         // Example: unchecking the last checked of 5 items drops selectedCount to 0. That hides
         // the bottom bar, and since the count is not 1 it also hides share and rename.
         this.card.gridAdapter.notifyDataSetChanged();
      } else if(this.card.selectionMode == 0) {
         long mediaId = item.mediaId;
         String path = item.path;
         // An id of 0 marks a folder: descend into it instead of opening it
         if(mediaId == 0L) {
            // The new folder's entries are loaded and drawn first. The folder is then pushed onto
            // pathStack as a name and path pair, and fileAdapter is refreshed after the push.
            this.card.loadFiles(new File(path));
            this.card.gridAdapter.notifyDataSetChanged();
            this.card.pathStack.add(new StringPair(item.name, path));
            this.card.fileAdapter.refresh();
         } else {
            FileUtils.openFile(this.card, new File(path));
         }
      }

   }
}
