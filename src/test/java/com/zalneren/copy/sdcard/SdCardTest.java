/*
 * Tests the SD card screen against a removable volume that the host mounts at /storage/0A1B-2C3D
 * and serves through a documents provider. Before each test, internal storage gets a note and the
 * card gets a song and a readme. openGranted walks the grant: it opens the screen, taps Allow on
 * the popup, checks that the app asks for the whole-tree folder picker with request code 11, and
 * answers with the card's tree URI. The tests then check that the grant is stored. They also check
 * that browsing, creating, renaming, copying, moving and deleting act on the real files through
 * that tree, and that without a grant nothing is written.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SdCardTest extends HostedScreens {
    private File card;

    @Before
    public void mount() throws Exception {
        // The volume name becomes the root of every document id, as in 0A1B-2C3D:Music/song.mp3.
        card = host.mountCard("0A1B-2C3D");
        new File(storage, "Documents").mkdirs();
        Files.write(new File(storage, "Documents/note.txt").toPath(), "internal note".getBytes());
        new File(card, "Music").mkdirs();
        Files.write(new File(card, "Music/song.mp3").toPath(), "la la".getBytes());
        Files.write(new File(card, "readme.txt").toPath(), "card readme".getBytes());
        host.launch(2600);
    }

    @After
    public void unmount() {
        // The card sits at a fixed path under /storage, outside the test's storage folder, so it
        // is removed after each test to keep its files from passing to the next.
        Host.unmountCard(card);
    }

    private F_SDCard openGranted() {
        F_SDCard screen = (F_SDCard) host.tap("ln_sdcard");
        host.tap("textView59");
        // The request code and action identify the folder-picker request, which the host holds as
        // pending until answered.
        assertEquals(11, host.pending.requestCode);
        assertEquals("android.intent.action.OPEN_DOCUMENT_TREE", host.pending.intent.getAction());
        // RESULT_OK with the tree URI and the read, write and persistable grant flags, as the
        // picker returns them.
        host.answer(Activity.RESULT_OK, Host.pickedTree(card));
        return screen;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void grantedCardIsBrowsedAndWrittenThroughItsTree() throws Exception {
        F_SDCard screen = openGranted();
        // The grant is kept as the tree URI string under dataUri in the Mypress preferences; the
        // empty default means no grant.
        assertEquals(Host.pickedTree(card).getData().toString(),
                host.app.getSharedPreferences("Mypress", Context.MODE_PRIVATE).getString("dataUri", ""));
        assertEquals("Music readme.txt", String.join(" ", names("gridview_album")));
        host.tapRow("gridview_album", 0);
        assertEquals("song.mp3", String.join(" ", names("gridview_album")));
        // Tapping a file opens it with ACTION_VIEW in another app.
        host.tapRow("gridview_album", 0);
        assertEquals(Intent.ACTION_VIEW, host.external.get(host.external.size() - 1).getAction());
        // recyclerview1 is the path bar; its first entry returns to the card root.
        host.tapRow("recyclerview1", 0);

        host.tap("imageView15");
        host.menu("Create folder");
        host.type("editText", "My Photos");
        host.tap("textView24");
        // The space in "My Photos" becomes an underscore, so the folder is created as My_Photos.
        assertTrue(new File(card, "My_Photos").isDirectory());

        host.longPressRow("gridview_album", names("gridview_album").indexOf("readme.txt"));
        host.tap("re_rename");
        host.type("editText", "notes.txt");
        host.tap("textView24");
        assertEquals("card readme", read(new File(card, "notes.txt")));
        // The row's path follows the rename; the trailing asterisk in names marks the row that is
        // still checked.
        assertEquals(new File(card, "notes.txt").getPath(), screen.files.get(names("gridview_album").indexOf("notes.txt*")).path);
        assertFalse(new File(card, "readme.txt").exists());

        host.back();
        host.back();
        host.tap("re_storage");
        host.tapRow("gridview_album", 0);
        host.longPressRow("gridview_album", 0);
        // Copy picks up note.txt from internal Documents to paste later on the card.
        host.tap("re_copy");
        // The first card screen is finished directly, and run(0) drains the looper without
        // advancing the clock.
        screen.finish();
        host.run(0);
        host.back();
        host.back();
        host.tap("ln_sdcard");
        host.tapRow("gridview_album", 0);
        // textView51 pastes the copied file into the open card folder, here Music.
        host.tap("textView51");
        assertEquals("internal note", read(new File(card, "Music/note.txt")));
        assertEquals("note.txt song.mp3", String.join(" ", names("gridview_album")));

        host.longPressRow("gridview_album", 1);
        host.tap("re_delete");
        // On the card, YES deletes the file outright; no trash copy is checked for.
        host.press("YES");
        assertFalse(new File(card, "Music/song.mp3").exists());
        assertEquals("note.txt", String.join(" ", names("gridview_album")));
    }

    @Test
    public void withoutAGrantThePopupComesBackAndNothingIsWritten() {
        host.tap("ln_sdcard");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // textView58 closes the popup without a grant, and the card still lists its rows.
        host.tap("textView58");
        host.longPressRow("gridview_album", 1);
        host.tap("re_delete");
        // Deleting without a grant brings the Allow popup back, and readme.txt stays on the card.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Allow", host.text("textView59"));
        assertTrue(new File(card, "readme.txt").exists());
        host.tap("textView59");
        // A cancelled picker stores nothing, so dataUri keeps its empty default.
        host.answer(Activity.RESULT_CANCELED, null);
        assertEquals("", host.app.getSharedPreferences("Mypress", Context.MODE_PRIVATE).getString("dataUri", ""));
    }

    @Test
    public void aPathOnTheCardResolvesToItsDocument() {
        F_SDCard screen = openGranted();
        // A file path maps to the volume name, a colon, then the path relative to the card root.
        assertEquals("0A1B-2C3D:Music/song.mp3",
                android.provider.DocumentsContract.getDocumentId(screen.resolveDocumentNode(new File(card, "Music/song.mp3").getPath()).getUri()));
        // The card root maps to the volume name followed by a colon and nothing else.
        assertEquals("0A1B-2C3D:", android.provider.DocumentsContract.getDocumentId(screen.resolveDocumentNode(card.getPath()).getUri()));
        // A path with no file behind it gives null.
        assertNull(screen.resolveDocumentNode(new File(card, "Music/none.mp3").getPath()));
    }

    @Test
    public void pasteIntoTheSameFolderKeepsBothAndMoveRemovesTheSource() throws Exception {
        openGranted();
        host.longPressRow("gridview_album", 1);
        host.tap("re_copy");
        host.tap("textView51");
        assertEquals("card readme", read(new File(card, "readme.txt")));
        // Pasting into the folder it came from keeps the original and adds a copy named with "
        // (1)" before the extension.
        assertEquals("card readme", read(new File(card, "readme (1).txt")));

        host.tap("imageView15");
        host.menu("Create folder");
        host.type("editText", "Box");
        host.tap("textView24");
        host.longPressRow("gridview_album", names("gridview_album").indexOf("Music"));
        // Move, unlike copy, removes Music from the card root once it is pasted inside Box.
        host.tap("re_move");
        host.tapRow("gridview_album", names("gridview_album").indexOf("Box"));
        host.tap("textView51");
        assertEquals("la la", read(new File(card, "Box/Music/song.mp3")));
        assertFalse(new File(card, "Music").exists());
    }

    @Test
    public void namesAreCheckedBeforeCreating() {
        openGranted();
        host.tap("imageView15");
        host.menu("Create folder");
        host.type("editText", "Music");
        host.tap("textView24");
        // An existing name is refused with a toast, and the card keeps exactly its two entries,
        // Music and readme.txt.
        assertEquals("Name exists", ShadowToast.getTextOfLatestToast());
        assertEquals("Music readme.txt", String.join(" ", names("gridview_album")));
        assertEquals(2, card.list().length);

        host.tap("imageView15");
        host.menu("Create folder");
        // An empty name creates nothing either.
        host.type("editText", "");
        host.tap("textView24");
        assertEquals(2, card.list().length);
    }
}
