/*
 * Finds document files anywhere under external storage and lists them in a grid with the same
 * one/three column toggle, select-all and selection mode as the audio screen. onCreate wires the
 * views and listeners. A BackgroundTask then runs scanDocuments over the storage root and, once it
 * is done, refreshes documentAdapter and shows the empty label when nothing was found. The menu,
 * long-click, item-click and bottom-bar listeners are given this activity, so documentItems,
 * selectedCount and selectionMode are state they share with onBackPressed.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.listeners.DocumentAdapter;
import app.listeners.DocumentItemClickListener;
import app.listeners.DocumentLongClickListener;
import app.listeners.DocumentSelectionMenuListener;
import app.listeners.FileItem;
import app.listeners.MoveToTrashClickListener;
import app.listeners.MultiSelectActionListener;
import app.listeners.OpenSelectedClickListener;

import z1.c_2;
import z1.e_2;
import z1.f_2;
import z1.g_2;

public class F_DocumentFile extends AppCompatActivity {
    public GridView gridView;
	public ImageView backButton, viewToggle, menuButton;
	public RelativeLayout bottomBar, detailButton, shareButton, deleteButton;
	/**
	 * viewMode 0 is one column and 1 is three; selectionMode 1 means selection is active, and back
	 * clears it.
	 */
	public int viewMode = 0, selectionMode = 0, selectedCount = 0;
	public CheckBox selectAllBox;
	public TextView selectedText;
	/**
	 * Shown only after a scan that found no files.
	 */
	public TextView emptyText;

	public ArrayList<FileItem> documentItems;
	public DocumentAdapter documentAdapter;
	public g_2 adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f__document_file);
		
		emptyText = (TextView)findViewById(R.id.textView39);
		emptyText.setVisibility(View.GONE);
		
		backButton = (ImageView)findViewById(R.id.imageView6);
		selectAllBox = (CheckBox)findViewById(R.id.checkBox2);
		selectedText = (TextView)findViewById(R.id.textView30);
		viewToggle = (ImageView)findViewById(R.id.imageView7);
		menuButton = (ImageView)findViewById(R.id.imageView15);
		bottomBar = (RelativeLayout)findViewById(R.id.re_bottom);
		detailButton = (RelativeLayout)findViewById(R.id.re_detail);
		shareButton = (RelativeLayout)findViewById(R.id.re_share);
		deleteButton = (RelativeLayout)findViewById(R.id.re_delete);
		selectAllBox.setVisibility(View.GONE);
		selectedText.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);

		documentItems = new ArrayList<FileItem>();

		// This screen has no inner view to return from, so back always starts MainActivity.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}
		});

		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupMenu popup = new PopupMenu(F_DocumentFile.this, menuButton);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.poupup_menu, popup.getMenu());
				popup.setOnMenuItemClickListener(new DocumentSelectionMenuListener(F_DocumentFile.this));
				popup.show();
			}
		});

		viewToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(viewMode == 0) {
					viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
					gridView.setNumColumns(3);
					viewMode = 1;
				}
				else {
					viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
					gridView.setNumColumns(1);
					viewMode = 0;
				}

				// The adapter's viewMode follows the toggle and is redrawn at once.
				documentAdapter.viewMode = viewMode;
				documentAdapter.notifyDataSetChanged();
			}
		});

		selectAllBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(selectAllBox.isChecked()) {
					// Selecting all counts every file, so 30 files give "30 selected"; share is
					// hidden and stays hidden after unchecking.
					selectedCount = documentItems.size();
					showSelectedCount(F_DocumentFile.this);

					bottomBar.setVisibility(View.VISIBLE);

					for(int i = 0; i < documentItems.size(); i++) {
						final FileItem documentFile = documentItems.get(i);
						documentFile.checked = 1;
					}
					shareButton.setVisibility(View.GONE);
				}
				else {
					selectedCount = 0;
					showSelectedCount(F_DocumentFile.this);

					bottomBar.setVisibility(View.GONE);

					for(int i = 0; i < documentItems.size(); i++) {
						final FileItem documentFile = documentItems.get(i);
						documentFile.checked = 0;
					}
				}

				documentAdapter.notifyDataSetChanged();
			}
		});

		final ArrayAdapter<FileItem> documentAdapter1 = new ArrayAdapter<FileItem>(getApplicationContext(), android.R.layout.activity_list_item, documentItems);

		gridView = (GridView)findViewById(R.id.gridview_album);
		gridView.setNumColumns(1);
		gridView.setAdapter(documentAdapter1);
		documentAdapter = new DocumentAdapter(getApplicationContext(), documentItems);
		gridView.setAdapter(documentAdapter);
		documentAdapter.viewMode = viewMode;
		documentAdapter.notifyDataSetChanged();

		gridView.setOnItemLongClickListener(new DocumentLongClickListener(this));
		gridView.setOnItemClickListener(new DocumentItemClickListener(this));
		
		if(documentItems != null && documentItems.size() > 0)
			documentItems.clear();

		// The scan walks the whole tree off the UI thread; the adapter is told of what it found
		// once it is done.
		new BackgroundTask(() -> scanDocuments(Environment.getExternalStorageDirectory()), () -> {
			// This runs after the scan, since the empty-label check needs the final count.
			documentAdapter.notifyDataSetChanged();

			if(documentItems.size() == 0)
				emptyText.setVisibility(View.VISIBLE);
			else
				emptyText.setVisibility(View.GONE);
		}).execute();
		
		detailButton.setOnClickListener(new MultiSelectActionListener(this));
		shareButton.setOnClickListener(new OpenSelectedClickListener(this));
		deleteButton.setOnClickListener(new MoveToTrashClickListener(this));

		adView = new g_2(this);
		final Display display = getWindowManager().getDefaultDisplay();
		final DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		final float widthPixels = outMetrics.widthPixels;
		final float density = outMetrics.density;
        // Same dp width calculation as the audio screen: screen pixels divided by density,
        // truncated.
        final int adWidth = (int)(widthPixels / density);
		adView.setAdSize(f_2.a(this, adWidth));
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");  //--- set ad unit id ---
		e_2 adRequest = new e_2(new e_2.a_2());
		adView.b(adRequest);   //--- request a common ad from AdMob ---
		// Add AdListener
		adView.setAdListener(new c_2() {
			@Override
			public void e() {
				ViewGroup adsContainer = findViewById(R.id.re_ads);

				if (adsContainer != null) {
					adsContainer.removeAllViews();
					adsContainer.addView(adView);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The first back press leaves selection mode and clears both the checked and selectable
		// flags; only a later press starts MainActivity.
		if(selectionMode == 1) {
			selectionMode = 0;
			
			try {
				for(int i = 0; i < documentItems.size(); i++) {
					final FileItem fileItem = documentItems.get(i);
					fileItem.checked = 0;
					fileItem.selectable = 0;
				}
			}
			catch(Exception ex) {}
			
			documentAdapter.notifyDataSetChanged();
			
			backButton.setVisibility(View.VISIBLE);
			viewToggle.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			selectAllBox.setVisibility(View.GONE);
			selectedText.setVisibility(View.GONE);
			selectedCount = 0;
		}
		else {
			final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
		}
	}

	// Walks the tree recursively, skipping the Android folder, and collects document files.
	public void scanDocuments(File f) {
		try {

			if(f.isDirectory()) {
				// The check is on the end of the path, so every folder named Android is skipped at
				// any depth, not only the one at the storage root.
				if(!f.getPath().endsWith("/Android")) {
					// An exception inside one child is caught by that child's own call, so its
					// siblings are still scanned; a directory whose listing fails ends only its
					// own call.
					final File[] files = f.listFiles();
					for(final File file : files)
						scanDocuments(file);
				}

			}
			else {
				// Matching is on the lowercased file name's ending, so a folder named "x.pdf"
				// or a name such as "a.txt.bak" does not make a file match.
				if(f.getName().toLowerCase().endsWith(".doc") || f.getName().toLowerCase().endsWith(".docx") || f.getName().toLowerCase().endsWith(".txt")
				|| f.getName().toLowerCase().endsWith(".pdf") || f.getName().toLowerCase().endsWith(".xlsx") || f.getName().toLowerCase().endsWith(".xls")) {

					Date lastModDate = new Date(f.lastModified());
					// "HH" is the 24-hour clock, as on the audio screen.
					DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
					String lastDate = formatter.format(lastModDate);

					// Trash paths are dropped after the name matches, so a document anywhere under
					// a TrashFile path is never listed.
					if(!f.getPath().contains("TrashFile"))
						documentItems.add(new FileItem(f.getName(), "", null, f.length(), f.getPath(), lastDate));
				}
			}
		}
		catch(Exception ex) {}
	}

	@Override
	public void onDestroy() {
		if(adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if(adView != null) {
			adView.c();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			adView.d();
		}
	}

	/**
	 * Callers set selectedCount first; a count of 3 shows as "3 selected".
	 */
	public static void showSelectedCount(F_DocumentFile _d) {
		_d.selectedText.setText("" + _d.selectedCount + " selected");
	}

}
