/*
 * Gathers the checked SD-card entries for a move. With none checked it shows a toast. Otherwise it
 * ends selection mode, restores the toolbar, shows copyShowLayout, stores the paths in the
 * "Mypress" preferences and calls setupCopyShow. No permission request is made before gathering.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

import java.util.ArrayList;
import java.util.HashSet;

public final class ShowMoveClickListener implements View.OnClickListener {
    public final F_SDCard card;
    public ShowMoveClickListener(F_SDCard sdCardFile) {
        this.card = sdCardFile;
    }
    @Override
    public final void onClick(View currentView) {
        ArrayList<MediaItem> moveList = new ArrayList<>();
        if (moveList.size() > 0) {
            moveList.clear();
        }
        // Only entries whose checked flag is exactly 1 become part of the move.
        for (int j = 0; j < card.files.size(); j++) {
            if (card.files.get(j).checked == 1) {
                moveList.add(card.files.get(j));
            }
        }
        if (moveList.size() == 0) {
            Toast.makeText(card, "select file", Toast.LENGTH_SHORT).show();
        } else {
            // The selection state and its UI are reset before the copy/move panel is shown.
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
            SharedPreferences.Editor editor = card.getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
            // "2" under "is_showcopy" marks a move, while the copy listener writes "1"; the paths
            // go under the shared "STR_PATH" key.
            editor.putString("is_showcopy", "2");
            HashSet<String> strList = new HashSet<>();
            for (int i = 0; i < moveList.size(); i++) {
                strList.add(moveList.get(i).path);
            }
            editor.putStringSet("STR_PATH", strList);
            // Committed synchronously so that setupCopyShow reads the new values.
            editor.commit();
            card.setupCopyShow();
        }
    }
}
