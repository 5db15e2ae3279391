package com.elletor.xdrqjb.basic;

import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ResourceIdCallback;

/**
 * Frees one cached bitmap per event, by its drawable id.
 */
final class BitmapRecycler implements ResourceIdCallback {

    @Override
    public final void onEvent(int id) {
        Bitmap b = BitmapLoader.bitmapCache.get(id);
        if (b != null) {
            // Recycled first, so any series array still holding this instance sees a recycled
            // bitmap.
            b.recycle();
        }
        // Runs even when no entry exists, which also drops a stored null.
        BitmapLoader.bitmapCache.remove(id);
    }

}
