package com.dalravel.app.game;

import com.elletor.xdrqjb.data.SoundCallback;

/**
 * Adds each reported id to the preload set that LoadThread loads.
 */
final class IdAdder implements SoundCallback {
   IdAdder() {
   }

   @Override
   public final void onEvent(int id) {
      ResourceLoader.preloadedIds.add(id);
   }
}
