package com.elletor.xdrqjb.data;

/**
 * Single-method listener that receives a drawable id.
 */
public interface ResourceIdCallback {
	void onEvent(int id);
}
