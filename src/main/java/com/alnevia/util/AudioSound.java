package com.alnevia.util;

import java.io.IOException;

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
	private int state;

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

	}

	/**
	 * Prepare audio data.
	 * 
	 * @param mediaFilename
	 *            media filename.
	 */
	public AudioSound(int type, String mediaFilename) throws IOException {

	}

	/**
	 * Play sound media for x number of times.
	 */
	public void play(int repeats, int volume) {

	}

	public void stop() {

	}

	/** Pause sound play. */
	public void pause() {

	}

	/** Resume paused sound play. */
	public void resume() {

	}

	public int getAudioSoundState() {
		// Always returns 0, which matches none of the STATE_PLAYBACK_* constants, so callers
		// cannot tell playing, paused, stopped or finished apart.
		return 0;
	}

	protected void finalize() {

	}

	/**
	 * Debug method for logging.
	 */
	private void dbgMsg(String msg) {

	}

}
