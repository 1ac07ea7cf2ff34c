/*
 * Starts the game in the headless emulator through Phone and checks start-up. One test checks that
 * the unique id is non-empty, matches the stored uniqueID, survives a second startApp, and that
 * pressing five on the splash screen leads to the game canvas. Another starts from a copy of the
 * JAD with IOF set to No and expects isRFWP and the stored CheckADD to read Yes. The last checks
 * that the app's Configuration and the ads library's Configuration keep separate values.
 */
package com.sm.CrazyNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ApplicationMidletTest {

	@Test
	public void startKeepsItsIdAndOpensTheMenuAfterTheSplash() throws Exception {
		ApplicationMidlet midlet = Phone.start(Phone.JAD);
		String id = ApplicationMidlet.uniqueID;
		assertTrue(id.length() > 0);
		assertEquals(id, Configuration.Get("uniqueID"));

		// the ads switch is out of reach: the splash waits for a key
		for (int i = 0; i < 50 && midlet.display.getCurrent() == null; i++)
			Thread.sleep(100);
		LoadingCanvas splash = (LoadingCanvas) midlet.display.getCurrent();
		assertTrue(splash.leaveOnKey);
		// Presses five every 200 ms, for at most ten seconds, until the splash is gone.
		for (int i = 0; i < 50 && midlet.display.getCurrent() == splash; i++) {
			Thread.sleep(200);
			splash.keyPressed(Constants.FIVE_KEY);
		}
		assertTrue(midlet.display.getCurrent() == midlet.frozenCanvas);

		// A second startApp must reuse the id, not make a new one.
		midlet.startApp();
		assertEquals(id, ApplicationMidlet.uniqueID);
	}

	@Test
	public void iofNoTurnsAdsOn() throws Exception {
		File jad = File.createTempFile("CrazyNumbers", ".jad");
		jad.deleteOnExit();
		String text = new String(Files.readAllBytes(new File(Phone.JAD).toPath()), "UTF-8");
		// A temporary copy of the JAD that differs only in its IOF line.
		Files.write(jad.toPath(), text.replace("IOF: Yes", "IOF: No").getBytes("UTF-8"));
		Phone.start(jad.getPath());
		assertEquals("Yes", ApplicationMidlet.isRFWP);
		assertEquals("Yes", Configuration.Get("CheckADD"));
	}

	@Test
	public void bothStoresSetOverwriteAndReadBack() {
		Phone.midlet();
		Configuration.Set("colour", "red");
		Configuration.Set("colour", "blue");
		assertEquals("blue", Configuration.Get("colour"));
		// A key never set reads as an empty string.
		assertEquals("", Configuration.Get("size"));

		com.sm.adslib.Configuration.Set("colour", "red");
		com.sm.adslib.Configuration.Set("colour", "green");
		assertEquals("green", com.sm.adslib.Configuration.Get("colour"));
		// Writing the ads library's store left the app's value alone.
		assertEquals("blue", Configuration.Get("colour"));
		assertEquals("", com.sm.adslib.Configuration.Get("size"));
	}
}
