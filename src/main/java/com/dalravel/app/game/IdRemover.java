/*
 * Removes each resource id reported by the callback from ResourceLoader's shared preload set.
 */
package com.dalravel.app.game;

import com.elletor.xdrqjb.data.ResourceIdCallback;

final class IdRemover implements ResourceIdCallback {
   IdRemover() {
   }

   @Override
   public final void onEvent(int id) {
      ResourceLoader.preloadedIds.remove(id);
   }
}
