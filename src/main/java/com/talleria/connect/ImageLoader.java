/*
 * DisplayImage records which URL an ImageView wants, then shows a cached bitmap at once or shows a
 * placeholder and queues the view. A single daemon worker, started on first need, takes views from
 * the queue, downloads and caches the image, and posts it to the UI thread. The wanted map is
 * checked both before the download and again on the UI thread, so a recycled view only ever gets
 * the image of its latest URL.
 */
package com.talleria.connect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;

// Loads the list rows' images on one background thread and keeps them in memory
public class ImageLoader implements Runnable {

	private Activity activity;
	private int stubId;
	/**
	 * Synchronized because the worker writes it while the UI thread reads it; entries are removed
	 * only by clearCache.
	 */
	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each row wants now (rows are recycled)
	private Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private LinkedBlockingQueue<ImageView> queue = new LinkedBlockingQueue<ImageView>();
	private Thread worker;

	public ImageLoader(Activity activity) {
		this.activity = activity;
		String clientPackage = activity.getApplicationContext().getPackageName();
		// The placeholder is looked up by name in the host app's resources; getIdentifier returns
		// 0 if it is absent.
		stubId = activity.getResources().getIdentifier("talleria_stub", "drawable", clientPackage);
	}

	public void DisplayImage(String url, ImageView imageView) {
		wanted.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(stubId);
		queue.add(imageView);
		if (worker == null) {
			worker = new Thread(this);
			worker.setDaemon(true);
			worker.start();
		}
	}

	public void run() {
		try {
			while (true) {
				final ImageView imageView = queue.take();
				final String url = wanted.get(imageView);
				// A view dropped from the weak map has no entry and is skipped.
				if (url == null) {
					continue;
				}
				Bitmap bitmap = cache.get(url);
				if (bitmap == null) {
					bitmap = download(url);
					// Failed downloads are not cached, so a later request for the same URL tries
					// again.
					if (bitmap == null) {
						continue;
					}
					cache.put(url, bitmap);
				}
				final Bitmap loaded = bitmap;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (url.equals(wanted.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		} catch (InterruptedException e) {
		}
	}

	private Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			// Any failure, whether network or stream, yields null.
			return null;
		}
	}

	public void stopThread() {
		if (worker != null) {
			worker.interrupt();
		}
	}

	public void clearCache() {
		cache.clear();
	}
}
