/*
 * Moves an animated enemy back and forth between x = 50 and x = 272 at a fixed latitude, turning
 * at each end, and reports its frame, hit box and visibility against the camera. init places the
 * sprite from its latitude, and setLevel supplies the animation and the engine. Each calc then
 * advances x by the game time passed since the previous calc and picks the current frame, which
 * draw, getRect and inScreen read. Above latitude 20500 and near the camera it walks four times as
 * fast.
 */
package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import com.dalravel.sprite.Enemy;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.dalravel.app.game.GameEngine;
import com.dalravel.sprite.SpriteDrawer;

/**
 * 角色沿墙来回行走（x在50到272之间，到边后转向）
 * 高度超过20500且接近镜头时，速度变为4倍
 */
public abstract class AbstractWalkSprite implements Enemy {

    private AnimationFrames anim;      //动画
    /**
     * Starts at 0, so the first calc measures time from game time 0.
     */
    private long lastGameTime;         //上一次计算时的游戏时间
    private GameEngine game;

    private float x;         //当前坐标（屏幕）
    private long bottom;     //当前latitude
    private boolean isFacingRight; //是否朝右
    private Bitmap curBitmap; //要输出的当前frame

    /** @param bottom : bottom latitude where the sprite starts walks
     *  @param isFacingToRight :first direction to walk
     *  @param threholdStart : latitude from which the starting x is calculated
     */
    public void init(long bottom, boolean isFacingToRight, float threholdStart) {

        this.bottom = bottom;
        this.isFacingRight = isFacingToRight;

        //按与起点的高度差推算初始x，落在50到272之间
        long h = (long) (0.1f * ((bottom - threholdStart) / 0.3f)) % (272 - 50);

        // h is the latitude offset scaled and wrapped into the 222-wide track: an offset of 3000
        // gives 3000 / 0.3 * 0.1 = 1000, and 1000 % 222 = 112, so x starts at 162 facing right or
        // 160 facing left; the remainder keeps the sign, so h lies in 0..221 only when bottom is
        // at least threholdStart.
        if(isFacingRight){
            x = 50+h;
        }else{
            x = 272-h;
        }

    }

    public void setLevel(AnimationFrames anim,  GameEngine game) {
        this.game = game;
        this.anim = anim;
    }

    @Override
    public void calc() {
        long curGameTime = game.getElapsed();       //取当前游戏时间
        float speedFactor = 0.1f;          //速度系数（与游戏时间转化，越大速度越快）
        // Example: 50 units of game time give timeSpan 5, so x moves 5 in the normal case or 20 in
        // the fast case.
        float timeSpan = (curGameTime - lastGameTime) * speedFactor; //距上次计算经过的时间（已乘速度系数）
        float distance = 4f * timeSpan;            //加速时的运动距离
        final float THREHOLD_MOVE = 100;           //接近镜头的距离阈值，小于时以4倍速度移动

        // The fast case holds when bottom is less than 220 above the camera bottom (distance + 120
        // + 100), including when the sprite is below the camera.
        if(bottom>20500 && bottom-(game.getDistance()+120) < THREHOLD_MOVE){
            if(isFacingRight){
                x += distance;
                // Clamping to the edge and turning keeps x within 50..272; any distance past the
                // edge is dropped, not walked back.
                if(x > 272){
                    x = 272;
                    isFacingRight = false; //到达右边界，转向
                }
            }else{
                x -= distance;
                if(x < 50){
                    x = 50;
                    isFacingRight = true; //到达左边界，转向
                }
            }
        }else{
            if(isFacingRight){
                x += timeSpan;
                if(x > 272){
                    x = 272;
                    isFacingRight = false;  //到达右边界，转向
                }
            }else{
                x -= timeSpan;
                if(x < 50){
                    x = 50;
                    isFacingRight = true;  //到达左边界，转向
                }
            }
        }

        //记录当前bitmap以便draw和getRect，按游戏时间从anim中取
        curBitmap = anim.getFrameAt(game.getElapsed());
        //记录当前游戏时间
        lastGameTime = game.getElapsed();
    }

    @Override
    public void draw(Canvas canvas) {
        final float BMP_HEIGHT_FIX = 5f;  //绘制时向下的偏移
        // pos is the screen y of the sprite's bottom, with the camera covering distance to
        // distance + 480 and screen y growing downward; drawing is skipped once the bottom is
        // above the top edge or more than 50 below the bottom edge.
        float pos = game.getDistance()+480f - bottom;

        if(pos < 0 || pos-50 > 480){
            return;   //not suitable
        }
        if (curBitmap != null) {
            float top = pos - curBitmap.getHeight() + BMP_HEIGHT_FIX;
            // The flip flag is isFacingRight itself, the opposite of the other sprites in this
            // package.
            SpriteDrawer.drawBitmapFlipped(canvas, curBitmap, x, top, isFacingRight);
        }
    }

    @Override
    public void getRect(RectF rect) {
        final float BMP_WIDTH_FIX = 5f;  //碰撞区域左侧额外扩展的宽度
        if (curBitmap == null) {
            rect.bottom = rect.top = rect.right = rect.left = 0;
        } else {
            // Latitudes grow upward, so top is bottom plus the frame height; the box reaches 5
            // extra to the left.
            rect.left = x - curBitmap.getWidth() / 2 - BMP_WIDTH_FIX;
            rect.right = x + curBitmap.getWidth() / 2;
            rect.top = bottom + curBitmap.getHeight();
            rect.bottom = bottom;
        }
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        // Needs calc to have run so that curBitmap is set.
        return bottom + curBitmap.getHeight()/2f;
    }

    //return  -1--no current frame   0-- in camera  1--above camera
    @Override
    public int inScreen() {
        int state = -1;

        if (curBitmap != null) {
            // Visible means overlapping the 320-wide screen and the 480-tall window above the
            // camera distance; -1 also covers a sprite below the camera or off to a side.
            if((x - curBitmap.getWidth()/2 < 320) &&
                    (x + curBitmap.getWidth()/2 > 0) &&
                    (bottom + curBitmap.getHeight() > game.getDistance()) &&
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

        // Uses a fixed 50 rather than the frame height.
        return bottom + 50L;
    }

    @Override
    public boolean isPrimeEnemy() {
        return true;
    }

}
