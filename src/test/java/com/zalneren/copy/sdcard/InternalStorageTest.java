/*
 * Drives the internal storage browser from its root, which @Before opens with four files seeded in
 * three folders. Each test covers one area: browsing by row, crumb and back, creating a folder,
 * selecting, renaming, the copy/move paste bar, name clashes, select all, trashing and the media
 * search screen. These tests use names() rather than rows(), so both adapter order and the "*"
 * tick marks are part of each assertion.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageTest extends HostedScreens {
    private F_InternalStorage screen;

    @Before
    public void open() throws Exception {
        Host.write(new File(storage, "Documents/notes.txt"), 100);
        Host.write(new File(storage, "Documents/plan.pdf"), 200);
        Host.write(new File(storage, "DCIM/cat.jpg"), 300);
        Host.write(new File(storage, "Music/cat song.mp3"), 400);
        host.launch(2600);
        screen = (F_InternalStorage) host.tap("re_storage");
    }

    private Intent lastExternal() {
        return host.external.get(host.external.size() - 1);
    }

    @Test
    public void browsesFoldersByTapPathBarAndBackAndOpensAFile() {
        // The root lists folders in name order, and Download is present even though nothing was
        // seeded into it.
        assertEquals("DCIM Documents Download Music", String.join(" ", names("gridview_album")));
        // Row 1 is Documents; opening it pushes a second entry onto the path stack.
        host.tapRow("gridview_album", 1);
        assertEquals("notes.txt plan.pdf", String.join(" ", names("gridview_album")));
        assertEquals(2, screen.pathStack.size());

        // Crumb 0 sends the screen back until one entry is left, which brings it back to the root
        // listing.
        host.tapRow("recyclerview1", 0);
        assertEquals("DCIM Documents Download Music", String.join(" ", names("gridview_album")));
        assertEquals(1, screen.pathStack.size());

        host.tapRow("gridview_album", 1);
        // Row 0 is now notes.txt, and a file row opens outside the app with ACTION_VIEW and the
        // file's Uri.
        host.tapRow("gridview_album", 0);
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());
        assertEquals(Uri.fromFile(new File(storage, "Documents/notes.txt")), lastExternal().getData());

        host.back();
        assertEquals("DCIM Documents Download Music", String.join(" ", names("gridview_album")));
        host.tap("imageView7");
        assertEquals(3, ((GridView) host.view("gridview_album")).getNumColumns());
        // At the root, back closes the screen and returns to home.
        assertTrue(host.back() instanceof MainActivity);
    }

    @Test
    public void createsAFolderFromTheMenuAndChecksItsName() {
        host.tap("imageView15");
        host.menu("Create folder");
        // Three attempts: an empty name is refused, a name already at the root is refused, and a
        // valid name is created.
        host.type("editText", "");
        host.tap("textView24");
        assertEquals("Name do not empty", ShadowToast.getTextOfLatestToast());

        host.tap("imageView15");
        host.menu("Create folder");
        host.type("editText", "DCIM");
        host.tap("textView24");
        assertEquals("Name exists", ShadowToast.getTextOfLatestToast());

        host.tap("imageView15");
        host.menu("Create folder");
        host.type("editText", "my trips");
        host.tap("textView24");
        // Spaces become underscores, so "my trips" is created as my_trips and listed after the
        // existing folders.
        assertTrue(new File(storage, "my_trips").isDirectory());
        assertEquals("DCIM Documents Download Music my_trips", String.join(" ", names("gridview_album")));
    }

    @Test
    public void selectsDetailsSharesAndRenamesOne() {
        host.tapRow("gridview_album", 1);
        host.longPressRow("gridview_album", 0);
        // A long press starts selection with the pressed row ticked, shown as "notes.txt*".
        assertEquals("notes.txt* plan.pdf", String.join(" ", names("gridview_album")));
        assertEquals("1 selected", host.text("textView30"));
        assertEquals(View.VISIBLE, host.view("re_share").getVisibility());

        host.tap("re_detail");
        assertEquals("notes.txt", host.text("textView331"));
        // The detail dialog shows the full path, not only the name.
        assertEquals(new File(storage, "Documents/notes.txt").getPath(), host.text("textView351"));
        host.tap("textView36");

        host.tap("re_share");
        assertEquals(Intent.ACTION_CHOOSER, lastExternal().getAction());
        Intent send = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(storage, "Documents/notes.txt")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        host.tap("re_rename");
        // The rename box starts with the current name. "old notes.txt" is saved as old_notes.txt,
        // and row 0's path follows the new file.
        assertEquals("notes.txt", host.text("editText"));
        host.type("editText", "old notes.txt");
        host.tap("textView24");
        File renamed = new File(storage, "Documents/old_notes.txt");
        assertTrue(renamed.exists());
        assertEquals(renamed.getPath(), screen.fileList.get(0).path);

        host.tapRow("gridview_album", 1);
        // With two rows ticked, share and rename are hidden because both act on a single item.
        assertEquals(View.GONE, host.view("re_share").getVisibility());
        assertEquals(View.GONE, host.view("re_rename").getVisibility());
        host.tap("re_detail");
        assertEquals("2 files, 2 folders", host.text("textView35"));
    }

    @Test
    public void refusesToShareAFolder() {
        // Row 0 at the root is DCIM, a folder, so share refuses and nothing is sent outside the
        // app.
        host.longPressRow("gridview_album", 0);
        host.tap("re_share");
        assertEquals("Can't share folder", ShadowToast.getTextOfLatestToast());
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void copiesAndMovesThroughThePasteBar() {
        host.tapRow("gridview_album", 1);
        host.longPressRow("gridview_album", 0);
        host.tap("re_copy");
        assertEquals(View.VISIBLE, host.view("re_copy_show").getVisibility());
        // The paste bar shows the source path while the user moves to a destination.
        assertEquals(new File(storage, "Documents/notes.txt").getPath(), host.text("textView49"));
        host.tapRow("recyclerview1", 0);
        host.tapRow("gridview_album", 0);
        // Pasted into DCIM, the copy leaves the source in place and hides the paste bar.
        host.tap("textView51");
        assertTrue(new File(storage, "DCIM/notes.txt").exists());
        assertTrue(new File(storage, "Documents/notes.txt").exists());
        assertEquals(View.GONE, host.view("re_copy_show").getVisibility());

        host.tap("textView51");
        host.tapRow("gridview_album", 0);
        host.tapRow("gridview_album", 1);
        host.tap("re_move");
        host.tap("textView51");
        // DCIM already held notes.txt, so the pasted file gets the suffix (1) instead of
        // overwriting it, and cat.jpg stays.
        assertTrue(new File(storage, "DCIM/notes(1).txt").exists());
        assertTrue(new File(storage, "DCIM/cat.jpg").exists());
        host.back();
        host.tapRow("gridview_album", 1);
        host.longPressRow("gridview_album", 1);
        host.tap("re_move");
        host.tapRow("recyclerview1", 0);
        // Row 3 at the root is Music; moving there removes plan.pdf from Documents.
        host.tapRow("gridview_album", 3);
        host.tap("textView51");
        assertTrue(new File(storage, "Music/plan.pdf").exists());
        assertFalse(new File(storage, "Documents/plan.pdf").exists());
    }

    @Test
    public void takenNamesAreNeverWrittenOver() {
        // DCIM already holds notes.txt (1 byte), notes(1).txt (2 bytes) and a folder named
        // my_notes.
        Host.write(new File(storage, "DCIM/notes.txt"), 1);
        Host.write(new File(storage, "DCIM/notes(1).txt"), 2);
        Host.write(new File(storage, "DCIM/my_notes/keep.txt"), 3);
        host.tapRow("gridview_album", 1);
        host.longPressRow("gridview_album", 0);
        host.tap("re_copy");
        host.tapRow("recyclerview1", 0);
        host.tapRow("gridview_album", 0);
        host.tap("textView51");
        assertEquals(2, new File(storage, "DCIM/notes(1).txt").length());
        // The next free name is notes(2).txt, it holds the 100-byte source, and notes(1).txt keeps
        // its 2 bytes.
        assertEquals(100, new File(storage, "DCIM/notes(2).txt").length());

        // "my notes" becomes my_notes, a folder's name: the file keeps its name, and so does its row.
        int row = names("gridview_album").indexOf("notes.txt");
        host.longPressRow("gridview_album", row);
        host.tap("re_rename");
        host.type("editText", "my notes");
        host.tap("textView24");
        assertTrue(new File(storage, "DCIM/notes.txt").isFile());
        // A rename that hits an existing folder's name leaves both the file and its row unchanged.
        assertEquals("notes.txt", screen.fileList.get(row).name);
    }

    @Test
    public void selectAllHidesMoveUntilARowIsTappedAgain() {
        host.tap("imageView15");
        host.menu("Select");
        // checkBox2 ticks every row, and move is hidden while all are ticked.
        host.tap("checkBox2");
        assertEquals("DCIM* Documents* Download* Music*", String.join(" ", names("gridview_album")));
        assertEquals(View.GONE, host.view("re_move").getVisibility());
        // A tap toggles a row, so unticking Download brings move back.
        host.tapRow("gridview_album", 2);
        assertEquals(View.VISIBLE, host.view("re_move").getVisibility());
        host.tap("checkBox2");
        // The first tap ticks all again and the second clears all; with nothing ticked, the bottom
        // bar is hidden.
        host.tap("checkBox2");
        assertEquals("DCIM Documents Download Music", String.join(" ", names("gridview_album")));
        assertEquals(View.GONE, host.view("re_bottom").getVisibility());
    }

    @Test
    public void movesToTrashAndRecordsWhereFrom() {
        host.tapRow("gridview_album", 1);
        host.longPressRow("gridview_album", 1);
        host.tap("re_delete");
        assertEquals("1 files, 1 folders", host.text("textView38"));
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/plan.pdf").exists());
        assertFalse(new File(storage, "Documents/plan.pdf").exists());
        // Trashing logs the file's name with the folder it came from.
        assertEquals(Collections.singletonList("plan.pdf <- " + new File(storage, "Documents").getPath()), host.trashRecords());
        assertEquals("notes.txt", String.join(" ", names("gridview_album")));
    }

    @Test
    public void searchFindsMediaByNameGroupedAndTrashesTheTicked() {
        // Typing "cat" finds cat.jpg and "cat song.mp3" by name and groups them as Images, then
        // Audio; the bottom bar is shown for the results.
        F_Search_InternalStorage search = (F_Search_InternalStorage) host.tap("imageView151");
        host.type("searchView", "cat");
        assertEquals(Arrays.asList("Images", "Audio"), search.categories);
        assertEquals(View.VISIBLE, host.view("re_bottom").getVisibility());
        // resultsAdapter and resultsList are static fields, read through the class.
        assertEquals("cat", F_Search_InternalStorage.resultsAdapter.highlightText);

        // Flat row 1 is the Audio group header, so tapping it expands group 1 and the song becomes
        // row 2.
        host.tapRow("simple_expandable_listview", 1);
        assertTrue(F_Search_InternalStorage.resultsList.isGroupExpanded(1));
        host.tapRow("simple_expandable_listview", 2);
        assertEquals(Uri.fromFile(new File(storage, "Music/cat song.mp3")), lastExternal().getData());

        host.tap("re_share");
        // Share with nothing ticked shows a toast instead of sending anything.
        assertEquals("Please select item", ShadowToast.getTextOfLatestToast());
        // Ticking goes through the row's checkBox3, since a plain tap on a result opens it.
        host.tapInRow("simple_expandable_listview", 2, "checkBox3");
        host.tap("re_detail");
        assertEquals("cat song.mp3", host.text("textView331"));
        host.tap("textView36");
        host.tap("re_delete");
        host.tap("textView40");
        File trashed = new File(storage, "TrashFile/cat song.mp3");
        assertTrue(trashed.exists());
        // The search ran again: the media provider now finds the song in the trash folder.
        assertEquals(trashed.getPath(), search.resultsByType.get("Audio").get(0).path);
        // The rerun search returns fresh results, so the song's row is no longer ticked.
        assertEquals(0, search.resultsByType.get("Audio").get(0).checked);
    }
}
