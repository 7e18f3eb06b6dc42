package com.alnevia.util;

import static java.nio.file.StandardOpenOption.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Static-only holder of phone hardware controls; the private constructor blocks instances.
 */
public final class PhoneDevice {

	/** No error. */
	public static final int OPL_PHONE_OK = 0;

	/** Error. */
	public static final int OPL_PHONE_ERR = 1;

	/** Off state. */
	public static final int OFF = 0;

	/** On state. */
	public static final int ON = 1;

	/** System controlled state. */
	public static final int SYSTEM_CONTROL = 2;

	/** Minimum brightness. */
	public static final int MIN_BRIGHTNESS = 0;

	/** Maximum brightness. */
	public static final int MAX_BRIGHTNESS = 100;

	/**
	 * Prevent object instantiation.
	 */
	private PhoneDevice() {
	}

	/**
	 * Activate a vibration.
	 * 
	 * @return this method always return true.
	 */
	public static boolean vibrate(int durationInMillis) {
		// Returns true whatever the duration, including zero or negative values.
		write("timed_output/vibrator/enable", durationInMillis);
		return true;
	}

	/**
	 * Control backlight, if possible.
	 * 
	 * @see PhoneDevice#OFF
	 * @see PhoneDevice#ON
	 * @see PhoneDevice#SYSTEM_CONTROL
	 */
	public static boolean backlight(int state, int brightness) {
		// Returns true for any state and brightness, even outside OFF..SYSTEM_CONTROL or 0..100.
		if (state != SYSTEM_CONTROL) {
			write("leds/lcd-backlight/brightness", state == ON ? brightness * 255 / MAX_BRIGHTNESS : 0);
		}
		return true;
	}

	/** Write the value to a device file, if the phone has it. */
	private static void write(String device, int value) {
		try {
			Files.writeString(Paths.get(System.getProperty("phone.sysfs", "/sys/class"), device), "" + value, WRITE, TRUNCATE_EXISTING);
		} catch (IOException e) {
			// not possible on this phone
		}
	}
}
