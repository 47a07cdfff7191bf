/*
 * A long press on the SD card grid while browsing enters selection mode. Each loaded entry gets
 * checkVisible set to 1, the home, view toggle and menu buttons hide, and the select-all box and
 * count text show.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_SDCard;

public final class CardItemLongClickListener implements AdapterView.OnItemLongClickListener {
   public final F_SDCard card;

   public CardItemLongClickListener(F_SDCard card) {
      this.card = card;
   }

   @Override
   public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
      if(this.card.selectionMode == 0) {
         // Enter selection mode and show the check boxes on every item
         this.card.selectionMode = 1;
         int index = 0;

         // An exception ends the flagging loop early without stopping the rest of the mode switch.
         try {
            for(; index < this.card.files.size(); ++index) {
               this.card.files.get(index).checkVisible = 1;
            }
         } catch (Exception e) {
            ;
         }

         this.card.homeButton.setVisibility(View.GONE);
         this.card.viewToggle.setVisibility(View.GONE);
         this.card.moreMenuButton.setVisibility(View.GONE);
         this.card.selectAllCheck.setVisibility(View.VISIBLE);
         this.card.selectedCountText.setVisibility(View.VISIBLE);
         F_SDCard.updateSelectedCount(this.card);
      }

      // Returning false leaves the long press unconsumed. In selection mode the press changes
      // nothing.
      return false;
   }
}
