/*
 * Backs a list of images with captions, one row per image URL, using a layout and view ids looked
 * up by name in the host app's resources. Rows are reused, and their images are handed to
 * ImageLoader to fill in later.
 */
package com.talleria.connect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private String[] imageUrls;
	private String[] data;
	private String clientPackage;
	public ImageLoader imageLoader;

	public LazyAdapter(Activity activity, String[] imageUrls, String[] data) {
		this.activity = activity;
		// Null arrays become empty, so getCount and getView need no null checks.
		this.imageUrls = imageUrls == null ? new String[0] : imageUrls;
		this.data = data == null ? new String[0] : data;
		clientPackage = activity.getApplicationContext().getPackageName();
		imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		// The row count follows the image URLs, and captions may be fewer.
		return imageUrls.length;
	}

	/**
	 * Items are just their positions.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates a new row only when no recycled row is offered.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(activity.getResources().getIdentifier("talleria_listview_item", "layout", clientPackage), parent, false);
		}
		TextView text = (TextView) row.findViewById(activity.getResources().getIdentifier("text", "id", clientPackage));
		ImageView image = (ImageView) row.findViewById(activity.getResources().getIdentifier("image", "id", clientPackage));
		// The server may send fewer names than images
		text.setText(position < data.length ? data[position] : "");
		imageLoader.DisplayImage(imageUrls[position], image);
		return row;
	}
}
