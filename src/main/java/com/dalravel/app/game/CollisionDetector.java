package com.dalravel.app.game;

import android.graphics.RectF;

import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.sprite.christmas.Gift;
import com.elletor.xdrqjb.sprite.city.Bird;
import com.dalravel.sprite.stage.EdgeSprite;
import com.dalravel.sprite.stage.RopeSprite;
import com.dalravel.sprite.stage.ScaleInSprite;

import java.util.List;

/**
 * Finds the first enemy whose rectangle overlaps the player. In City mode it also runs the effects
 * of grown ScaleInSprite instances.
 */
final public class CollisionDetector {

    /**
     * Euclidean distance between two points.
     */
    private static float distance(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
            return (float) Math.sqrt((paramFloat1 - paramFloat3)
                            * (paramFloat1 - paramFloat3) + (paramFloat2 - paramFloat4)
                            * (paramFloat2 - paramFloat4));
    }

    /**
     * After a non-null result from checkCollisions, this is the returned enemy's center. After
     * null it belongs to the last non-rope enemy examined, or is unchanged if there was none.
     */
    public final float getCenterX() {
            return this.spriteCenterX;
    }

    /**
     * RopeSprite entries are skipped and ScaleInSprite entries are never returned. Returns null
     * when nothing overlaps, including for an empty list.
     */
    public final Enemy checkCollisions(PlayerSprite paramPlayerSprite, List paramList,
                    GameEngine paramGameEngine) {
            this.engine = paramGameEngine;
            paramPlayerSprite.getRect(this.playerRect);
            for (int i = 0;; i++) {
                    if (i >= paramList.size())
                            return null;
                    Enemy localEnemy = (Enemy) paramList.get(i);
                    if (!(localEnemy instanceof RopeSprite)) {
                            localEnemy.getRect(this.spriteRect);

                            // Set before the branches so that getCenterX and getCenterY match
                            // whichever enemy is returned.
                            this.spriteCenterX = ((this.spriteRect.left + this.spriteRect.right) / 2.0F);
                            this.spriteCenterY = ((this.spriteRect.top + this.spriteRect.bottom) / 2.0F);

                            if ((localEnemy instanceof ScaleInSprite)
                                            && (paramGameEngine.getMode() == GameMode.City)) {

                                    localEnemy.getRect(this.tmpRect);
                                    // A zero center x excludes the sprite from both this check and
                                    // the bird check below.
                                    if ((((ScaleInSprite) localEnemy).isGrown())
                                                    && (!((ScaleInSprite) localEnemy).isHeld())
                                                    && (!paramGameEngine.getPlayer().isGone())
                                                    && (this.tmpRect.centerX() != 0.0F)
                                                    && (distance(
                                                                    this.tmpRect.centerX(),
                                                                    this.tmpRect.centerY(),
                                                                    this.playerRect.centerX(),
                                                                    this.playerRect.centerY()) < 200.0F)) {
                                            // Only a jumping front sprite is launched. markGone
                                            // makes the isGone check fail on later calls. The y
                                            // values passed on are in screen terms, with distance
                                            // subtracted.
                                            if (paramGameEngine.getPlayer().getState() == PlayerState.Jump) {
                                            	paramGameEngine.getPlayer().markGone();
                                            	paramGameEngine.getCitySprite().launch(
                                                                    this.playerRect.centerX(),
                                                                    this.playerRect.centerY()
                                                                                    - paramGameEngine.getDistance(),
                                                                    this.tmpRect.centerX(),
                                                                    this.tmpRect.centerY()
                                                                                    - paramGameEngine.getDistance(),
                                                                    paramGameEngine.getPlayer()
                                                                                    .getFrame(), true);

                                            }
                                    }
                                    // Any Bird or bonus-class enemy within 250 of a grown, unheld
                                    // sprite is removed with a hit effect, whether or not the
                                    // player is near.
                                    localEnemy.getRect(this.tmpRect);
                                    for (int j = 0; j < paramList.size(); j++) {
                                    	Enemy localEnemy2 = (Enemy) paramList.get(j);
                                            if (localEnemy2 != localEnemy) {
                                                    localEnemy2.getRect(this.otherSpriteRect);
                                                    if (((localEnemy2 instanceof Bird) || (GameEngine.bonusClasses.contains(localEnemy2.getClass())))
                                                                    && (((ScaleInSprite) localEnemy).isGrown())
                                                                    && (!((ScaleInSprite) localEnemy).isHeld())
                                                                    && (this.tmpRect.centerX() != 0.0F)
                                                                    && (distance(this.tmpRect.centerX(), this.tmpRect.centerY(), this.otherSpriteRect.centerX(), this.otherSpriteRect.centerY()) < 250F)) {
                                                            paramGameEngine.removeSprite(localEnemy2,
                                                                            false);
                                                            paramGameEngine.getCityEffects().spawn(
                                                                            this.otherSpriteRect.centerX(),
                                                                            this.otherSpriteRect.centerY()- paramGameEngine.getDistance(),
                                                                            this.tmpRect.centerX(),
                                                                            this.tmpRect.centerY()- paramGameEngine.getDistance(),
                                                                            localEnemy2.getBitmap());
                                                    }
                                            }
                                    }
                            } else {
                                    // Outside City mode a ScaleInSprite never collides.
                                    if (localEnemy instanceof ScaleInSprite)
                                            continue;
                                    // During the Deerman states, anything but a Gift or EdgeSprite
                                    // within 200 of the player is removed and turned into a Gift of
                                    // its score at its center. The overlap test below still runs, so
                                    // the same enemy can be returned.
                                    if (((paramPlayerSprite.getState() == PlayerState.TransDeermanClimb)
                                                    || (paramPlayerSprite.getState() == PlayerState.TransDeermanJump))
                                                    && (!(localEnemy instanceof Gift))
                                                    && (!(localEnemy instanceof EdgeSprite))) {
                                    	
                                    	RectF playerRect = this.playerRect;
                                    	RectF spriteRect = this.spriteRect;                                            
                                    	
                                            if (distance(playerRect.centerX(),
                                            		playerRect.centerY(),
                                            		spriteRect.centerX(),
                                            		spriteRect.centerY()) < 200F) {
                                                    paramGameEngine.removeSprite(localEnemy, false);
                                                    paramGameEngine.addSprite(paramGameEngine
                                                                    .getSpritePool()
                                                                    .obtainGift(
                                                                    		(long) spriteRect.centerY(),
                                                                    		spriteRect.centerX(),
                                                                    		localEnemy.getScore()));
                                            }
                                    }

                                    RectF playerRect2 = this.playerRect;
                                    RectF spriteRect2 = this.spriteRect;
                                    // Each flag means the rectangles lie apart on one side.
                                    // Comparisons are strict, so touching edges count as a hit:
                                    // player left 10, right 20 against sprite left 20, right 30
                                    // sets no horizontal flag.
                                    boolean bool1 = (playerRect2.left > spriteRect2.right)
                                    				&& (playerRect2.right > spriteRect2.left);
                                    boolean bool2 = (playerRect2.left < spriteRect2.right)
                                                    && (playerRect2.right < spriteRect2.left);
                                    boolean bool3 = (playerRect2.top > spriteRect2.bottom)
                                                    && (playerRect2.bottom > spriteRect2.top);
                                    boolean bool4 = (playerRect2.top < spriteRect2.bottom)
                                                    && (playerRect2.bottom < spriteRect2.top);

                                    if ((bool1) || (bool2) || (bool3) || (bool4))
                                            continue;
                                    return localEnemy;
                            }
                    }
            }
    }

    public final float getCenterY() {
            return this.spriteCenterY;
    }

    private RectF playerRect = new RectF();
    private RectF spriteRect = new RectF();
    private float spriteCenterX, spriteCenterY;
    private RectF otherSpriteRect = new RectF();
    private GameEngine engine;
    private RectF tmpRect = new RectF();
}
