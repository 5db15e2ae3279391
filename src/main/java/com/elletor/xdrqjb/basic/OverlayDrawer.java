package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;

/**
 * Draws the scene's stage while resources are still loading.
 */
final class OverlayDrawer implements CanvasDrawer {
	final RenderThread renderThread;

	OverlayDrawer(RenderThread renderThread) {
		this.renderThread = renderThread;
	}

	@Override
	public final void draw(Canvas canvas) {
		this.renderThread.scene.drawStage(canvas);
	}
}
