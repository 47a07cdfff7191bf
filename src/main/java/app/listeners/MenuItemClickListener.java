/*
 * Choosing any item in the other-files screen's popup menu turns on selection mode, exactly as a
 * long press does. The chosen MenuItem is never read. Every file item gets selectable 1, the
 * adapter redraws, the navigation controls hide, and the select-all checkbox and count text
 * appear.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_OtherFile;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    public final F_OtherFile otherFile;

    public MenuItemClickListener(F_OtherFile otherFile) {
        this.otherFile = otherFile;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // When selectionMode is already non-zero nothing changes, but the click is still reported
        // as handled.
        if (otherFile.selectionMode == 0)
        {
            otherFile.selectionMode = 1;
            try
            {
                // Any exception raised while flagging the items is swallowed.
                for (int fh = 0; fh < otherFile.fileItems.size(); fh++)
                {
                    otherFile.fileItems.get(fh).selectable = 1;
                }
            }
            catch (Exception kdi)
            {

            }
            otherFile.fileAdapter.notifyDataSetChanged();
            otherFile.homeButton.setVisibility(View.GONE);
            otherFile.viewToggleButton.setVisibility(View.GONE);
            otherFile.menuButton.setVisibility(View.GONE);
            otherFile.selectAllCheckBox.setVisibility(View.VISIBLE);
            otherFile.selectionCountText.setVisibility(View.VISIBLE);

            F_OtherFile.updateSelectionLabel(otherFile);
        }
        // Returning true tells PopupMenu that the click was consumed.
        return true;
    }
}
