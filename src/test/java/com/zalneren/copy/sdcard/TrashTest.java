/*
 * Tests the trash screen after the app itself has moved Documents and Notes from internal storage
 * into TrashFile. A lost.txt is placed there beside them with no trash record. The tests restore
 * and delete from the trash: recorded items go back to their old folders and unrecorded ones go to
 * RecoveryFile. They also check that taken names get a number, that a failed restore keeps its
 * row, and that the selection is cleared afterwards. trash holds the screen that the setup opens
 * last.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import app.listeners.MediaItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TrashTest extends HostedScreens {
    private F_TrashFile trash;

    @Before
    public void trashSomeFiles() throws Exception {
        // The sizes differ (10, 20, 30, 40 bytes) so a file can be told apart by its length.
        Host.write(new File(storage, "Documents/a.txt"), 10);
        Host.write(new File(storage, "Documents/b.txt"), 20);
        Host.write(new File(storage, "Notes/old/c.txt"), 30);
        // lost.txt starts inside TrashFile without a record, so the app has no folder to return it
        // to.
        Host.write(new File(storage, "TrashFile/lost.txt"), 40);
        host.launch(2600);
        // The app's own move to trash, from internal storage.
        host.tap("re_storage");
        host.tap("imageView15");
        host.menu("Select");
        // Rows 0 and 2 of the storage list are the folders that the trash screen later shows as
        // Documents and Notes.
        host.tapRow("gridview_album", 0);
        host.tapRow("gridview_album", 2);
        host.tap("re_delete");
        host.tap("textView40");
        host.back();
        trash = (F_TrashFile) host.tap("imageView44");
    }

    @Test
    public void restoresToTheRecordedFolderAndDeletesForGood() {
        assertEquals("Documents Notes lost.txt", String.join(" ", names("gridview_album")));
        host.tapRow("gridview_album", names("gridview_album").indexOf("Documents"));
        assertEquals("a.txt b.txt", String.join(" ", names("gridview_album")));
        // recyclerview1 is the path bar; its first entry returns to the trash root.
        host.tapRow("recyclerview1", 0);
        assertEquals("Documents Notes lost.txt", String.join(" ", names("gridview_album")));

        host.longPressRow("gridview_album", names("gridview_album").indexOf("Notes"));
        // With Notes checked, a tap on lost.txt checks it too, so one restore handles both.
        host.tapRow("gridview_album", names("gridview_album").indexOf("lost.txt"));
        host.tap("re_recovery1");
        assertTrue(new File(storage, "Notes/old/c.txt").exists());
        // Notes goes back to its recorded folder; lost.txt, having no record, goes to
        // RecoveryFile.
        assertTrue(new File(storage, "RecoveryFile/lost.txt").exists());
        assertEquals("Documents", String.join(" ", names("gridview_album")));
        // The used record is gone, leaving only the one for Documents.
        assertEquals(Collections.singletonList("Documents <- " + storage.getPath()), host.trashRecords());

        host.longPressRow("gridview_album", 0);
        host.tap("re_delete");
        // NO leaves the trashed folder in place.
        host.press("NO");
        assertTrue(new File(storage, "TrashFile/Documents/a.txt").exists());
        host.tap("re_delete");
        host.press("YES");
        // YES removes it from TrashFile for good, leaving nothing to list.
        assertFalse(new File(storage, "TrashFile/Documents").exists());
        assertEquals("", String.join(" ", names("gridview_album")));
    }

    @Test
    public void namesTakenInTheTrashOrAtHomeAreNumberedAndAFailedRestoreKeepsTheRow() throws Exception {
        Host.write(new File(storage, "Documents/new.txt"), 1);
        // Documents is taken again and Documents(1) exists, so the restore counts on to
        // Documents(2) and leaves keep.txt untouched.
        Host.write(new File(storage, "Documents(1)/keep.txt"), 2);
        Host.write(new File(storage, "Notes/lost.txt"), 5);
        host.longPressRow("gridview_album", names("gridview_album").indexOf("Documents"));
        host.tap("re_recovery1");
        assertTrue(new File(storage, "Documents(2)/a.txt").exists());
        assertTrue(new File(storage, "Documents(1)/keep.txt").exists());

        // A second lost.txt goes to the trash beside the first.
        host.back();
        host.tap("re_storage");
        host.tapRow("gridview_album", names("gridview_album").indexOf("Notes"));
        host.longPressRow("gridview_album", names("gridview_album").indexOf("lost.txt"));
        host.tap("re_delete");
        host.tap("textView40");
        // The trash keeps the 40-byte lost.txt and gives the new 5-byte one the name lost(1).txt,
        // with no space before the number.
        assertEquals(40, new File(storage, "TrashFile/lost.txt").length());
        assertEquals(5, new File(storage, "TrashFile/lost(1).txt").length());
        // The record stores the numbered name with the folder the file came from.
        assertTrue(host.trashRecords().contains("lost(1).txt <- " + new File(storage, "Notes").getPath()));

        // The unrecorded lost.txt goes to RecoveryFile, which a file of that name now blocks.
        Host.write(new File(storage, "RecoveryFile"), 1);
        host.back();
        host.back();
        host.tap("imageView44");
        host.longPressRow("gridview_album", names("gridview_album").indexOf("lost.txt"));
        host.tap("re_recovery1");
        // The failed restore leaves the file in TrashFile and its row on the screen.
        assertTrue(new File(storage, "TrashFile/lost.txt").exists());
        assertTrue(names("gridview_album").contains("lost.txt"));
    }

    @Test
    public void aTakenNameGetsOneAndTheOtherRowsLoseTheirCheckBoxes() {
        Host.write(new File(storage, "Documents/new.txt"), 1);
        host.longPressRow("gridview_album", names("gridview_album").indexOf("Documents"));
        host.tap("re_recovery1");
        // Only Documents is restored, as Documents(1), because Documents already holds new.txt.
        assertTrue(new File(storage, "Documents(1)/a.txt").exists());
        assertTrue(new File(storage, "Documents/new.txt").exists());
        assertEquals("Notes lost.txt", String.join(" ", names("gridview_album")));
        for (MediaItem row : trash.files) {
            // Every remaining row must have checkVisible 0, with the row name as the failure
            // message, and the screen's selectionMode must be 0 too.
            assertEquals(row.name, 0, row.checkVisible);
        }
        assertEquals(0, trash.selectionMode);
    }
}
