/*
 * When requestStoragePermission returns true, gathers the checked SD-card entries. With none
 * checked it shows a toast. Otherwise it ends selection mode, restores the toolbar, shows
 * copyShowLayout, stores the chosen paths in the "Mypress" preferences, and then calls
 * setupCopyShow.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

import java.util.ArrayList;
import java.util.HashSet;

public final class ShowCopyClickListener implements View.OnClickListener {
    public final F_SDCard card;
    public ShowCopyClickListener(F_SDCard sdCardFile) {
        this.card = sdCardFile;
    }
    @Override
    public final void onClick(View currentView) {
        // When this returns false, the click does nothing further.
        if (card.requestStoragePermission()) {
            ArrayList<MediaItem> copyList = new ArrayList<>();
            if (copyList.size() > 0) {
                copyList.clear();
            }
            // Only entries whose checked flag is exactly 1 are collected.
            for (int j = 0; j < card.files.size(); j++) {
                if (card.files.get(j).checked == 1) {
                    copyList.add(card.files.get(j));
                }
            }
            if (copyList.size() == 0) {
                Toast.makeText(card, "select file", Toast.LENGTH_SHORT).show();
            } else {
                // The selection is cleared and the grid redrawn before the toolbar buttons return
                // and the bottom bar is hidden.
                card.selectionMode = 0;
                card.resetSelection();
                card.gridAdapter.notifyDataSetChanged();
                card.homeButton.setVisibility(View.VISIBLE);
                card.viewToggle.setVisibility(View.VISIBLE);
                card.moreMenuButton.setVisibility(View.VISIBLE);
                card.selectAllCheck.setVisibility(View.GONE);
                card.selectedCountText.setVisibility(View.GONE);
                card.selectedCount = 0;
                card.bottomBar.setVisibility(View.GONE);
                card.copyShowLayout.setVisibility(View.VISIBLE);
                SharedPreferences.Editor edit = card.getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
                // "1" under "is_showcopy" marks a copy; the move listener writes "2" to the same
                // key, and both store the path set under "STR_PATH".
                edit.putString("is_showcopy", "1");
                // A HashSet drops duplicate paths and keeps no order.
                HashSet<String> strList = new HashSet<>();
                for (int i = 0; i < copyList.size(); i++) {
                    strList.add(copyList.get(i).path);
                }
                edit.putStringSet("STR_PATH", strList);
                // commit writes synchronously, so setupCopyShow, which runs next, sees the values
                // just stored.
                edit.commit();
                card.setupCopyShow();
            }
        }
    }
}
