package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.dalravel.app.game.ResourceLoader;

/**
 * Draws the stage until resources load, then runs the update-and-draw game loop until
 * interrupted.
 */
public final class RenderThread extends Thread {

	private SurfaceHolder surfaceHolder;
	GameScene scene;
	private long lastFrameTime;
	private CanvasDrawer gameDrawer = new GameDrawer(this);
	private CanvasDrawer overlayDrawer = new OverlayDrawer(this);

	public RenderThread(SurfaceHolder holder, GameScene scene) {
		this.scene = scene;
		this.surfaceHolder = holder;
	}

	private void throttle(long sleepTime) throws InterruptedException {
		long actual = System.currentTimeMillis() - lastFrameTime;
		long delta = sleepTime - actual;
		// With more than 5 ms left it sleeps half of that; for example, a 30 ms target with 10 ms
		// used sleeps 10. Otherwise it sleeps 3 ms.
		if (delta > 5L) {
			Thread.sleep(delta / 2L);
			this.lastFrameTime = System.currentTimeMillis();
		}else{
			Thread.sleep(3L);
			this.lastFrameTime = System.currentTimeMillis();
		}
	}

	private void drawFrame(CanvasDrawer drawer) {
		Canvas canvas = null;
		try {
			canvas = this.surfaceHolder.lockCanvas(null);
			// The canvas is posted in finally, so an exception in a drawer still releases it.
			synchronized (this.surfaceHolder) {
				if (canvas != null) {
					// Scales the 320x480 layout coordinates to the surface size.
					canvas.scale(this.scene.getScaleX(), this.scene.getScaleY());
					drawer.draw(canvas);
				}
			}
		} finally {
			if (canvas != null) {
				this.surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public final void run() {
		try {
			// keep drawing the stage until the resources have been loaded
			while (true) { 
				drawFrame(overlayDrawer);
				throttle(60L);
				// Checked after drawing, so at least one stage frame is always shown.
				if( ResourceLoader.isLoaded()) break;
			} 
			while (true) {
				throttle(30L);
				this.scene.update();
				drawFrame(gameDrawer);
			}
		} catch (InterruptedException e) {
			System.err.println("draw thread exit");
			// The scene is paused on exit; in TimedScene this holds the clock until resume.
			this.scene.pause();
		}
	}
}
