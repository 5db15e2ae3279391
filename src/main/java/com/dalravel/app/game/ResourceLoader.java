/*
 * Static coordinator for the background load. load starts a minimum-priority LoadThread and keeps
 * it, and cancel interrupts it and waits for it to end. The register methods use CacheManager
 * callbacks to fill or empty the preload set, which LoadThread then loads.
 */
package com.dalravel.app.game;

import android.content.Context;
import android.os.Handler;

import com.elletor.xdrqjb.data.CacheManager;

import java.util.HashSet;
import java.util.Set;

public class ResourceLoader {
   private static Thread loaderThread;
   static Set preloadedIds;
   /**
    * Volatile, so the UI thread sees the loader thread's write without taking the lock.
    */
   static volatile boolean loaded;

   static {
      preloadedIds = new HashSet(100);
      loaded = false;
   }

   public static void load(Context context, Runnable task, Handler handler) {
      synchronized (ResourceLoader.class) {
         loaded = false;
         LoadThread thread = new LoadThread(task, context, handler);
         loaderThread = thread;
         loaderThread.setPriority(Thread.MIN_PRIORITY);
         loaderThread.start();
      }
   }

   public static void registerAddListener(Class type) {
      CacheManager.forEachResource(type, new IdAdder());
   }

   public static void registerRemoveListener(Class type) {
      CacheManager.forEachResource(type, new IdRemover());
   }

   public static boolean isLoaded() {
      return loaded;
   }

   public static void cancel() {
      synchronized (ResourceLoader.class) {
         if (loaderThread != null) {
            if (loaderThread.isAlive()) {
               loaderThread.interrupt();

               try {
                  // Blocks until the thread ends. An interrupt only shortens the initial sleep, so
                  // a thread already past it still finishes its task first.
                  loaderThread.join();
               } catch (InterruptedException e) {
                  // ignore
               }
            }

            loaderThread = null;
         }

         // Cleared even when no thread was stored.
         loaded = false;
      }
   }
}
