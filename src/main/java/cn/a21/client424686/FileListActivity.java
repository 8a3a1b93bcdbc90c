/*
 * Browses external storage from its root. show() lists one folder's entries in sorted order and
 * marks each folder with a trailing "/". It keeps the folder and files fields in step with the
 * rows, so a click position indexes files directly. Tapping a folder opens it, tapping a file
 * returns that file's URI with RESULT_OK and finishes, and back climbs one level until the storage
 * root.
 */
package cn.a21.client424686;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Picks a file from the device's storage: a folder opens, a file comes back as the result's data.
 */
public class FileListActivity extends ListActivity
{
	private File folder;
	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File dir)
	{
		folder = dir;
		// listFiles gives null when the path can't be listed; the empty array keeps the list, the
		// adapter and click indexing working.
		files = dir.listFiles();
		if (files == null)
			files = new File[0];
		// Sorted before the names are built, so row i and files[i] are the same entry.
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
		setTitle(dir.getPath());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View row, int position, long id)
	{
		if (files[position].isDirectory())
		{
			show(files[position]);
			return;
		}
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(files[position])));
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// At the storage root, or at a folder with no parent, back leaves the activity without
		// setting a result; otherwise it shows the parent folder.
		if (folder.equals(Environment.getExternalStorageDirectory()) || folder.getParentFile() == null)
			super.onBackPressed();
		else
			show(folder.getParentFile());
	}
}
