/*
 * Adds each resource id reported by the callback to ResourceLoader's shared preload set.
 */
package com.dalravel.app.game;

import com.elletor.xdrqjb.data.ResourceIdCallback;

final class IdAdder implements ResourceIdCallback {
   IdAdder() {
   }

   @Override
   public final void onEvent(int id) {
      ResourceLoader.preloadedIds.add(id);
   }
}
