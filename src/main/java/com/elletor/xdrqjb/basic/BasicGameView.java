/*
 * Hosts a drawing surface and ties a render thread's life to it. Creating the surface builds and
 * starts a RenderThread over the scene set by setScene, so setScene must come first. Size changes
 * reach the scene while a thread exists, and destroying the surface interrupts the thread and
 * waits for it to finish.
 */
package com.elletor.xdrqjb.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class BasicGameView extends SurfaceView implements SurfaceHolder.Callback {
	
	private RenderThread renderThread;

	public BasicGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}
	
	private GameScene scene;

	public final void setScene(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (renderThread != null) {
			scene.setSize(width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.err.println("surfaceCreated");
		// The thread keeps the scene it is given here, so a later setScene call does not reach a
		// thread that is already running.
		renderThread = new RenderThread(getHolder(), this.scene);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		System.err.println("surface destory");
		if (renderThread != null) {
			renderThread.interrupt();
			System.err.println("surface destory--interrupt thread");
			try {
				renderThread.join();
			} catch (InterruptedException e) {}
			renderThread = null;
		}
	}
}
