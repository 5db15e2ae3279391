/*
 * Keeps an animated enemy fixed at x = 40 facing right or x = 280 facing left, at one latitude.
 * After init and setLevel, each calc only picks the animation frame for the current game time,
 * which draw and getRect then use. It reports no camera state, no score, no bitmap and no hit
 * sound.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.SpriteDrawer;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;

/** 边缘怪物
 *  固定在墙的左侧(x=40)或右侧(x=280)，只播放动画   */

public class EdgeSprite implements Enemy {

    private AnimationFrames anim;      //动画
    private GameEngine game;

    private float x;         //当前坐标（屏幕）
    private long bottom;     //当前latitude
    private boolean isFacingRight; //是否朝右

    private Bitmap curBitmap; //要输出的当前frame


    /** @param bottom : bottom latitude of the sprite
     *  @param isFacingToRight :facing right (placed at the left side) or left (placed at the right side)
     */
    public void init(long bottom, boolean isFacingToRight) {
        this.isFacingRight = isFacingToRight;
        this.bottom = bottom;

        if(isFacingRight){
            x = 40;       //从左边
        }else{
            x = 280;  //从右边
        }

    }

    public void setLevel( GameEngine game, AnimationFrames anim) {

        this.game = game;
        this.anim = anim;
    }

    @Override
    public void calc() {

        curBitmap = anim.getFrameAt(game.getElapsed());
    }

    @Override
    public void draw(Canvas canvas) {
        // pos is the screen y of the sprite's bottom; drawing stops once it is above the top edge
        // or more than 15 below the bottom edge.
        float pos = game.getDistance()+480f - bottom;

        if(pos < 0 || pos-15 > 480){
            return;   //not suitable
        }
        if (curBitmap != null) {
            float top = pos - curBitmap.getHeight();
            SpriteDrawer.drawBitmapFlipped(canvas, curBitmap, x, top, !isFacingRight);
        }
    }

    @Override
    public void getRect(RectF rect) {
        if (curBitmap == null) {
            rect.bottom = rect.top = rect.right = rect.left = 0;
        } else {
            rect.left = x - curBitmap.getWidth() / 2;
            rect.right = x + curBitmap.getWidth() / 2;
            // Latitudes grow upward, so top is bottom plus the frame height.
            rect.top = bottom + curBitmap.getHeight() ;
            rect.bottom = bottom;
        }
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        // Returns the bottom latitude itself, not the frame's middle.
        return bottom ;
    }

    //the implement here is special ,have no any relationship with camera
    @Override
    public int inScreen() {
        // Returns -1 whatever the frame or camera, the value that means no current frame in the
        // other sprites here.
        int state = -1;

        return state;

    }

    @Override
    public float getApproximateTop() {
        // A fixed 15 above the bottom, independent of the frame height.
        return bottom + 15L ;
    }

    @Override
    public boolean isPrimeEnemy() {
        return true;
    }


    @Override
    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public StarType getStarType() {
        return null;
    }

    @Override
    public int getScore() {
        // Hitting this sprite adds no score.
        return 0;
    }

    @Override
    public SoundEffect getHitSound() {
        return null;
    }

}
