/*
 * Checks AsyncImageView against a loopback server: each URL is downloaded once, written to
 * GameApplication.BITMAPCACHE and reused by other views, a repeated URL keeps the shown drawable,
 * and a null URL or a 404 leaves the view empty. waitFor couples the server's request counter with
 * GameApplication.queueMap and then drains the main looper so that posted results reach the views.
 */
package com.m3.sdk.ads.canvas.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.m3.sdk.GameApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pictures from a small HTTP server on loopback: /red/a.png and /blue/b.png, anything else 404.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageViewTest {

	Context context = RuntimeEnvironment.getApplication();
	HttpServer server;
	AtomicInteger requests = new AtomicInteger();

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			String path = exchange.getRequestURI().getPath();
			byte[] body = png(path.startsWith("/red/") ? Color.RED : Color.BLUE);
			// Only paths ending in .png succeed; -1 sends the 404 with no body.
			exchange.sendResponseHeaders(path.endsWith(".png") ? 200 : 404, path.endsWith(".png") ? body.length : -1);
			exchange.getResponseBody().write(path.endsWith(".png") ? body : new byte[0]);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static byte[] png(int color) {
		// A 4x4 picture of one colour, so pixel (0,0) tells which download a view shows.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Waits until the server has had that many requests and no download is under way. */
	void waitFor(int count) throws InterruptedException {
		// Polls at most 500 times 10 ms, about 5 s; on timeout it returns anyway and the
		// assertions then fail.
		for (int i = 0; i < 500 && (requests.get() < count || !GameApplication.queueMap.isEmpty()); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int color(AsyncImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void loadsEachUrlOnceAndCachesIt() throws Exception {
		AsyncImageView first = new AsyncImageView(context), second = new AsyncImageView(context);
		first.setImageUrl(context, url("/red/a.png"));
		waitFor(1);
		assertEquals(Color.RED, color(first));
		assertEquals(1, new File(GameApplication.BITMAPCACHE).list().length);
		second.setImageUrl(context, url("/red/a.png"));
		// No waitFor here: the second view must get the picture from the cache at once.
		assertEquals(Color.RED, color(second));
		Object shown = first.getDrawable();
		first.setImageUrl(context, url("/red/a.png"));
		// Setting the URL already shown keeps the very same drawable object.
		assertSame(shown, first.getDrawable());
		first.setImageUrl(context, url("/blue/b.png"));
		waitFor(2);
		assertEquals(Color.BLUE, color(first));
		// Two requests in all: the second view and the repeated URL never reached the server.
		assertEquals(2, requests.get());
		assertTrue(GameApplication.queueMap.isEmpty());
	}

	@Test
	public void ignoresANullUrlAndAFailedDownload() throws Exception {
		AsyncImageView view = new AsyncImageView(context);
		view.setImageUrl(context, null);
		view.setImageUrl(context, url("/red/missing"));
		waitFor(1);
		assertNull(view.getDrawable());
		// The null URL made no request; the single one is the 404.
		assertEquals(1, requests.get());
	}
}
