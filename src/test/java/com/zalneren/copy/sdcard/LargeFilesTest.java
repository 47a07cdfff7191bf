/*
 * A single helper drives every large-file tile. It checks the full list for one kind of file, then
 * the list after a size threshold is picked from the spinner. Finally it trashes the first
 * remaining row and checks the file, the list and the trash record. Files under Android/data,
 * Android/obb and TrashFile are larger than any listed file yet never appear, so the lists also
 * test what each scan skips.
 */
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
import java.util.Collections;

import app.listeners.MediaItem;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LargeFilesTest extends HostedScreens {
    /**
     * One binary megabyte, 1,048,576 bytes.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void files() throws Exception {
        // Sizes straddle the thresholds. Spinner choice 1 must drop 1 MB and 1 kB files but keep 4
        // MB ones, and choice 2 must drop 6 MB but keep 11 MB.
        Object[][] files = {{"Music/small.mp3", MB}, {"Music/big.mp3", 4 * MB}, {"Music/huge.wav", 11 * MB},
            {"Movies/short.mp4", 5 * MB}, {"Movies/long.3gp", 11 * MB}, {"Pictures/small.jpg", 1024L},
            {"Pictures/big.png", 4 * MB}, {"Documents/small.txt", 1024L}, {"Documents/big.pdf", 6 * MB},
            {"Documents/huge.docx", 11 * MB}, {"Android/data/x.pdf", 20 * MB}, {"Apps/a.apk", 1024L},
            {"Apps/b.zip", 6 * MB}, {"Apps/c.exe", 11 * MB}, {"Android/obb/d.zip", 20 * MB}};
        for (Object[] file : files) {
            Host.write(new File(storage, (String) file[0]), (Long) file[1]);
        }
        for (String trashed : new String[] {"t.mp3", "t.mp4", "t.png", "t.pdf", "t.zip"}) {
            // At 40 MB each these pass every threshold, so any appearance would show the trash
            // folder being scanned.
            Host.write(new File(storage, "TrashFile/" + trashed), 40 * MB);
        }
        host.launch(2600);
    }

    /** Opens a tile, checks all its files and those above a threshold, and trashes the first of those. */
    private void check(String tile, String all, int threshold, String above, String folder) {
        host.tap(tile);
        assertEquals(all, rows("gridview_album"));
        host.pick("spinner", threshold);
        assertEquals(above, rows("gridview_album"));
        // The first row by adapter order, not by the sorted rows() text, because that is the row
        // the long press ticks.
        String first = ((MediaItem) ((AdapterView<?>) host.view("gridview_album")).getAdapter().getItem(0)).name;
        host.longPressRow("gridview_album", 0);
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/" + first).exists());
        assertFalse(new File(storage, folder + "/" + first).exists());
        assertFalse(rows("gridview_album").contains(first));
        assertEquals(Collections.singletonList(first + " <- " + new File(storage, folder).getPath()), host.trashRecords());
    }

    @Test
    public void largeAudio() {
        check("re_large_audio", "big.mp3 huge.wav small.mp3", 1, "big.mp3 huge.wav", "Music");
    }

    @Test
    public void largeVideo() {
        check("re_large_video", "long.3gp short.mp4", 1, "long.3gp", "Movies");
    }

    @Test
    public void largeImages() {
        check("re_large_image", "big.png small.jpg", 1, "big.png", "Pictures");
    }

    @Test
    public void largeDocuments() {
        // With threshold 2, the 6 MB big.pdf falls out and the 11 MB huge.docx alone remains.
        check("re_large_document", "big.pdf huge.docx small.txt", 2, "huge.docx", "Documents");
    }

    @Test
    public void largeOtherFiles() {
        check("re_large_otherfile", "a.apk b.zip c.exe", 1, "b.zip c.exe", "Apps");
    }
}
