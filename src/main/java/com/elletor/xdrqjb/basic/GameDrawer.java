package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;

/**
 * Draws the whole game on each game-loop pass.
 */
final class GameDrawer implements CanvasDrawer {
	final RenderThread renderThread;

	GameDrawer(RenderThread renderThread) {
		this.renderThread = renderThread;
	}

	@Override
	public final void draw(Canvas canvas) {
		this.renderThread.scene.drawGame(canvas);
	}
}
