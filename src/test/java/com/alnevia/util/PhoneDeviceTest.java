/*
 * Tests that PhoneDevice writes vibrator and backlight values into files under the directory named
 * by the phone.sysfs system property, which is pointed here at a temporary folder.
 */
package com.alnevia.util;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PhoneDeviceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void vibrateAndBacklightWriteTheDeviceFiles() throws IOException {
		System.setProperty("phone.sysfs", folder.getRoot().getPath());
		// vibrate still returns true before any device file exists.
		assertTrue(PhoneDevice.vibrate(300));
		folder.newFolder("timed_output", "vibrator");
		folder.newFolder("leds", "lcd-backlight");
		Path vibrator = folder.newFile("timed_output/vibrator/enable").toPath();
		Path backlight = folder.newFile("leds/lcd-backlight/brightness").toPath();
		PhoneDevice.vibrate(300);
		assertEquals("300", Files.readString(vibrator));
		PhoneDevice.backlight(PhoneDevice.SYSTEM_CONTROL, 90);
		// SYSTEM_CONTROL writes nothing, so the brightness file stays empty.
		assertEquals("", Files.readString(backlight));
		PhoneDevice.backlight(PhoneDevice.ON, 40);
		assertEquals("102", Files.readString(backlight));
		// OFF must write 0 even though level 90 is passed.
		PhoneDevice.backlight(PhoneDevice.OFF, 90);
		assertEquals("0", Files.readString(backlight));
	}
}
