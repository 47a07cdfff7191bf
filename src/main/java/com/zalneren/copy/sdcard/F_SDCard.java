/*
 * Shows the first entry under /storage/ as a list of folders and files, lets the user select items
 * and act on them through listener classes, and pastes a pending copy or move into the folder on
 * screen. Moving between folders keeps currentPath and files in step with pathStack, which feeds
 * the horizontal path bar; loadFiles refills files, and the caller then notifies gridAdapter. All
 * writes go through the document tree the user granted, whose URI is stored as dataUri in the
 * "Mypress" preferences. resolveDocumentNode maps a plain path to a node in that tree, and
 * copyRecursive creates folders and files there. A pending paste lives in the same preferences as
 * is_showcopy and STR_PATH, and setupCopyShow reads both.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import DialogLayouts.DialogInflater;

import z1.g_2;

import app.listeners.SdCardActionListener;
import app.listeners.SdCardDeleteListener;
import app.listeners.SdCardShareClickListener;
import app.listeners.DeleteClickListener;
import app.listeners.MediaItem;
import app.listeners.StringPair;
import app.listeners.ShowCopyClickListener;
import app.listeners.ShowMoveClickListener;
import app.listeners.RenameDialogCancelListener;
import app.listeners.RenameClickListener;
import app.listeners.FolderStorageAdapter;
import app.listeners.FileUtils;
import app.listeners.SdCardPopupMenuListener;
import app.listeners.DialogCloseListener;
import app.listeners.OpenDocumentTreeListener;
import app.listeners.CardItemLongClickListener;
import app.listeners.CardItemClickListener;

public class F_SDCard extends AppCompatActivity {

   /**
    * Path of the folder on screen; loadFiles sets it, and a paste copies into whatever folder it
    * names when the copy runs.
    */
   public String currentPath = "";
   public PathBarAdapter fileAdapter;
   public FolderStorageAdapter gridAdapter;
   public g_2 adView;
   public GridView gridView;
   public ImageView homeButton, moreMenuButton, viewToggle;
   public RelativeLayout bottomBar, detailLayout, shareLayout, deleteLayout, renameLayout, copyLayout, copyShowLayout, moveLayout;
   public CheckBox selectAllCheck;
   public TextView selectedCountText, emptyText;
   public String dataUri;
   /**
    * Breadcrumbs from the volume root down to the shown folder; onBackPressed treats the last
    * entry as the shown folder and the one before it as the parent.
    */
   public ArrayList<StringPair> pathStack;
   /**
    * The one list gridAdapter is built on; loadFiles clears and refills this same object, so
    * notifyDataSetChanged is enough to redraw.
    */
   public ArrayList<MediaItem> files;
   /**
    * viewMode 0 is one column and 1 is three columns; selectionMode 1 means items are being
    * picked; selectedCount is the number shown by updateSelectedCount.
    */
   public int viewMode = 0, selectionMode = 0, selectedCount = 0;

   @Override
   public final void onBackPressed() {
      // Back first leaves selection mode by clearing every mark and restoring the top buttons,
      // without changing folder.
      if (selectionMode == 1) {
         selectionMode = 0;
         resetSelection();
         gridAdapter.notifyDataSetChanged();
         homeButton.setVisibility(View.VISIBLE);
         viewToggle.setVisibility(View.VISIBLE);
         moreMenuButton.setVisibility(View.VISIBLE);
         bottomBar.setVisibility(View.GONE);
         selectAllCheck.setVisibility(View.GONE);
         selectedCountText.setVisibility(View.GONE);
         selectedCount = 0;
      } else {
         // With pathStack [root, A, B], size 3, index 1 (A) is loaded and then B is dropped, so A
         // becomes the last entry again.
         int treeCount = pathStack.size();
         if (treeCount > 1) {
            File prevFile = new File(pathStack.get(treeCount - 2).value);
            loadFiles(prevFile);
            gridAdapter.notifyDataSetChanged();
            // The entry is dropped only after loading, and the path bar is refreshed so it loses
            // the crumb too.
            pathStack.remove(pathStack.size() - 1);
            fileAdapter.refresh();
         } else {
            // With one entry, or none when the volume could not be listed at start, back opens
            // MainActivity instead.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_f__sdcard);
      // Runs before any view is found; the dialog it may show does not block, so setup goes on
      // while it is open.
      requestStoragePermission();

      homeButton = findViewById(R.id.imageView6);
      selectAllCheck = findViewById(R.id.checkBox2);
      selectedCountText = findViewById(R.id.textView30);
      viewToggle = findViewById(R.id.imageView7);
      moreMenuButton = findViewById(R.id.imageView15);
      bottomBar = findViewById(R.id.re_bottom);

      moveLayout = findViewById(R.id.re_move);
      detailLayout = findViewById(R.id.re_detail);
      shareLayout = findViewById(R.id.re_share);
      deleteLayout = findViewById(R.id.re_delete);
      renameLayout = findViewById(R.id.re_rename);
      copyLayout = findViewById(R.id.re_copy);
      copyShowLayout = findViewById(R.id.re_copy_show);
      // The paste bar, select-all box, count and bottom bar start hidden; selection mode or a
      // pending paste shows them later.
      copyShowLayout.setVisibility(View.GONE);
      selectAllCheck.setVisibility(View.GONE);
      selectedCountText.setVisibility(View.GONE);
      bottomBar.setVisibility(View.GONE);
      emptyText = findViewById(R.id.textView47);
      emptyText.setVisibility(View.GONE);
      pathStack = new ArrayList<>();
      files = new ArrayList<>();

      homeButton.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MainActivity.class)));

      findViewById(R.id.imageView20).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MainActivity.class)));

      moreMenuButton.setOnClickListener(v -> {
         PopupMenu popup = new PopupMenu(this, moreMenuButton);
         popup.getMenuInflater().inflate(R.menu.popup_menu_storage, popup.getMenu());

         // For an empty folder, menu items 1 to 4 are disabled and item 0 stays usable; the menu
         // is rebuilt on each tap, so this reflects the current list.
         if (files.size() == 0) {
            popup.getMenu().getItem(1).setEnabled(false);
            popup.getMenu().getItem(2).setEnabled(false);
            popup.getMenu().getItem(3).setEnabled(false);
            popup.getMenu().getItem(4).setEnabled(false);
         } else {
            popup.getMenu().getItem(1).setEnabled(true);
            popup.getMenu().getItem(2).setEnabled(true);
            popup.getMenu().getItem(3).setEnabled(true);
            popup.getMenu().getItem(4).setEnabled(true);
         }

         popup.setOnMenuItemClickListener(new SdCardPopupMenuListener(this));
         popup.show();
      });

      viewToggle.setOnClickListener(v -> {
         // Mode 0 switches to three columns with the grid icon, mode 1 back to one column, and the
         // new mode is handed to gridAdapter for its item layout.
         if (viewMode == 0) {
            viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
            gridView.setNumColumns(3);
            viewMode = 1;
         } else {
            viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
            gridView.setNumColumns(1);
            viewMode = 0;
         }

         gridAdapter.layoutMode = viewMode;
      });

      selectAllCheck.setOnClickListener(v -> {
         int i = 0;
         // Checking marks every item and sets the count to the item total, e.g. 7 items gives "7
         // selected"; share, rename and move are hidden for the full selection.
         if (selectAllCheck.isChecked()) {
            selectedCount = files.size();
            updateSelectedCount(this);
            bottomBar.setVisibility(View.VISIBLE);
            copyShowLayout.setIgnoreGravity(8);

            for(i = 0; i < files.size(); i++) {
               files.get(i).checked = 1;
            }

            shareLayout.setVisibility(View.GONE);
            renameLayout.setVisibility(View.GONE);
            moveLayout.setVisibility(View.GONE);
         } else {
            // Unchecking clears every mark, sets the count to 0 and hides the bottom bar.
            selectedCount = 0;
            updateSelectedCount(this);
            bottomBar.setVisibility(View.GONE);
            while(i < files.size()) {
               files.get(i).checked = 0;
               ++i;
            }
         }

         gridAdapter.notifyDataSetChanged();
      });

      RecyclerView recyclerView = findViewById(R.id.recyclerview1);
      // The path bar scrolls sideways over pathStack, and PathClickListener handles taps on its
      // crumbs.
      recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      fileAdapter = new PathBarAdapter(this, pathStack);
      recyclerView.setAdapter(fileAdapter);
      fileAdapter.refresh();
      fileAdapter.pathClickListener = new PathClickListener(this);
      ArrayAdapter adapter = new ArrayAdapter(this.getApplicationContext(), android.R.layout.activity_list_item, files);
      gridView = findViewById(R.id.gridview_album);
      gridView.setNumColumns(1);
      gridView.setAdapter(adapter);
      // Built on the same files list, so later loads only need a notify.
      gridAdapter = new FolderStorageAdapter(this.getApplicationContext(), files);
      gridView.setAdapter(gridAdapter);
      gridAdapter.layoutMode = viewMode;
      gridAdapter.notifyDataSetChanged();
      gridView.setOnItemLongClickListener(new CardItemLongClickListener(this));
      gridView.setOnItemClickListener(new CardItemClickListener(this));

      // Any failure here, such as an empty /storage/, is caught and leaves files and pathStack
      // empty.
      try {
         File[] sdcard = (new File("/storage/")).listFiles();
         loadFiles(sdcard[0]);
         // The root goes on the stack after loading, as its single entry under the label "SD
         // Card".
         pathStack.add(new StringPair("SD Card", sdcard[0].getAbsolutePath()));
      } catch (Exception ex) {
      }
      gridAdapter.notifyDataSetChanged();
      detailLayout.setOnClickListener(new SdCardActionListener(this));
      renameLayout.setOnClickListener(new SdCardDeleteListener(this));
      shareLayout.setOnClickListener(new SdCardShareClickListener(this));
      deleteLayout.setOnClickListener(new DeleteClickListener(this));
      copyLayout.setOnClickListener(new ShowCopyClickListener(this));
      moveLayout.setOnClickListener(new ShowMoveClickListener(this));
      // Runs after the bar was hidden above; it shows the bar again when a paste is pending.
      setupCopyShow();
      adView = new g_2(this);
      Display d = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      d.getMetrics(outMetrics);
      float widthpixel = outMetrics.widthPixels;
      // The screen width in pixels over density gives dp, e.g. 1080 px at density 3.0 gives 360,
      // which is passed with this activity to z1.f_2.a.
      int adWidth = (int)(widthpixel / outMetrics.density);
      adView.setAdSize(z1.f_2.a(this, adWidth));
      adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
      z1.e_2.a_2 builder = new z1.e_2.a_2();
      z1.e_2 request = new z1.e_2(builder);
      adView.b(request);
      adView.setAdListener(new z1.c_2() {
            @Override
            public final void e() {
               RelativeLayout bannerLayout = findViewById(R.id.re_ads);
               if (bannerLayout != null) {
                  // Put the ad view into the ad container.
                  bannerLayout.removeAllViews();
                  bannerLayout.addView(adView);
               }
            }
      });
   }

   public final Boolean requestStoragePermission() {
      // Returns true when a tree URI is already stored. Otherwise it shows a dialog that a tap
      // outside cannot close, whose two views close it or go to OpenDocumentTreeListener, and
      // returns false; onActivityResult stores a grant under request code 11.
      SharedPreferences prefs = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
      dataUri = prefs.getString("dataUri", "");
      if (dataUri.length() == 0) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View v = DialogInflater.inflate(li, R.layout.popup_permissionsdcard, null, builder);
         AlertDialog dialog = builder.show();
         // Color 0 is fully transparent, so only the inflated layout's own background is seen.
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
         dialog.setCanceledOnTouchOutside(false);
         v.findViewById(R.id.textView58).setOnClickListener(new DialogCloseListener(dialog));
         v.findViewById(R.id.textView59).setOnClickListener(new OpenDocumentTreeListener(this, dialog));
         return false;
      } else {
         return true;
      }
   }

   /**
    * Copies the file or folder at a plain path into the tree folder that target maps to. A folder
    * is created by name under target's node, and each child is then copied into target/name, so
    * the same mapping finds the new folder one level down. Copying /x/Pics into /storage/S/Docs
    * creates Docs/Pics and then copies /x/Pics/a.jpg into /storage/S/Docs/Pics.
    */
   public final void copyRecursive(String source, String target) {
      File sourceFile = new File(source);
      Uri sourceUri;
      if (sourceFile.isDirectory()) {
         File[] listFiles = sourceFile.listFiles();
         DocumentFile sourceNode = resolveDocumentNode(target);
         String dirName = sourceFile.getName();
         Uri uri = sourceNode.getUri();

         try {
            // A failed create is ignored, and the children are still copied into target/name.
            DocumentsContract.createDocument(getContentResolver(), uri, DocumentsContract.Document.MIME_TYPE_DIR, dirName);
         } catch (Exception ex) {
         }

         File targetDynamicPath = new File(target, sourceFile.getName());
         for (int i = 0; i < listFiles.length; i++) {
            copyRecursive(listFiles[i].getPath(), targetDynamicPath.getPath());
         }
      } else {
         File sourcePath = new File(source);
         // A plain path parses with no scheme, so getMimeType takes the extension route, e.g.
         // /x/a.JPG gives jpg and then image/jpeg.
         sourceUri = Uri.parse(source);
         String fileMIME = getMimeType(sourceUri);
         // A name with spaces or no known extension gives no type; it is copied as plain bytes.
         if (fileMIME == null) {
            fileMIME = "application/octet-stream";
         }
         // target must map to a node that already exists; the new file is created directly inside
         // it.
         DocumentFile sourceNode = resolveDocumentNode(target);
         DocumentFile targetNode = null;

         // The bytes go into the file that createFile returns; where the name is taken, the
         // provider gives the new file a name of its own, so no existing file is written over.
         try {
            targetNode = sourceNode.createFile(fileMIME, sourcePath.getName());
         } catch (Exception ex) {
         }

         // The try closes both streams on every path, a failed copy too.
         try (OutputStream targetStream = getContentResolver().openOutputStream(sourceUri = targetNode.getUri());
              InputStream localStream = new FileInputStream(sourcePath)) {
            byte[] buf = new byte[1024];
            int len;
            // Copy in 1 KB chunks until read returns -1 at end of file.
            while ((len = localStream.read(buf)) > 0) {
               targetStream.write(buf, 0, len);
            }

            // Close the streams
            localStream.close();
            targetStream.close();
         }catch (Exception e) {
            // A failed copy is handed on to the paste, which then keeps the source.
            throw new IllegalStateException(e);
         }
      }
   }

   // Maps a path on the first storage volume to its document inside the granted tree.
   public final DocumentFile resolveDocumentNode(String path) {
      // The tree root comes from dataUri, so a grant must be stored before any path can be mapped.
      Uri tree;
      DocumentFile result;
      File[] sdcards = (new File("/storage/")).listFiles();
      String uriPath = path;
      String sdcardPath = sdcards[0].getPath();
      // With the volume /storage/S, the path /storage/S/Docs/Pics leaves /Docs/Pics, and dropping
      // the first character gives Docs/Pics, split into Docs and Pics.
      uriPath = uriPath.replace(sdcardPath, "");
      if (uriPath.length() > 0) {
         uriPath = uriPath.substring(1);
         tree = Uri.parse(dataUri);
         String treeDocId = DocumentsContract.getTreeDocumentId(tree);
         Uri rootUri = DocumentsContract.buildDocumentUriUsingTree(tree, treeDocId);
         result = DocumentFile.fromTreeUri(this, rootUri);
         String[] pathArr = uriPath.split("/");
         int i = 0;
         while (i < pathArr.length) {
            // The path "otg:/" stays at the tree root; "otg:" segments and empty ones, as from a
            // doubled slash, are skipped.
            if (uriPath.equals("otg:/")) {
               break;
            } else if (!pathArr[i].equals("otg:") && !pathArr[i].equals("")) {
               // Each remaining segment steps one level down by matching a child's name, starting
               // from the tree root.
               result = result.findFile(pathArr[i]);
            }
            i++;
         }
      } else {
         // When nothing is left after removing the volume path, the path is the volume itself and
         // maps to the tree root.
         tree = Uri.parse(dataUri);
         String treeDocId = DocumentsContract.getTreeDocumentId(tree);
         Uri rootUri = DocumentsContract.buildDocumentUriUsingTree(tree, treeDocId);
         result = DocumentFile.fromTreeUri(this, rootUri);
      }

      return result;
   }

   public final void resetSelection() {
      // Clears both checked and checkVisible on each item; an exception stops the loop silently.
      int i = 0;
      try {
         while (i < files.size()) {
            MediaItem item = files.get(i);
            item.checked = 0;
            item.checkVisible = 0;
            i++;
         }
      } catch (Exception e) {

      }
   }

   public final void loadFiles(File baseDir) {
      // currentPath is set before listing, so it names baseDir even when listing fails.
      currentPath = baseDir.getPath();

      // The same list object is cleared rather than replaced, because gridAdapter holds it.
      if (files != null && files.size() > 0) {
         files.clear();
      }

      try {
         if (baseDir.isDirectory()) {
            // For an unreadable folder this is null; the loop then throws, and the catch leaves
            // the list empty.
            File[] resultList = baseDir.listFiles();

            for (File fItem : resultList) {
               if (fItem.isDirectory()) {
                  // A folder that cannot be listed shows a count of 0.
                  File[] children = fItem.listFiles();
                  int subCount = children == null ? 0 : children.length;
                  Date lastDate = new Date(fItem.lastModified());
                  // The label is the month abbreviation, day, year and 24-hour time of the last
                  // change.
                  String dateText = new SimpleDateFormat("MMM d yyyy HH:mm").format(lastDate);
                  String titleText = fItem.getName();
                  String artistText = "";
                  String folderPath = fItem.getPath();
                  Bitmap img = null;
                  long mediaId = 0L;
                  MediaItem item = new MediaItem(mediaId, titleText, artistText, subCount, img, 0, 0L, folderPath, dateText);
                  files.add(item);
               } else {
                  // Files get mediaId 1, an icon from FileUtils and their length in bytes, so
                  // sorting puts them after folders.
                  Date lastDate = new Date(fItem.lastModified());
                  String dateText = new SimpleDateFormat("MMM d yyyy HH:mm").format(lastDate);
                  String titleText = fItem.getName();
                  String artistText = "";
                  String fpathText = fItem.getPath();
                  int num = 1;
                  long mediaId = 1L;
                  int count = 0;
                  Bitmap img = FileUtils.getFileIcon(this, fpathText);
                  long fileSize = fItem.length();
                  MediaItem item = new MediaItem(mediaId, titleText, artistText, num, img, count, fileSize, fpathText, dateText);
                  files.add(item);
               }
            }
         } else {
            // A path that is not a folder is listed as one item only when its lowercased path
            // contains ".apk", e.g. /x/App.APK.
            if (baseDir.getPath().toLowerCase().contains(".apk")) {
               Date lastDate = new Date(baseDir.lastModified());
               String dateText = new SimpleDateFormat("MMM d yyyy HH:mm").format(lastDate);
               String titleText = baseDir.getName();
               String artistText = "";
               String fpathText = baseDir.getPath();
               int num = 1;
               long mediaId = 1L;
               int count = 0;
               Bitmap img = FileUtils.getFileIcon(this, fpathText);
               long fileSize = baseDir.length();
               MediaItem item = new MediaItem(mediaId, titleText, artistText, num, img, count, fileSize, fpathText, dateText);
               files.add(item);
            }
         }

         // Folders come first, then names in String order; an error part-way through skips this
         // sort and keeps the items added so far.
         if (files.size() > 0) {
            Collections.sort(files, new FileOrderComparator());
         }
      } catch (Exception ignored) {

      }

      // The empty message follows the final list, so it also shows after a failed listing.
      if (files.size() == 0) {
         emptyText.setVisibility(View.VISIBLE);
      } else {
         emptyText.setVisibility(View.GONE);
      }
   }

   public final String getMimeType(Uri uri) {
      String mimeType;
       // content URIs ask the resolver. Other URIs map their lowercased extension through
       // MimeTypeMap, which gives null for an unknown one.
       if ("content".equals(uri.getScheme())) {
           ContentResolver cr = getApplicationContext().getContentResolver();
           mimeType = cr.getType(uri);
       } else {
           String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
           mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
       }

      return mimeType;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
      super.onActivityResult(requestCode, resultCode, resultData);
      // Only request code 11 with RESULT_OK and data is handled; other results leave dataUri
      // unchanged.
      if(requestCode == 11 && resultCode == Activity.RESULT_OK) {
         if(resultData != null) {
            Uri uri = resultData.getData();
            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            grantUriPermission(getApplication().getPackageName(), uri, takeFlags);
            // A persistable read and write grant keeps access to the tree after a restart; its URI
            // string is saved under dataUri, and the field is re-read from the saved value.
            getContentResolver().takePersistableUriPermission(uri, takeFlags);
            SharedPreferences prefs = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("dataUri", uri.toString());
            editor.commit();
            dataUri = prefs.getString("dataUri", "");
         }
      }
   }

   @Override
   public final void onDestroy() {
      // adView is assigned only near the end of onCreate, so these lifecycle calls check it for
      // null first.
      if (adView != null) {
         adView.a();
      }
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      if (adView != null) {
         adView.c();
      }
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (adView != null) {
         adView.d();
      }
   }

   public final void setupCopyShow() {
      final RelativeLayout copyShowLayout = findViewById(R.id.re_copy_show);
      final SharedPreferences prefs = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
      // "0" means no pending paste. Any other value shows the bar, and "2" also deletes each
      // source once it has been copied.
      final String isshowcopy = prefs.getString("is_showcopy", "0");

      if (isshowcopy.equals("0")) {
         copyShowLayout.setVisibility(View.GONE);
      } else {
         copyShowLayout.setVisibility(View.VISIBLE);
         findViewById(R.id.textView50).setOnClickListener(new CopyHideClickListener(prefs, copyShowLayout));
         // When a paste is pending, STR_PATH must be stored, because the set is copied into a list
         // here.
         Set<String> paths = prefs.getStringSet("STR_PATH", null);
         final ArrayList<String> pathList = new ArrayList<>(paths);

         TextView itemText = findViewById(R.id.textView49);
         String displayText;
         // One path shows that path itself; otherwise the count is shown, e.g. 3 paths give "3
         // item".
         if (pathList.size() == 1) {
            displayText = pathList.get(0);
         } else {
            displayText = pathList.size() + " item";
         }

         itemText.setText(displayText);
         findViewById(R.id.textView51).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               // The copying runs off the UI thread; the folder is reloaded once it is done. The bar
               // goes at once, so the same paste can't be started twice.
               copyShowLayout.setVisibility(View.GONE);
               new BackgroundTask(() -> {
                  for (int i = 0; i < pathList.size(); i++) {
                     String path = pathList.get(i);
                     File file = new File(path);
                     try {
                        // Each path is copied into currentPath as it stands when this line runs,
                        // and the loop goes on with the next path.
                        copyRecursive(path, currentPath);
                     } catch (Exception ex) {
                        // A source that was not copied whole stays where it is.
                        continue;
                     }

                     // For a move, the source is deleted through its tree document and then
                     // through the File API; both failures are ignored, so whichever route reaches
                     // the source removes it.
                     if (isshowcopy.equals("2")) {
                        try {
                           Uri uri = resolveDocumentNode(path).getUri();
                           ContentResolver resolver = getContentResolver();
                           DocumentsContract.deleteDocument(resolver, uri);
                        } catch (Exception e) {

                        }

                        try {
                           FileUtils.deleteRecursive(file);
                        } catch (Exception e) {

                        }
                     }
                  }
               }, () -> {
                  // Runs after the copying ends: it sets is_showcopy to "0" so the bar stays
                  // hidden next time, then reloads and redraws the current folder.
                  SharedPreferences prefs = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
                  SharedPreferences.Editor editor = prefs.edit();
                  editor.putString("is_showcopy", "0");
                  editor.commit();
                  loadFiles(new File(currentPath));
                  gridAdapter.notifyDataSetChanged();
                  Toast.makeText(F_SDCard.this, "Paste", Toast.LENGTH_SHORT).show();
               }).execute();
            }
         });
      }
   }

   /**
    * Writes the count with its suffix, e.g. 3 gives "3 selected".
    */
   public static void updateSelectedCount(F_SDCard context) {
      String selectedText = String.valueOf(context.selectedCount);
      context.selectedCountText.setText(selectedText + " selected");
   }

   /**
    * Opens the rename dialog with the item's current name filled in; the confirm view passes the
    * edit box, item, position and dialog to RenameClickListener.
    */
   public static void showRenameDialog(final F_SDCard context, final MediaItem item, final int position) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View dlgView = DialogInflater.inflate(li, R.layout.pop_up_rename, null, builder);
      final AlertDialog dlg = builder.show();
      final EditText editText = (EditText) bg2.b(0, dlg.getWindow(), dlgView, R.id.editText);
      editText.setText(item.name);
      dlgView.findViewById(R.id.textView21).setOnClickListener(new RenameDialogCancelListener(dlg));
      dlgView.findViewById(R.id.textView24).setOnClickListener(new RenameClickListener(context, editText, item, position, dlg));
   }

   /**
    * Returns true only for a non-empty name that exactly matches, case included, no item in the
    * shown folder, e.g. "A.txt" beside "a.txt" is free. Otherwise it shows "Name exists" or the
    * empty-name message and returns false.
    */
   public static boolean isNameAvailable(final F_SDCard context, String name) {
      int i = 0;
      String msg = "Name exists";
      if (name.length() != 0) {
         while (i < context.files.size()) {
            if (name.equals(context.files.get(i).name)) {
               break;
            }
            i++;
         }
         if (i >= context.files.size()) {
            return true;
         }
      } else {
         msg = "Name do not empty";
      }

      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

      return false;

   }
}
