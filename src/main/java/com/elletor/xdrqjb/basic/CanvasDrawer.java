/*
 * One drawing step on a locked canvas, chosen by the render loop.
 */
package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;

interface CanvasDrawer {

	void draw(Canvas canvas);
}
