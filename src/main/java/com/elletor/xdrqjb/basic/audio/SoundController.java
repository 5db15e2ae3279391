package com.elletor.xdrqjb.basic.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.elletor.xdrqjb.Prefs;

import java.io.IOException;

/**
 * Plays the effects through one SoundPool and the background music through one MediaPlayer. The
 * music plays only while the music setting is on.
 */
public final class SoundController {
	private final Context context;
	private final SoundPool effects;
	private final int[] effectIds = new int[SoundEffect.values().length];
	private MediaPlayer music;
	private String musicAsset;

	SoundController(Context context) {
		this.context = context;
		this.effects = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		for (SoundEffect effect : SoundEffect.values()) {
			try {
				AssetFileDescriptor fd = context.getAssets().openFd(effect.asset);
				effectIds[effect.ordinal()] = effects.load(fd, 1);
				fd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	final Context getContext() {
		return context;
	}

	public void playEffect(SoundEffect effect) {
		effects.play(effectIds[effect.ordinal()], 1.0F, 1.0F, 1, 0, 1.0F);
	}

	/**
	 * Loops the music asset. The asset that played last goes on from where it was paused; another
	 * one starts from its beginning.
	 */
	public void playBackground(String asset) {
		if (!Prefs.isMusicOn(context)) {
			return;
		}
		if (music != null && !asset.equals(musicAsset)) {
			music.release();
			music = null;
		}
		if (music == null) {
			try {
				AssetFileDescriptor fd = context.getAssets().openFd(asset);
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				player.setLooping(true);
				player.prepare();
				music = player;
				musicAsset = asset;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		music.start();
	}

	public void pause() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}
}
