package com.ixmelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.AppServer;

/** Runs each test against a fresh server replacement, reached as the device's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
	protected AppServer server;

	@Before
	public void startServer() throws Exception {
		server = new AppServer(0);
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		System.setProperty("http.proxyPort", "1");
		server.stop();
	}

	/** Runs the main looper until the condition holds: answers come from other threads. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
