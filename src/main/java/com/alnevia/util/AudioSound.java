package com.alnevia.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import javax.sound.midi.*;
import javax.sound.sampled.*;

public class AudioSound {

	protected final static int STATE_PLAYBACK_STARTED = 1;

	protected final static int STATE_PLAYBACK_STOPPED = 2;

	private static final int STATE_PLAYBACK_END_OF_MEDIA = 3;

	protected final static int STATE_PLAYBACK_PAUSED = 4;

	private final static boolean DEBUG = false;

	/**
	 * Type codes passed as the type argument of both constructors; they are private, so callers
	 * must pass the raw numbers 1 to 3.
	 */
	private final static int MMF_TYPE = 1;

	private final static int MP3_TYPE = 2;

	private final static int MID_TYPE = 3;

	/**
	 * Shared by every instance and only ever read or written here as an int, with no
	 * synchronization shown.
	 */
	private static int soundIdCounter = 0;

	/** ID for this sound. */
	private int soundId;

	/** type of this sound. */
	private int type;

	/** Binary/raw data for this sound. */
	private byte[] data;

	/** Current volume setting. */
	private int volume;

	/** Length of data. */
	private int length;

	/**
	 * Meant to hold one of the STATE_PLAYBACK_* values; only getAudioSoundState exposes playback
	 * state to callers.
	 */
	private volatile int state;

	/** Player of a MIDI sound. */
	private Sequencer sequencer;

	/** Player of the other sounds. */
	private Clip clip;

	/**
	 * Prepare sound from raw data.
	 * 
	 * @param buffer
	 *            sound data as raw byte array
	 * @param offset
	 *            offset in raw byte array
	 * @param length
	 *            length of sound data from offset
	 */
	public AudioSound(int type, byte[] buffer, int offset, int length) throws IOException {
		this.type = type;
		this.length = length;
		data = Arrays.copyOfRange(buffer, offset, offset + length);
		soundId = ++soundIdCounter;
		state = STATE_PLAYBACK_STOPPED;
		dbgMsg("prepared sound " + soundId);
		try {
			if (type == MID_TYPE) {
				sequencer = MidiSystem.getSequencer();
				sequencer.open();
				sequencer.setSequence(new ByteArrayInputStream(data));
				sequencer.addMetaEventListener(m -> {
					if (m.getType() == 47) {
						state = STATE_PLAYBACK_END_OF_MEDIA;
					}
				});
			} else {
				AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
				AudioFormat format = in.getFormat();
				clip = AudioSystem.getClip();
				clip.open(AudioSystem.getAudioInputStream(new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false), in));
				clip.addLineListener(e -> {
					if (e.getType() == LineEvent.Type.STOP && state == STATE_PLAYBACK_STARTED) {
						state = STATE_PLAYBACK_END_OF_MEDIA;
					}
				});
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Prepare audio data.
	 * 
	 * @param mediaFilename
	 *            media filename.
	 */
	public AudioSound(int type, String mediaFilename) throws IOException {
		this(type, Files.readAllBytes(Paths.get(mediaFilename)), 0, (int) Files.size(Paths.get(mediaFilename)));
	}

	/**
	 * Play sound media for x number of times.
	 */
	public void play(int repeats, int volume) {
		this.volume = volume;
		state = STATE_PLAYBACK_STARTED;
		if (sequencer != null) {
			sequencer.setTickPosition(0);
			sequencer.setLoopCount(repeats - 1);
			sequencer.start();
		} else {
			FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
			gain.setValue(Math.max(gain.getMinimum(), (float) (20 * Math.log10(volume / 100.0))));
			clip.setFramePosition(0);
			clip.loop(repeats - 1);
		}
	}

	public void stop() {
		state = STATE_PLAYBACK_STOPPED;
		if (sequencer != null) {
			sequencer.stop();
		} else {
			clip.stop();
		}
	}

	/** Pause sound play. */
	public void pause() {
		stop();
		state = STATE_PLAYBACK_PAUSED;
	}

	/** Resume paused sound play. */
	public void resume() {
		state = STATE_PLAYBACK_STARTED;
		if (sequencer != null) {
			sequencer.start();
		} else {
			clip.start();
		}
	}

	public int getAudioSoundState() {
		return state;
	}

	protected void finalize() {
		if (sequencer != null) {
			sequencer.close();
		} else if (clip != null) {
			clip.close();
		}
	}

	/**
	 * Debug method for logging.
	 */
	private void dbgMsg(String msg) {
		if (DEBUG) {
			System.out.println(msg);
		}
	}

}
