package com.elletor.xdrqjb.data;

/**
 * Single-method listener that receives an effect id.
 */
public interface SoundCallback {
	void onEvent(int effectId);
}
