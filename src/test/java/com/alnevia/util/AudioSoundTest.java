/*
 * Tests AudioSound playback from a MIDI file and from a slice of an MP3 byte array, each waiting
 * in short sleeps until getAudioSoundState returns 3, and checks that bytes which are not sound
 * make the constructor throw IOException.
 */
package com.alnevia.util;

import static org.junit.Assert.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.Arrays;
import org.junit.Test;

public class AudioSoundTest {

	@Test(timeout = 5000)
	public void midiPlaysRepeatsPausesAndResumesWhereItWas() throws Exception {
		AudioSound sound = new AudioSound(3, "src/test/resources/sound.mid");
		sound.play(2, 50);
		Thread.sleep(300);
		sound.pause();
		// Waiting 600 ms while paused shows that the paused state holds over time.
		Thread.sleep(600);
		assertEquals(AudioSound.STATE_PLAYBACK_PAUSED, sound.getAudioSoundState());
		sound.resume();
		long resumed = System.currentTimeMillis();
		assertEquals(AudioSound.STATE_PLAYBACK_STARTED, sound.getAudioSoundState());
		while (sound.getAudioSoundState() != 3) {
			Thread.sleep(10);
		}
		// The time from resume until state 3 must fall between 450 and 900 ms, so playback
		// continues from where it was paused instead of restarting or ending at once.
		long rest = System.currentTimeMillis() - resumed;
		assertTrue(rest > 450 && rest < 900);
	}

	@Test(timeout = 5000)
	public void mp3FromOffsetPlaysToEndThenStops() throws Exception {
		byte[] mp3 = Files.readAllBytes(Paths.get("src/test/resources/sound.mp3"));
		// Ten prefix bytes come before the MP3 data, and the constructor gets offset 10 and length
		// mp3.length, so it must read only the MP3 slice.
		byte[] buffer = Arrays.copyOf("ID3\3\0\0\177\177\177\177".getBytes(), 10 + mp3.length);
		System.arraycopy(mp3, 0, buffer, 10, mp3.length);
		AudioSound sound = new AudioSound(2, buffer, 10, mp3.length);
		sound.play(1, 0);
		while (sound.getAudioSoundState() != 3) {
			Thread.sleep(10);
		}
		sound.stop();
		assertEquals(AudioSound.STATE_PLAYBACK_STOPPED, sound.getAudioSoundState());
	}

	@Test(expected = IOException.class)
	public void bytesThatAreNoSoundAreRefused() throws IOException {
		// Sixty-four zero bytes must be rejected when the sound is built.
		new AudioSound(1, new byte[64], 0, 64);
	}
}
