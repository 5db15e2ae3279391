package com.dalravel.sprite.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.SpriteDrawer;
import com.dalravel.sprite.StarType;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;

/** 抛物线飞行物
 *  镜头到达发射高度后从一侧抛出，飞出屏幕后移除      */

public class ArcMissile implements Enemy {

    private Bitmap bmp;       //当前bitmap
    private GameEngine game;

    private float x;         //当前横坐标（屏幕）
    private long bottom;     //当前latitude (纬度)
    private boolean isFacingRight; //是否朝右飞
    private int shootPosition;       //抛出点（相对镜头底部的高度）

    private long lastGameTime;
    private float speed;
    private float startX;    //起始x坐标
    private float flyTime;
    private boolean startMove;  //是否行动


    /** @param bottom : bottom latitude of the missile before it is shot
     *  @param isFacingToRight :direction to fly
     *  @param gravity : not used in the calculation
     *  @param shootPosition : height above the camera bottom where the missile is shot
     *  @param topSpace : height above the camera bottom where the missile should be when reaching the far x
     *  @param topLeftX : starting x while flying right
     *  @param topRightX : starting x while flying left
     */
    public void init(long bottom, boolean isFacingToRight, float gravity, int shootPosition, int topSpace, int topLeftX, int topRightX) {
        this.isFacingRight = isFacingToRight;
        this.bottom = bottom;
        this.shootPosition = shootPosition;
        this.startMove = false;

        this.flyTime = 0;

        //按水平距离求飞行时间，再求出使下降距离为shootPosition-topSpace的初速度
        if(isFacingToRight){
            // Horizontal speed is 0.25 per time unit and gravity is 0.0001. Example: topLeftX 40
            // gives time 240/0.25=960. With shootPosition 400 and topSpace 100,
            // speed=(300-46.08)/960≈0.2645, so at time 960 the height above the camera bottom is
            // 400-300=100.
            float time = (280-topLeftX) / 0.25f;
            speed = (shootPosition-topSpace - 0.0001f*time*time/2)/time;
        }else{
            // Flying left, the far x is 45 instead of 280.
            float time = (topRightX-45) / 0.25f;
            speed = (shootPosition-topSpace - 0.0001f*time*time/2)/time;
        }
        if(isFacingRight){
            this.startX = this.x = topLeftX;
        }else{
            this.startX = this.x = topRightX;
        }
    }

    public void selectLevel(Bitmap bmp, GameEngine game) {
        this.bmp = bmp;
        this.game = game;
    }

    @Override
    public void calc() {

        //判断初始发射时机
        if(!startMove){
            //镜头到达发射高度才能发射
            boolean cantSee = !(game.getDistance() > bottom-shootPosition);
            if( cantSee){
                // The clock is kept current while waiting, so the first moving step does not
                // include the wait.
                this.lastGameTime = game.getElapsed();
                return;
            }else{
                startMove = true;
            }
        }

        float timeSpan = game.getElapsed()-lastGameTime;
        float distance = 0.25f*flyTime;

        // Height is taken relative to the camera bottom, so the arc follows the camera as it
        // climbs. flyTime is advanced only after this, so the first moving frame sits exactly at
        // shootPosition.
        bottom = (long) (game.getDistance() + shootPosition - (speed*flyTime + 0.0001f*flyTime*flyTime/2));  //系数是0.0001

        if(isFacingRight){
            x = startX + distance;
            // Removed at x>400 when flying right, or x<-75 when flying left.
            if(x > 0.5 * 800){
                game.removeSprite(this, false);
            }
        }else{
            x = startX - distance;
            if(x + 25 < -0.5*100){  //remove it while beyond left edge line
                game.removeSprite(this, false);
            }
        }
        //记录当前游戏时间
        lastGameTime = game.getElapsed();

        // Accumulates unscaled game time, unlike the 0.1 factor in the walk sprite.
        flyTime += timeSpan;
    }

    @Override
    public void draw(Canvas canvas) {
        float pos = game.getDistance()+480f - bottom;

        if(pos < 0 || pos-25 > 480){
            return;   //not suitable
        }
        if (bmp != null) {
            float top = pos - bmp.getHeight();
            // This is the same test that starts the flight, so nothing is drawn while waiting. At
            // flyTime 0 bottom equals the limit, so drawing begins one step after launch.
            if(game.getDistance()+shootPosition > bottom){   //只在低于发射高度时画出
                SpriteDrawer.drawBitmapFlipped(canvas, bmp, x, top, !isFacingRight);
            }
        }
    }

    @Override
    public void getRect(RectF rect) {
        if (bmp == null) {
            rect.bottom = rect.top = rect.right = rect.left = 0;
        } else {
            rect.left = x - bmp.getWidth() / 2 ;
            rect.right = x + bmp.getWidth() / 2 ;
            rect.top = bottom + bmp.getHeight()  ;
            rect.bottom = bottom;
        }
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return bottom + bmp.getHeight()/2f;
    }

    //return  -1--no bitmap   0-- in camera  1--above camera
    @Override
    public int inScreen() {
        int state = -1;

        if (bmp != null) {
            if((x - bmp.getWidth()/2 < 320) &&
                    (x + bmp.getWidth()/2 > 0) &&
                    (bottom + bmp.getHeight() > game.getDistance()) &&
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

        return bottom + 25L;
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
        return 50;
    }

    @Override
    public SoundEffect getHitSound() {
        return null;
    }
}
