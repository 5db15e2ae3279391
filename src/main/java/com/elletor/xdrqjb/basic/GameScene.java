/*
 * Defines what a scene offers its host: sizing, an update step that may be interrupted, two Canvas
 * drawing passes, scale factors and pause.
 */
package com.elletor.xdrqjb.basic;

import android.graphics.Canvas;

public interface GameScene {
    
    public void setSize(int width, int height);
    
    public void drawGame(Canvas c);
    
    public boolean update() throws InterruptedException;
    
    public void drawStage(Canvas c);
    
    public float getScaleX();
    
    public float getScaleY();
    
    public void pause();

}
