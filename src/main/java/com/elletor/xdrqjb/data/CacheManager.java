package com.elletor.xdrqjb.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Walks the frame id tables of a sheet class, so a mode can preload its own sheet and free the
 * other's.
 */
public final class CacheManager {

	/**
	 * Hands every drawable id of the static int arrays of sheet to the callback, array by array. An
	 * id listed twice is handed on twice.
	 */
	public static void forEachResource(Class sheet, ResourceIdCallback callback) {
		for (Field field : sheet.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == int[].class) {
				try {
					for (int id : (int[]) field.get(null)) {
						callback.onEvent(id);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * BitmapLoader's name for the same walk: the recycler it hands in frees each bitmap.
	 */
	public static void register(Class sheet, ResourceIdCallback callback) {
		forEachResource(sheet, callback);
	}
}
