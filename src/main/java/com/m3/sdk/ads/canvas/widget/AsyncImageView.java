/*
 * Shows a bitmap for a URL. setImageUrl first asks bo.a_4 for a bitmap under a key hashed from the
 * URL's last path segment. If none comes back and GameApplication.queueMap holds no entry for it,
 * an ImageDownloader thread saves the response under GameApplication.BITMAPCACHE and decodes it.
 * The thread always posts a Message to a Handler that sets the image and passes it to bo.a. The
 * url field lets a repeat request for the shown URL do nothing.
 */
package com.m3.sdk.ads.canvas.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.m3.sdk.GameApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oo.o0.bo;

public class AsyncImageView extends ImageView {

	
	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * URL of the bitmap on screen; null after a plain setImageBitmap call or before any image is
	 * set.
	 */
	private String url = null;

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Clearing url means a later setImageUrl with the previous URL loads again instead of
		// returning early.
		url = null;
		super.setImageBitmap(bitmap);
	}

	public void setImageBitmap(Bitmap bitmap, String url) {
		this.url = url;
		super.setImageBitmap(bitmap);
	}

	public void setImageUrl(Context context, final String url) {
		// Returns for a null URL and for the URL already shown.
		if ((this.url != null && this.url.equals(url)) || url == null) {
			return;
		} else {
			String tag = "img-" + url.hashCode();
			int slashIndex = url.lastIndexOf('/');
			if (slashIndex > 0) {
				tag = "img-" + url.substring(slashIndex + 1).hashCode();
			}

			Bitmap bitmap = null;
			try {
				bitmap = bo.a_4(tag);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (bitmap != null) {
				setImageBitmap(bitmap, url);
			} else {
				// The assignment rewrites tag to "img-" + the previous tag's hashCode(), the name
				// ImageDownloader puts in queueMap; while that entry exists no second download
				// starts.
				if (!GameApplication.queueMap.containsKey(tag = "img-" + tag.hashCode())) {
					// A Handler made without a Looper binds to the thread calling setImageUrl, so
					// handleMessage runs there and may touch the view.
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							ImageResult imgResult = (ImageResult) msg.obj;
							if (imgResult == null
									|| imgResult.bitmap == null) {
								// A null obj means the download or decode failed; the view keeps
								// its current image.
								return;
							}
							setImageBitmap(imgResult.bitmap, url);
							// The bitmap is cached under the derived key.
							bo.a("img-" + imgResult.key.hashCode(),
									imgResult.bitmap);
						}
					};

					Message msg = handler.obtainMessage();
					// One new thread per download; the message already targets the handler above.
					new Thread(new ImageDownloader(msg, url)).start();
				}
			}
		}
	}

	class ImageDownloader implements Runnable {

		private Message msg;
		private String url;

		public ImageDownloader(Message msg, String url) {
			this.msg = msg;
			this.url = url;
		}

		@Override
		public void run() {
			HttpURLConnection urlConn = null;
			String key = "";
			try {
				try {
					int slashIndex = this.url.lastIndexOf('/');
					if (slashIndex > 0) {
						key = "img-" + this.url.substring(slashIndex + 1).hashCode();
					}
					// Queued under the name that setImageUrl checks and finally removes.
					GameApplication.queueMap.put("img-" + key.hashCode(), true);
					urlConn = (HttpURLConnection) new URL(this.url).openConnection();
					// The file name is "img-" + key.hashCode(), where key is itself already "img-"
					// + a hash. Both streams are closed when the copy ends or throws.
					try (InputStream is = urlConn.getInputStream();
							FileOutputStream os = new FileOutputStream(GameApplication.BITMAPCACHE + File.separator + "img-"+ key.hashCode())) {
						byte[] buf = new byte[1024];
						int ch = -1;

						while ((ch = is.read(buf)) != -1) {
							os.write(buf, 0, ch);
						}

						os.flush();
					}
				} catch (Exception e) {
					// Returning here still runs the finally block, so the handler gets the message
					// with obj unset.
					return;
				}

				try {
					// BitmapFactory.decodeFile returns null for data it cannot decode, and the
					// handler then ignores the result.
					Bitmap bitmap = BitmapFactory.decodeFile(GameApplication.BITMAPCACHE + File.separator + "img-"+ key.hashCode());
					ImageResult imgResult = new ImageResult();
					imgResult.bitmap = bitmap;
					imgResult.key = key;
					msg.obj = imgResult;
				} catch (Exception e) {

				}
			} finally {
				// always notify the handler and release the queue entry, even on failure
				if (urlConn != null) {
					urlConn.disconnect();
				}
				msg.getTarget().sendMessage(msg);
				GameApplication.queueMap.remove("img-" + key.hashCode());
			}
		}

	}

	class ImageResult {
		Bitmap bitmap;
		String key;
	}
}
