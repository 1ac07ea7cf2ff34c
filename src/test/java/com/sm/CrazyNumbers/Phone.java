package com.sm.CrazyNumbers;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's headless device, as the emulator starts it from a JAD.
 */
public class Phone {
	public static final String JAD = "src/main/jad/CrazyNumbers.jad";

	public static ApplicationMidlet start(String jad) {
		// The system class loader shares classes with the test, so the test sees the static midlet
		// the emulator starts.
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", jad, ApplicationMidlet.class.getName() });
		return ApplicationMidlet.midlet;
	}

	/**
	 * The lock means parallel callers start one emulator. Later calls reuse the running midlet.
	 */
	public static synchronized ApplicationMidlet midlet() {
		return ApplicationMidlet.midlet != null ? ApplicationMidlet.midlet : start(JAD);
	}
}
