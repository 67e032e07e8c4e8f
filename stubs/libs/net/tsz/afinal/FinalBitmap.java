/* Stand-in for afinal's FinalBitmap (not served by any registry): downloads an image over HttpURLConnection on a
 * background thread, decodes it with BitmapFactory and, on the main looper, shows it in the view
 * (ImageView: setImageBitmap; any other view: its background). No cache, no placeholder images. */
package net.tsz.afinal;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class FinalBitmap {

	private static final int TIMEOUT = 15000;

	/** The url last asked for each view (main thread only): a recycled list row shows only its latest image. */
	private static final Map<View, String> wanted = new WeakHashMap<View, String>();

	public static FinalBitmap create(Context ctx) {
		return new FinalBitmap();
	}

	public void display(final View imageView, final String uri) {
		if (imageView == null || uri == null || uri.length() == 0) {
			return;
		}
		wanted.put(imageView, uri);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(uri);
				if (bitmap == null) {
					return;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(wanted.get(imageView))) {
							return;
						}
						wanted.remove(imageView);
						if (imageView instanceof ImageView) {
							((ImageView) imageView).setImageBitmap(bitmap);
						} else {
							imageView.setBackground(new BitmapDrawable(imageView.getResources(), bitmap));
						}
					}
				});
			}
		}, "FinalBitmap");
		thread.setDaemon(true);
		thread.start();
	}

	private static Bitmap download(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
