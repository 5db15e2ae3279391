package com.elletor.xdrqjb.basic;

import android.graphics.Bitmap;

import com.elletor.xdrqjb.data.ResourceIdCallback;

/**
 * Frees one cached bitmap per event, using the event number as the drawable id.
 */
final class BitmapRecycler implements ResourceIdCallback {

    @Override
    public final void onEvent(int n) {
        Bitmap b = (Bitmap) BitmapLoader.bitmapCache.get(n);
        if (b != null) {
            // Recycled first, so any series array still holding this instance sees a recycled
            // bitmap.
            b.recycle();
        }
        // Runs even when no entry exists, which also drops a stored null.
        BitmapLoader.bitmapCache.remove(Integer.valueOf(n));
    }

}
