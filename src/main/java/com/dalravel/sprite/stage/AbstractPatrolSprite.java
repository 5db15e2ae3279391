package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.SpriteDrawer;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;

/**
 * 角色停在墙的一侧（mostLeft或mostRight），只播放动画
 */
public abstract class AbstractPatrolSprite implements Enemy{

    private AnimationFrames anim;      //动画
    private GameEngine game;

    private float x;         //当前坐标（屏幕）
    private int mostLeft;   //canvas left position
    private int mostRight;     // canvas right position
    private long bottom;     //当前latitude
    private boolean isFacingRight; //是否朝右

    private int bmpLeftFix;    // part of the bitmap left side is transparent while facing right
    private int bmpRightFix;   // right side transparent while facing right
    private int bmpTopFix;     // top  side transparent
    private int bmpBottomFix;  // bottom side transparent while facing right

    private int height;        //the height of the sprite, which not including transparent part

    private Bitmap curBmp;  //要输出的当前frame

    /** @param bottom : bottom latitude of the sprite
     *  @param isFacingToRight :facing right (placed at mostLeft) or left (placed at mostRight)
     */
    public void init(long bottom, boolean isFacingToRight) {
        this.bottom = bottom;
        this.isFacingRight = isFacingToRight;

        // mostLeft and mostRight come from setLevel, which must run before init, or x is 0.
        if(isFacingRight){
            x = mostLeft;
        }else{
            x = mostRight;
        }
    }

    /**set class level
     * @param mostLeftX : x while facing right
     * @param mostRightX : x while facing left
     * @param height: the height of the sprite
     * @param leftFix : part of the bitmap left side is transparent while facing right
     * @param rightFix : right side transparent while facing right
     * @param topFix : top  side transparent
     * @param bottomFix : bottom side transparent while facing right
     */
    public void setLevel(GameEngine game, AnimationFrames anim, int mostLeftX, int mostRightX,
                            int height,  int leftFix, int rightFix, int topFix, int bottomFix) {
        this.anim = anim;
        this.game = game;
        this.mostLeft = mostLeftX;
        this.mostRight = mostRightX;
        this.height = height;
        this.bmpLeftFix = leftFix;
        this.bmpRightFix = rightFix;
        this.bmpTopFix = topFix;
        this.bmpBottomFix = bottomFix;
    }

    @Override
    public void calc() {
        // Only the frame changes; x and bottom stay as init set them.
        curBmp = anim.getFrameAt(game.getElapsed());
    }

    @Override
    public void draw(Canvas canvas) {
        float pos = game.getDistance()+480f - bottom ;
        // Skip when above the view or more than 44 below its lower edge.
        if(pos < 0 || pos - 44 > 480){
            return;   //not suitable
        }
        if (curBmp != null) {
            float top = pos - curBmp.getHeight() ;
            SpriteDrawer.drawBitmapFlipped(canvas, curBmp, x, top, !isFacingRight);
        }
    }

    @Override
    public void getRect(RectF rect) {

        if (curBmp == null) {
            rect.bottom = rect.top = rect.right = rect.left = 0;
        } else {

            // The fixes are measured facing right; facing left the left and right trims trade
            // sides.
            if(isFacingRight){
                rect.left = x - curBmp.getWidth() / 2 + bmpLeftFix;
                rect.right = x + curBmp.getWidth() / 2 - bmpRightFix;
            }else{
                rect.left = x - curBmp.getWidth() / 2 + bmpRightFix;
                rect.right = x + curBmp.getWidth() / 2 - bmpLeftFix;
            }
            // Latitude rect, so top > bottom. Example: bottom 1000, frame 60 high, topFix 8 and
            // bottomFix 4 give top 1052 and bottom 1004.
            rect.top = bottom + curBmp.getHeight() - bmpTopFix;
            rect.bottom = bottom + bmpBottomFix;
        }
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return bottom + curBmp.getHeight()/2f;
    }

    //return  -1--no current frame   0-- in camera  1--above camera
    @Override
    public int inScreen() {
        int state = -1;

        if (curBmp != null) {
            if((x - curBmp.getWidth()/2 < 320) &&
                    (x + curBmp.getWidth()/2 > 0) &&
                    (bottom + curBmp.getHeight() > game.getDistance()) &&
                    (bottom < game.getDistance() + 480)){
                state = 0;
            }else if (bottom >= game.getDistance() + 480){
                state = 1; //above camera
            }
        }
        return state;
    }

    @Override
    public float getApproximateTop() {

        // Uses the configured height rather than the frame, so it needs no calc first.
        return bottom + height;
    }

    @Override
    public boolean isPrimeEnemy() {
        return true;
    }
}
