/*
 * Runs the engine's init task after a delay, loads a bitmap for every id in the preload set, and
 * marks ResourceLoader as loaded. It then posts the init-completed message so the handler hides
 * the loading view.
 */
package com.dalravel.app.game;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.BitmapLoader;


final class LoadThread extends Thread {
   private final Runnable task;
   private final Context context;
   private final Handler handler;

   LoadThread(Runnable task, Context context, Handler handler) {
      this.task = task;
      this.context = context;
      this.handler = handler;
   }

   @Override
   public final void run() {
      try {
          // Waits 500 ms before loading; an interrupt during the wait cancels the load.
          sleep(500L);
      } catch (InterruptedException e) {
          return;
      }
      this.task.run();
      Resources resources = this.context.getResources();
      for (Object id : ResourceLoader.preloadedIds) {
         BitmapLoader.getBitmap(resources, (Integer) id);
      }

      // Set only after the task and every bitmap have loaded, so isLoaded turns true only at the
      // very end.
      ResourceLoader.loaded = true;
      this.handler.sendEmptyMessage(R.id.msg_init_completed);
      System.gc();
      System.gc();
   }
}
