package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.MediaItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TrashTest extends HostedScreens {
    private F_TrashFile trash;

    @Before
    public void trashSomeFiles() throws Exception {
        Host.write(new File(storage, "Documents/a.txt"), 10);
        Host.write(new File(storage, "Documents/b.txt"), 20);
        Host.write(new File(storage, "Notes/old/c.txt"), 30);
        Host.write(new File(storage, "TrashFile/lost.txt"), 40);
        host.launch(2600);
        // The app's own move to trash, from internal storage.
        host.tap("re_storage");
        host.tap("imageView15");
        host.menu("Select");
        host.tapRow("gridview_album", 0);
        host.tapRow("gridview_album", 2);
        host.tap("re_delete");
        host.tap("textView40");
        host.back();
        trash = (F_TrashFile) host.tap("imageView44");
    }

    private String rows() {
        ArrayList<String> rows = new ArrayList<>();
        AdapterView<?> list = (AdapterView<?>) host.view("gridview_album");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MediaItem item = (MediaItem) list.getAdapter().getItem(i);
            rows.add(item.name + (item.checkVisible == 1 ? "[]" : ""));
        }
        return String.join(" ", rows);
    }

    private int row(String name) {
        for (int i = 0; i < trash.files.size(); i++) {
            if (trash.files.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void restoresToTheRecordedFolderAndDeletesForGood() {
        assertEquals("Documents Notes lost.txt", rows());
        host.tapRow("gridview_album", row("Documents"));
        assertEquals("a.txt b.txt", rows());
        host.tapRow("recyclerview1", 0);
        assertEquals("Documents Notes lost.txt", rows());

        host.longPressRow("gridview_album", row("Notes"));
        host.tapRow("gridview_album", row("lost.txt"));
        host.tap("re_recovery1");
        assertTrue(new File(storage, "Notes/old/c.txt").exists());
        assertTrue(new File(storage, "RecoveryFile/lost.txt").exists());
        assertEquals("Documents", rows());
        assertEquals(Collections.singletonList("Documents <- " + storage.getPath()), host.trashRecords());

        host.longPressRow("gridview_album", 0);
        host.tap("re_delete");
        host.press("NO");
        assertTrue(new File(storage, "TrashFile/Documents/a.txt").exists());
        host.tap("re_delete");
        host.press("YES");
        assertFalse(new File(storage, "TrashFile/Documents").exists());
        assertEquals("", rows());
    }

    @Test
    public void aTakenNameGetsOneAndTheOtherRowsLoseTheirCheckBoxes() {
        Host.write(new File(storage, "Documents/new.txt"), 1);
        host.longPressRow("gridview_album", row("Documents"));
        host.tap("re_recovery1");
        assertTrue(new File(storage, "Documents(1)/a.txt").exists());
        assertTrue(new File(storage, "Documents/new.txt").exists());
        assertEquals("Notes lost.txt", rows());
        assertEquals(0, trash.selectionMode);
    }
}
