/*
 * Drives the player through the TransWaterman move: hops between the walls at x 47 and x 278, with
 * slips in between, while pushing the game distance forward. start sets up the state and must run
 * before update. update runs once per frame and uses step as a phase counter: even steps hop
 * across and odd steps slip for 600 ms. Once step reaches totalSteps, update revives the player.
 * Each hop or slip frame adds to the engine distance and folds that distance into the player's y.
 */
package com.elletor.xdrqjb.character;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.elletor.xdrqjb.R;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;

final public class WatermanController {

    public WatermanController(GameEngine engine, Resources res, PlayerSprite player) {
    	this.engine = engine;
        this.player = player;
        this.climbFrame = BitmapLoader.getBitmap(res, R.drawable.waterman1);
        this.slipFrameStart = BitmapLoader.getBitmap(res, R.drawable.waterman2);
        this.slipFrameEnd = BitmapLoader.getBitmap(res, R.drawable.waterman3);
    }

    /**
     * Moves one update toward the current wall while y follows an arc; startSpeed is the arc's
     * starting vertical speed. On reaching the wall it clamps x, sets atLimit and advances step;
     * that update's y stays at the base 120.
     */
    private void climbWall(float startSpeed) {
        float arcY = 120.0F;
        // Per-update rise, added both to the engine distance and to the player's y below.
        final float waterDistance = 0.9f * this.engine.getDelta();
        final float distance = this.engine.getDelta() * 0.12f;
        // Time since the step began. lastActionTime is reset in start and after each slip, so each
        // arc starts at stepTime 0.
        final float stepTime = this.engine.getElapsed() - this.lastActionTime;
        if (this.rising) {
            if (this.playerX + distance > 278f) {
                this.playerX = 278f;
                this.atLimit = true;
                this.step = 1 + this.step;
            } else {
                this.playerX = distance + this.playerX;
                // The arc returns to 120 when stepTime equals 2 × startSpeed / 1.2E-04. start
                // picks initialSpeed so that this matches the crossing time at 0.12 per ms. For
                // example, crossing from 47 to 278 covers 231, takes 1925 ms and gives 0.1155.
                arcY = 120.0F + startSpeed * stepTime - 1.2E-04F * stepTime * stepTime / 2.0F;
                this.player.setFrame(this.climbFrame);
            }
        } else if (this.playerX - distance < 47.0F) {
            this.playerX = 47.0F;
            this.atLimit = true;
            this.step = 1 + this.step;
        } else {
            this.playerX -= distance;
            arcY = 120.0F + startSpeed * stepTime - 1.2E-04F * stepTime * stepTime / 2.0F;
            this.player.setFrame(this.climbFrame);
        }
        // y includes the distance after this update's addition, which is made just below.
        this.playerY = arcY + this.engine.getDistance() + waterDistance;
        this.engine.addDistance(waterDistance);
    }

    public final void update() {
        if (this.step == 0)
            this.climbWall(this.initialSpeed);
        else if ((this.step < this.totalSteps) && (0 == this.step % 2)) {
            // atLimit is true after reaching a wall, so the jump sound plays once, at the first
            // update of each later hop.
            if (this.atLimit) {
                this.engine.playSound(SoundEffect.Trans_Waterman_jump);
                this.atLimit = false;
            }
            this.climbWall(this.hopSpeed);
        } else if ((this.step < this.totalSteps) && (this.step % 2 == 1)) {
            // slipStartTime of 0 marks a slip not yet begun. The slip's first update records the
            // start time and plays the sound.
            if (this.slipStartTime == 0L) {
                this.engine.playSound(SoundEffect.Trans_Water_slip);
                this.slipStartTime = this.engine.getElapsed();
            }
            float slide = 0.5f * engine.getDelta();
            float slipTime = engine.getElapsed() - this.slipStartTime;
            if (slipTime < 600.0F) {
                this.playerY = 120.0F + (slide + this.engine.getDistance());
                this.engine.addDistance(slide);
                // The first 20 ms of a slip show the start frame, and the rest show the end frame.
                if (slipTime < 20.0F)
                    this.player.setFrame(this.slipFrameStart);
                else
                    this.player.setFrame(this.slipFrameEnd);
            } else {
                // After 600 ms the slip ends. Direction and facing flip when another step follows,
                // and lastActionTime restarts the timing for the next hop's arc.
                this.slipStartTime = 0L;
                if (1 + this.step < this.totalSteps) {
                    this.rising = !this.rising;
                    this.player.setFacingRight(this.rising);
                }
                this.step = 1 + this.step;
                this.lastActionTime = this.engine.getElapsed();
            }
        } else {
            // The player's x and y are not written in this update.
            this.player.revive();
            return;
        }

        this.player.setX(this.playerX);
        this.player.setY(this.playerY);
    }

    public final void start(boolean wallRising, float wallX, float startY) {
        this.engine.playSound(SoundEffect.Trans_Waterman);
        this.rising = wallRising;
        this.player.setState(PlayerState.TransWaterman);
        this.step = 0;
        this.slipStartTime = 0L;
        this.atLimit = true;
        // nextInt(1) always returns 0, so totalSteps is 5: hops at steps 0, 2 and 4, slips at
        // steps 1 and 3, and the revive at step 5.
        this.totalSteps = (5 + 2 * this.engine.getRandom().nextInt(1));
        this.lastActionTime = this.engine.getElapsed();
        this.playerX = wallX;
        this.playerY = startY;
        // Starting speed for an arc that lands back at 120 just as the far wall is reached: the
        // gap × 1.2E-04 / 0.12 / 2.
        if (wallRising)
            this.initialSpeed = ((278.0F - wallX) * 1.2E-04F / 0.12F / 2.0F);
        else
            this.initialSpeed = ((wallX - 47.0F) * 1.2E-04F / 0.12F / 2.0F);
        // Equals the computed starting speed for a full 231-unit crossing between the walls.
        this.hopSpeed = 0.1155f;
    }

    private boolean atLimit;
    private Bitmap climbFrame;
    private GameEngine engine;
    private float hopSpeed;
    private float initialSpeed;
    private PlayerSprite player;
    private boolean rising;
    private float playerY;
    private Bitmap slipFrameEnd;
    private Bitmap slipFrameStart;
    private int totalSteps;
    private float playerX;
    private int step;
    private long lastActionTime, slipStartTime;
}
