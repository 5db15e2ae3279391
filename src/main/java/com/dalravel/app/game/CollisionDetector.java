/*
 * Finds which enemy the player is touching this frame and applies the City-mode effects of
 * ScaleInSprite objects. checkCollisions fills reusable rectangles from the player and from each
 * sprite, and skips RopeSprite objects entirely. In City mode, a grown, unheld ScaleInSprite takes
 * over a jumping player within 200 units and pulls in any Bird or bonus-class sprite within 250
 * units. Every other sprite gets an axis-aligned overlap test, and the first overlapping one is
 * returned. getCenterX and getCenterY then report the center of the sprite examined last, which is
 * the returned enemy's center after a hit.
 */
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

final public class CollisionDetector {

    /**
     * Euclidean distance between two points. For (0,0) and (120,160) it is exactly 200, which
     * fails the strict "< 200" range tests below.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
            return (float) Math.sqrt((x1 - x2)
                            * (x1 - x2) + (y1 - y2)
                            * (y1 - y2));
    }

    /**
     * After a non-null return this is the returned enemy's center x. After a null return it is the
     * center of the last non-rope sprite examined, and it is 0 before any check.
     */
    public final float getCenterX() {
            return this.spriteCenterX;
    }

    /**
     * Walks sprites in list order and returns the first qualifying enemy whose rectangle overlaps
     * the player's, or null. A qualifying enemy is not a RopeSprite, and is not a ScaleInSprite in
     * either mode. Every element must be an Enemy, because each one is cast. The list is read by
     * index, and its size is re-read on every pass.
     */
    public final Enemy checkCollisions(PlayerSprite player, List sprites,
                    GameEngine game) {
            this.engine = game;
            player.getRect(this.playerRect);
            for (int i = 0; i < sprites.size(); i++) {
                    Enemy enemy = (Enemy) sprites.get(i);
                    // RopeSprite objects record no center and can never be returned.
                    if (!(enemy instanceof RopeSprite)) {
                            enemy.getRect(this.spriteRect);

                            // Stored before any branch, so the center getters reflect this sprite
                            // even when it is skipped further down.
                            this.spriteCenterX = ((this.spriteRect.left + this.spriteRect.right) / 2.0F);
                            this.spriteCenterY = ((this.spriteRect.top + this.spriteRect.bottom) / 2.0F);

                            // In City mode a ScaleInSprite never reaches the overlap test. Its
                            // branch only triggers the launch and the pulls, and then the loop
                            // moves on.
                            if ((enemy instanceof ScaleInSprite)
                                            && (game.getMode() == GameMode.City)) {

                                    enemy.getRect(this.tmpRect);
                                    // A tmpRect center x of exactly 0 disqualifies the sprite.
                                    // Only a player in the Jump state is taken over; in any other
                                    // state, being within 200 units does nothing here.
                                    if ((((ScaleInSprite) enemy).isGrown())
                                                    && (!((ScaleInSprite) enemy).isHeld())
                                                    && (!game.getPlayer().isGone())
                                                    && (this.tmpRect.centerX() != 0.0F)
                                                    && (distance(
                                                                    this.tmpRect.centerX(),
                                                                    this.tmpRect.centerY(),
                                                                    this.playerRect.centerX(),
                                                                    this.playerRect.centerY()) < 200.0F)) {
                                            if (game.getPlayer().getState() == PlayerState.Jump) {
                                            	game.getPlayer().markGone();
                                            	// Both y values have game.getDistance() subtracted.
                                            	// The player's current frame is passed along with
                                            	// the start and end points.
                                            	game.getCitySprite().launch(
                                                                    this.playerRect.centerX(),
                                                                    this.playerRect.centerY()
                                                                                    - game.getDistance(),
                                                                    this.tmpRect.centerX(),
                                                                    this.tmpRect.centerY()
                                                                                    - game.getDistance(),
                                                                    game.getPlayer()
                                                                                    .getFrame(), true);

                                            }
                                    }
                                    // tmpRect is refilled because the launch step above may have
                                    // been skipped. The inner pass uses this sprite's own
                                    // rectangle.
                                    enemy.getRect(this.tmpRect);
                                    // Second pass over every sprite, including ones earlier in the
                                    // list. Any Bird, or any sprite whose exact class is in
                                    // GameEngine.bonusClasses, that lies within 250 of this grown,
                                    // unheld sprite is removed without the flag. A city effect
                                    // then runs from its center to this sprite's center, carrying
                                    // its bitmap.
                                    for (int j = 0; j < sprites.size(); j++) {
                                    	Enemy other = (Enemy) sprites.get(j);
                                            if (other != enemy) {
                                                    other.getRect(this.otherSpriteRect);
                                                    if (((other instanceof Bird) || (GameEngine.bonusClasses.contains(other.getClass())))
                                                                    && (((ScaleInSprite) enemy).isGrown())
                                                                    && (!((ScaleInSprite) enemy).isHeld())
                                                                    && (this.tmpRect.centerX() != 0.0F)
                                                                    && (distance(this.tmpRect.centerX(), this.tmpRect.centerY(), this.otherSpriteRect.centerX(), this.otherSpriteRect.centerY()) < 250F)) {
                                                            game.removeSprite(other,
                                                                            false);
                                                            game.getCityEffects().spawn(
                                                                            this.otherSpriteRect.centerX(),
                                                                            this.otherSpriteRect.centerY()- game.getDistance(),
                                                                            this.tmpRect.centerX(),
                                                                            this.tmpRect.centerY()- game.getDistance(),
                                                                            other.getBitmap());
                                                    }
                                            }
                                    }
                            } else {
                                    // Outside City mode, ScaleInSprite objects are neither
                                    // transformed nor tested for overlap.
                                    if (enemy instanceof ScaleInSprite)
                                            continue;
                                    // During the Deerman states, anything but a Gift or EdgeSprite
                                    // within 200 of the player is removed and turned into a Gift of
                                    // its score at its center. The overlap test below still runs, so
                                    // the same enemy can be returned.
                                    if (((player.getState() == PlayerState.TransDeermanClimb)
                                                    || (player.getState() == PlayerState.TransDeermanJump))
                                                    && (!(enemy instanceof Gift))
                                                    && (!(enemy instanceof EdgeSprite))) {
                                    	
                                            if (distance(this.playerRect.centerX(),
                                            		this.playerRect.centerY(),
                                            		this.spriteRect.centerX(),
                                            		this.spriteRect.centerY()) < 200F) {
                                                    game.removeSprite(enemy, false);
                                                    // The gift's bottom is the removed sprite's center y
                                                    // truncated by the long cast, so 412.7 becomes 412.
                                                    // Its x is the center x.
                                                    game.addSprite(game
                                                                    .getSpritePool()
                                                                    .obtainGift(
                                                                    		(long) this.spriteRect.centerY(),
                                                                    		this.spriteRect.centerX(),
                                                                    		enemy.getScore()));
                                            }
                                    }

                                    // Each flag marks a strict gap between the rectangles on one
                                    // side. Because the comparisons are strict, rectangles sharing
                                    // an edge still count as touching: a player with left 10 and
                                    // right 20 against a sprite with left 20 and right 30 sets
                                    // neither horizontal flag.
                                    boolean right = (this.playerRect.left > this.spriteRect.right)
                                    				&& (this.playerRect.right > this.spriteRect.left);
                                    boolean left = (this.playerRect.left < this.spriteRect.right)
                                                    && (this.playerRect.right < this.spriteRect.left);
                                    boolean above = (this.playerRect.top > this.spriteRect.bottom)
                                                    && (this.playerRect.bottom > this.spriteRect.top);
                                    boolean below = (this.playerRect.top < this.spriteRect.bottom)
                                                    && (this.playerRect.bottom < this.spriteRect.top);

                                    // With no gap on any side, the rectangles overlap and this
                                    // enemy is returned at once; later sprites are not examined.
                                    if ((right) || (left) || (above) || (below))
                                            continue;
                                    return enemy;
                            }
                    }
            }
            // Reached when nothing overlaps, including when the list is empty.
            return null;
    }

    public final float getCenterY() {
            return this.spriteCenterY;
    }

    /**
     * Reused on every call and filled in place by getRect, so checkCollisions allocates no
     * rectangles.
     */
    private RectF playerRect = new RectF();
    private RectF spriteRect = new RectF();
    private float spriteCenterX, spriteCenterY;
    private RectF otherSpriteRect = new RectF();
    /**
     * Overwritten with the game passed to each checkCollisions call.
     */
    private GameEngine engine;
    private RectF tmpRect = new RectF();
}
