package com.zalneren.copy.sdcard;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group open by collapsing the one opened before.
 */
public final class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    /* Index of the last group item to be expanded */
    public int lastExpandedGroup;

    public ExclusiveGroupExpandListener() {
        // -1 marks that no group has been opened yet.
        lastExpandedGroup = -1;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        /* If a new group item has been expanded, collapse the
           the previous one. */
        if (groupPosition != lastExpandedGroup) {
            // On the first expand this is called with -1.
            F_Search_InternalStorage.resultsList.collapseGroup(lastExpandedGroup);
        }
        // Recorded even when it is the same group, so reopening it collapses nothing.
        lastExpandedGroup = groupPosition;
    }
}
