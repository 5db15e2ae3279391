/*
 * Contract for enemy sprites, exposing position, an approximate top, bitmap, prime-enemy flag,
 * star type, screen status, score value and hit sound.
 */
package com.dalravel.sprite;

import android.graphics.Bitmap;

import com.elletor.xdrqjb.basic.Sprite;
import com.elletor.xdrqjb.basic.audio.SoundEffect;

public interface Enemy extends Sprite {
	public float getX();

	public float getY();

	public float getApproximateTop();

	public Bitmap getBitmap();

	public boolean isPrimeEnemy();

	public StarType getStarType();

	public int inScreen();

	public int getScore();

	public SoundEffect getHitSound();
}
