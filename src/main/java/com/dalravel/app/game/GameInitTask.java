/*
 * Completes GameEngine setup on the loader thread. It builds the score, scoreboard and
 * record-banner sprites, reads the stored best score, creates the sprite layer lists and resets
 * the per-game flags. The engine constructor hands this task to ResourceLoader.load, so until it
 * runs these engine fields are unset and the layer lists do not exist.
 */
package com.dalravel.app.game;

import android.content.res.Resources;

import com.dalravel.sprite.PlayerState;
import com.dalravel.sprite.ScoreSprite;
import com.dalravel.sprite.ScrollBackground;
import com.dalravel.sprite.SpriteManager;
import com.elletor.xdrqjb.Prefs;

import java.util.ArrayList;

final class GameInitTask implements Runnable {
    final GameEngine engine;
    private final Resources resources;
    private final GameActivity activity;

    GameInitTask(GameEngine engine, Resources resources, GameActivity activity) {
        this.engine = engine;
        this.resources = resources;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.engine.scoreSprite = new ScoreSprite(this.resources, this.engine);
        this.engine.scoreBoard = new SpriteManager(this.engine, this.resources);
        this.engine.recordBanner = new ScrollBackground(this.resources, this.engine);
        // Stored best score for this mode and the mode-two flag; getScore compares against it.
        this.engine.bestScore = Prefs.getScore(this.activity, this.engine.mode, this.engine.modeTwo);
        this.engine.backgroundSprites = new ArrayList(20);
        this.engine.frontSprites = new ArrayList(20);
        this.engine.backSprites = new ArrayList(20);
        this.engine.effectSprites = new ArrayList(20);
        this.engine.entities = new ArrayList(40);
        this.engine.allSprites = new ArrayList(20);
        // The backdrop goes first in the background layer and the border first in the effect
        // layer. Each is therefore drawn beneath the sprites added to its layer later.
        this.engine.backgroundSprites.add(this.engine.backdrop);
        this.engine.effectSprites.add(this.engine.frontdrop);
        this.engine.distanceScore = 0L;
        this.engine.scrolling = false;
        this.engine.pendingResult = null;
        this.engine.finished = false;
        // recording arms the one-time record check in getScore, which clears it once a record
        // fires.
        this.engine.recording = true;
        // The Christmas part of mode two starts 2000 further on, with the hero reset and hidden. One
        // effect sprite is added at 2480 / 1000.
        if (this.engine.isModeTwo() && this.engine.mode != GameMode.City) {
            this.engine.distance += 2000.0F;
            this.engine.hero.resetY();
            this.engine.hero.setState(PlayerState.Dispear);
            this.engine.addSprite(this.engine.spritePool.obtainEffect(2480L, 1000.0F));
        }
    }
}
