/*
 * Declares an object that steps through calc, draws onto a Canvas and writes its bounds into a
 * given RectF.
 */
package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface Sprite {

    public void draw(Canvas c);
    
    public void getRect(RectF r);
    
    public void calc();
    
}
