/*
 * Setup runs in a fixed order: a new AppServer on a free port, then http.proxyPort set to it, then
 * the throwing selector installed. Teardown undoes these in reverse and parks the port at 1. The
 * wait helpers pump the paused main looper so that work from background threads can land.
 */
package com.ixmelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.AppServer;

/**
 * Runs each test against a fresh server replacement, reached as the device's HTTP proxy. As on a
 * device under its default policy, a download on the main thread is refused.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
	/**
	 * Captured at class load, before any test swaps the default, so both the delegate and the
	 * teardown use the JVM's own selector.
	 */
	private static final ProxySelector SYSTEM = ProxySelector.getDefault();
	private static final ProxySelector DEVICE = new ProxySelector() {
		@Override
		public List<Proxy> select(URI uri) {
			// Only this thread check differs from the JVM selector; every other thread gets its
			// normal proxy list.
			if (Looper.getMainLooper().isCurrentThread()) {
				throw new NetworkOnMainThreadException();
			}
			return SYSTEM.select(uri);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
			SYSTEM.connectFailed(uri, address, e);
		}
	};
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = new AppServer(0);
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		ProxySelector.setDefault(DEVICE);
	}

	@After
	public void stopServer() {
		ProxySelector.setDefault(SYSTEM);
		System.setProperty("http.proxyPort", "1");
		server.stop();
	}

	/** Runs the main looper until the condition holds: answers come from other threads. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds, each advancing looper time by 10 ms and sleeping 10 ms of real
		// time. That gives about five seconds before the final check fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Runs the main looper until the screens' downloads have ended and what they load shows. */
	protected static void waitForDownloads() throws InterruptedException {
		ThreadPoolExecutor download = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Done only when every task submitted to AsyncTask's pool has finished and the main looper
		// is idle, so both the download and the UI update from its result have run.
		waitFor(() -> download.getCompletedTaskCount() == download.getTaskCount()
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}
}
