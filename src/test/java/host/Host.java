package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.listeners.FileUtils;

/**
 * The host's part of running the app under Robolectric, as the system would: shared storage, the
 * media provider, all-files access, the launcher, the task's activity stack with what the app
 * starts, and a person's taps, long presses, typing, menu picks and back presses.
 */
public final class Host {
    public final Context app = RuntimeEnvironment.getApplication();
    public final File storage;
    public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that leave the app (viewers, share sheets, settings, the store), in order. */
    public final ArrayList<Intent> external = new ArrayList<>();
    /** The screen waiting for a result from outside the app, and the request. */
    public ShadowActivity.IntentForResult pending;
    private Activity pendingFor;

    public Host(File storage) {
        this.storage = storage;
        // The app leaves its cursors open; the reports of that would bury everything else.
        dalvik.system.CloseGuard.setEnabled(false);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        ShadowEnvironment.addExternalDir("Android");
        volume(storage);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Background work runs on its own thread, and the step that started it waits for it.
        ShadowPausedAsyncTask.overrideExecutor(work -> {
            Thread thread = new Thread(work);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /** Makes a file of the given size, with its folders. */
    public static File write(File file, long size) {
        file.getParentFile().mkdirs();
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.setLength(size);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The text of a view on the screen or its dialog. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The trash records, "filename <- oldpath", as the app's db_trash holds them. */
    public List<String> trashRecords() {
        ArrayList<String> rows = new ArrayList<>();
        File db = app.getDatabasePath("db_trash");
        if (db.exists()) {
            try (android.database.sqlite.SQLiteDatabase read = android.database.sqlite.SQLiteDatabase.openDatabase(db.getPath(), null, 0);
                 android.database.Cursor c = read.rawQuery("SELECT filename, oldpath FROM tbl_trash ORDER BY id", null)) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0) + " <- " + c.getString(1));
                }
            }
        }
        return rows;
    }

    /**
     * Mounts a removable card, a folder under /storage as on a device (the app takes the first
     * entry there), with the documents provider that serves its tree.
     */
    public File mountCard(String volume) {
        File card = new File("/storage", volume);
        card.mkdirs();
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        volume(card);
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        return card;
    }

    /** Removes a card that mountCard made, and /storage with it when nothing else is there. */
    public static void unmountCard(File card) {
        FileUtils.deleteRecursive(card);
        card.getParentFile().delete();
    }

    /** The folder picker's answer for a card: its whole tree, as the picker returns it. */
    public static Intent pickedTree(File card) {
        return new Intent().setData(android.provider.DocumentsContract.buildTreeDocumentUri(
                ExternalStorageProvider.AUTHORITY, card.getName() + ":")).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    /** Gives a folder's volume the size and free space of the disk it is on. */
    public static void volume(File folder) {
        ShadowStatFs.registerStats(folder, (int) (folder.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (folder.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (folder.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
    }

    /** Sets whether all-files access is granted, as the settings screen does. */
    public void setAccess(boolean granted) {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Starts the manifest's launcher activity and follows it for the given time. */
    public Activity launch(long millis) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        start(main);
        return run(millis);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the clock run, then starts what the app asked for, as the system would. */
    public Activity run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int guard = 0; guard < 50 && !stack.isEmpty(); guard++) {
            Activity top = current();
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            shadowOf(top).getNextStartedActivity();
            if (next == null) {
                finishTop();
                if (stack.isEmpty() || current() == top) {
                    break;
                }
                continue;
            }
            Intent intent = next.intent;
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                stack.get(stack.size() - 1).pause().stop();
                start(intent);
            } else {
                external.add(intent);
                if (next.requestCode >= 0) {
                    pending = next;
                    pendingFor = top;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
        return current();
    }

    /** Gives work on other threads, such as image loading, real time to finish and post back. */
    public Activity settle() {
        for (int round = 0; round < 10; round++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current();
    }

    private void start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the finished activities from the top, resuming the one below; a task moved to back ends whole. */
    private void finishTop() {
        boolean all = current().isFinishing() && shadowOf(current()).isTaskMovedToBack();
        while (!stack.isEmpty() && (all || current().isFinishing())) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty() && !all) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** Answers the screen the app sent the person to, with a result code and data. */
    public Activity answer(int resultCode, Intent data) {
        if (pending == null) {
            throw new IllegalStateException("no screen is waiting for an answer");
        }
        ShadowActivity.IntentForResult request = pending;
        pending = null;
        shadowOf(pendingFor).receiveResult(request.intent, resultCode, data);
        return run(100);
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + idName);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        View view = current().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    public Activity tap(String idName) {
        view(idName).performClick();
        return run(100);
    }

    /** Taps the row at a position of a list, a grid or a path bar. */
    public Activity tapRow(String idName, int position) {
        if (view(idName) instanceof RecyclerView) {
            ((RecyclerView) view(idName)).findViewHolderForAdapterPosition(position).itemView.performClick();
            return run(100);
        }
        AdapterView<?> list = (AdapterView<?>) view(idName);
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        return run(100);
    }

    /** Long-presses the row at a position; a long press that is not consumed also clicks on release. */
    public Activity longPressRow(String idName, int position) {
        AdapterView<?> list = (AdapterView<?>) view(idName);
        View row = row(list, position);
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        boolean consumed = listener != null && listener.onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        if (!consumed) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        return run(100);
    }

    /** Taps a view inside the row at a position, such as its check box. */
    public Activity tapInRow(String listId, int position, String idName) {
        View row = row((AdapterView<?>) view(listId), position);
        row.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())).performClick();
        return run(100);
    }

    private static View row(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row != null ? row : list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Types into a field; a search field submits the text. */
    public Activity type(String idName, String text) {
        View view = view(idName);
        if (view instanceof SearchView) {
            ((SearchView) view).setQuery(text, true);
        } else {
            ((EditText) view).setText(text);
        }
        return run(100);
    }

    /** Presses the button with this label on the dialog that is showing, such as YES. */
    public Activity press(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                return run(100);
            }
        }
        throw new IllegalArgumentException("no button " + label);
    }

    /** Picks the entry at a position of a drop-down list. */
    public Activity pick(String idName, int position) {
        ((android.widget.Spinner) view(idName)).setSelection(position);
        return run(100);
    }

    /** Picks the item with this title in the popup menu that is showing. */
    public Activity menu(String title) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).getTitle().toString().equalsIgnoreCase(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                popup.dismiss();
                return run(100);
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    public Activity back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        return run(100);
    }

    /** The texts shown on the screen (and on a dialog over it), top to bottom. */
    public List<String> texts() {
        ArrayList<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes a picture of the screen, and of a dialog over it, as PNG files. */
    public void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        draw(current().getWindow().getDecorView(), file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            draw(dialog.getWindow().getDecorView(), new File(file.getPath().replace(".png", "-dialog.png")));
        }
    }

    private static void draw(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // State animations, such as a check box's tick, are shown at their end.
        view.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
