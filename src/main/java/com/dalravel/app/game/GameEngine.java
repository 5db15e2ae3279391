package com.dalravel.app.game;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;

import com.dalravel.sprite.Enemy;
import com.dalravel.sprite.PlayerSprite;
import com.dalravel.sprite.PlayerState;
import com.dalravel.sprite.ScoreSprite;
import com.dalravel.sprite.ScrollBackground;
import com.dalravel.sprite.SpriteManager;
import com.dalravel.sprite.StarSkillSprite;
import com.dalravel.sprite.StarType;
import com.dalravel.sprite.stage.BannerBackground;
import com.dalravel.sprite.stage.ClimbSprite;
import com.dalravel.sprite.stage.ScaleInSprite;
import com.dalravel.sprite.stage.ScrollingBackground;
import com.dalravel.sprite.stage.ScrollingBorder;
import com.dalravel.sprite.stage.SpinningBitmap;
import com.dalravel.sprite.stage.SpinningBitmapPool;
import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.Sprite;
import com.elletor.xdrqjb.basic.TimedScene;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.game.collision.HitHandler;
import com.elletor.xdrqjb.game.spawning.SpawnStrategy;
import com.elletor.xdrqjb.sprite.christmas.Candy;
import com.elletor.xdrqjb.sprite.christmas.ChristmasTree;
import com.elletor.xdrqjb.sprite.christmas.Deer;
import com.elletor.xdrqjb.sprite.christmas.Gift;
import com.elletor.xdrqjb.sprite.christmas.Ice;
import com.elletor.xdrqjb.sprite.christmas.Lightsline;
import com.elletor.xdrqjb.sprite.christmas.ShellChiristmas;
import com.elletor.xdrqjb.sprite.christmas.SnowBall;
import com.elletor.xdrqjb.sprite.christmas.SnowMan;
import com.elletor.xdrqjb.sprite.city.BadguyCity;
import com.elletor.xdrqjb.sprite.city.Balcony;
import com.elletor.xdrqjb.sprite.city.Bird;
import com.elletor.xdrqjb.sprite.city.Clothesline;
import com.elletor.xdrqjb.sprite.city.Dart;
import com.elletor.xdrqjb.sprite.city.Flowerpot;
import com.elletor.xdrqjb.sprite.city.Mammal;
import com.elletor.xdrqjb.sprite.city.ShellCity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Game scene that owns the sprite layers, spawning, collision and scoring. The layer lists, score
 * board and overlays are set by GameInitTask on the loader thread, so they are null until that
 * task has run.
 */
public class GameEngine extends TimedScene {
    // Game mode and activity reference
    GameMode mode;
    private final GameActivity activity;
    
    // State flags
    boolean modeTwo;
    boolean recording;
    private boolean recorded;
    boolean scrolling;
    boolean finished;
    
    // Position tracking
    float distance;
    long distanceScore;
    private long baseScore;
    private float xOffset;
    private float yOffset;
    
    // Entity management
    SpritePool spritePool;
    ArrayList backgroundSprites;
    ArrayList backSprites;
    ArrayList frontSprites;
    ArrayList effectSprites;
    ArrayList allSprites;
    ArrayList entities;
    
    // Visual components
    ScrollingBackground backdrop;
    ScrollingBorder frontdrop;
    private BannerBackground overlaySprite;
    ScrollBackground recordBanner;
    ScoreSprite scoreSprite;
    SpriteManager scoreBoard;
    private SpinningBitmap citySprite;
    private SpinningBitmapPool cityEffects;
    private ClimbSprite christmasSprite;
    
    // Managers and logic
    private HitHandler hitHandler;
    private CollisionDetector collisionDetector;
    private Random random;
    private SceneFactory spriteFactory;
    private SpawnStrategy spawnStrategy;
    private SpawnController spawner;
    
    // Player and power-ups
    PlayerSprite hero;
    private StarSkillSprite hud;
    StarType pendingResult;
    private int bonus;
    
    // Stored best score of the mode
    long bestScore;

    // Sprite class groups; bonusClasses members are drawn in the front layer
    public static final Set sensitiveClasses;
    /**
     * Classes in bonusClasses go to the front layer in addSprite, and removeSprite sends them
     * through collectSprite.
     */
    public static final Set bonusClasses;

    static {

        (sensitiveClasses = new HashSet()).add(Mammal.class);
        sensitiveClasses.add(Dart.class);
        sensitiveClasses.add(Bird.class);

        sensitiveClasses.add(Deer.class);
        sensitiveClasses.add(SnowBall.class);
        sensitiveClasses.add(Candy.class);
        (bonusClasses = new HashSet()).add(Mammal.class);
        bonusClasses.add(Dart.class);
        bonusClasses.add(BadguyCity.class);
        bonusClasses.add(Flowerpot.class);
        bonusClasses.add(Balcony.class);
        
        bonusClasses.add(Deer.class);
        bonusClasses.add(SnowBall.class);
        bonusClasses.add(SnowMan.class);
        bonusClasses.add(Candy.class);
        bonusClasses.add(Ice.class);

        bonusClasses.add(ShellCity.class);
        bonusClasses.add(ShellChiristmas.class);
        bonusClasses.add(ChristmasTree.class);
        bonusClasses.add(Gift.class);
    }

    public GameEngine(GameActivity activity, Handler handler, GameMode mode, boolean modeTwo, long baseScore, boolean recorded) {
        super(activity, handler);
        this.random = new Random();
        this.collisionDetector = new CollisionDetector();
        this.activity = activity;
        Resources resources = activity.getResources();
        this.recorded = recorded;
        this.spriteFactory = new SceneFactory(resources, this);
        this.modeTwo = modeTwo;
        // The spinning bitmap and its pool exist only in the City part of mode two; otherwise they
        // stay null, so drawing and update check for null first.
        if (modeTwo && mode == GameMode.City) {
            this.citySprite = new SpinningBitmap(this);
            this.cityEffects = new SpinningBitmapPool(this);
        }

        // The climb sprite exists only in the Christmas part of mode two and is launched at
        // construction.
        if (modeTwo && mode == GameMode.Christmas) {
            this.christmasSprite = new ClimbSprite(this, resources);
            this.christmasSprite.launch();
        }

        this.baseScore = baseScore;
        this.spriteFactory.setTheme(mode);
        this.mode = mode;
        this.spawner = new SpawnController();
        this.spritePool = new SpritePool(this, resources);
        this.spawnStrategy = this.spriteFactory.createSpawnStrategy();
        // The pool must know every sprite class of the mode before spawning asks it for sprites.
        this.spritePool.registerTypes(mode.getSpriteClasses());
        this.backdrop = this.spriteFactory.createBackground();
        this.frontdrop = this.spriteFactory.createBorder();
        this.hitHandler = this.spriteFactory.createHitHandler();
        this.hero = new PlayerSprite(resources, this);
        this.hud = new StarSkillSprite(this.spriteFactory.createSkillSprites(resources, this));
        this.overlaySprite = this.spriteFactory.createBackgroundLayer();
        // Layer lists, score board and overlays are filled in later by GameInitTask on the loader
        // thread.
        ResourceLoader.load(activity, new GameInitTask(this, resources, activity), handler);
    }

    private void collectSprite(Enemy sprite, boolean collected) {
        this.hitHandler.collect(sprite, collected, this);
    }

    /**
     * Get the player sprite
     */
    public final PlayerSprite getPlayer() {
        return this.hero;
    }

    /**
     * Get spinning bitmap sprite
     */
    public final SpinningBitmap getCitySprite() {
        return this.citySprite;
    }

    /**
     * Get random number generator
     */
    public final Random getRandom() {
        return this.random;
    }

    /**
     * Get the current score and check for a new record
     */
    public final long getScore() {
        // The score is distance / 10, truncated; e.g. distance 1234.5 gives 123. It stops changing
        // once the hero is in Falldown.
        if (this.hero.getState() != PlayerState.Falldown) {
            this.distanceScore = (int) (this.distance / 10.0F);
        }

        if (!this.recorded) {
            // The record check fires at most once per game, because recorded is set. The total
            // must exceed 1000 and beat the stored bestScore.
            if (!this.finished && this.recording && this.distanceScore + this.baseScore > 1000L &&
                this.distanceScore + this.baseScore > this.bestScore) {
                GameActivity.playSound(SoundEffect.Record);
                // Places the game-over sprite 580 past the current distance; e.g. distance 2000
                // gives offset 2580.
                this.recordBanner.setOffset((int) this.distance + 100 + 480);
                this.finished = true;
                this.removeOffScreenSprites();
                this.scoreBoard.start();
                this.recording = false;
                this.recorded = true;
            }
        }

        // The total includes baseScore, which addBonus raises.
        return this.distanceScore + this.baseScore;
    }

    /**
     * Get score board
     */
    public final SpriteManager getScoreBoard() {
        return this.scoreBoard;
    }

    /**
     * Get distance traveled
     */
    public final float getDistance() {
        return this.distance;
    }

    /**
     * Check if score is recorded
     */
    public final boolean isRecorded() {
        return this.recorded;
    }

    /**
     * Check if game is finished
     */
    public final boolean isFinished() {
        return this.finished;
    }

    /**
     * Check if HUD is busy (finished state)
     */
    public final boolean isHudBusy() {
        return this.hud.isFinished();
    }

    /**
     * Start the hero's jump if it can jump
     */
    public final boolean tryJump() {
        // Uses the same lock as update, so a jump request never runs in the middle of a frame
        // step.
        synchronized (this) {
            return this.hero == null ? false : this.hero.tryJump();
        }
    }

    /**
     * Remove sprites that are off-screen or below screen
     */
    public final void removeOffScreenSprites() {
        // Walks backwards because removeSprite shrinks entities; indices not yet visited stay
        // valid.
        for (int i = this.entities.size() - 1; i >= 0; --i) {
            if (((Enemy) this.entities.get(i)).inScreen() == 0) {
                // For sprites that report 0, the rocket starts at the sprite's Y relative to the
                // current distance.
                this.scoreBoard.launchRocket(((Enemy) this.entities.get(i)).getStarType(), 
                    ((Enemy) this.entities.get(i)).getX(), 
                    (long) (((Enemy) this.entities.get(i)).getY() - this.distance), 
                    ((Enemy) this.entities.get(i)).getScore());
                this.removeSprite((Enemy) this.entities.get(i), false);
            } else if (((Enemy) this.entities.get(i)).inScreen() == 1) {
                this.removeSprite((Enemy) this.entities.get(i), false);
            } else if (this.entities.get(i) instanceof Dart || this.entities.get(i) instanceof SnowBall) {
                this.removeSprite((Enemy) this.entities.get(i), false);
            }
        }
    }

    /**
     * Clear Christmas sprite
     */
    public final void clearChristmasSprite() {
        this.christmasSprite = null;
    }

    /**
     * Reset score board timer
     */
    public final void refreshScoreBoard() {
        this.scoreBoard.resetTimer();
    }

    /**
     * Clear scrolling flag
     */
    public final void clearScrolling() {
        this.scrolling = false;
    }

    /**
     * Clear finished flag
     */
    public final void clearFinished() {
        this.finished = false;
    }

    /**
     * Reset HUD state
     */
    public final void advanceHud() {
        this.hud.advanceState();
    }

    /**
     * Add bonus score and start scrolling
     */
    public final void addBonus(int amount) {
        // Stores the hit centre with Y relative to distance. The amount is added to baseScore, so
        // getScore counts it from now on.
        this.scrolling = true;
        float centerX = this.collisionDetector.getCenterX();
        float centerY = this.collisionDetector.getCenterY() - this.distance;
        this.xOffset = centerX;
        this.yOffset = centerY;
        this.bonus = amount;
        this.baseScore += amount;
    }

    /**
     * Draw the sprite layers, player and HUD (called each frame)
     */
    @Override
    public final void drawGame(Canvas canvas) {
        // Draw background sprites
        for (int i = 0; i < this.backgroundSprites.size(); ++i) {
            ((Sprite) this.backgroundSprites.get(i)).draw(canvas);
        }

        // Draw effect sprites
        for (int i = 0; i < this.effectSprites.size(); ++i) {
            ((Sprite) this.effectSprites.get(i)).draw(canvas);
        }

        // Draw city effects
        if (this.cityEffects != null) {
            this.cityEffects.drawAll(canvas);
        }

        // Draw city sprite if visible
        if (this.citySprite != null && this.citySprite.isAlive()) {
            this.citySprite.draw(canvas);
        }

        // Draw Christmas sprite if visible
        if (this.christmasSprite != null && this.christmasSprite.isAlive()) {
            this.christmasSprite.draw(canvas);
        }

        // Draw front sprites
        for (int i = 0; i < this.frontSprites.size(); ++i) {
            ((Sprite) this.frontSprites.get(i)).draw(canvas);
        }

        // Draw back sprites
        for (int i = 0; i < this.backSprites.size(); ++i) {
            ((Sprite) this.backSprites.get(i)).draw(canvas);
        }

        // Draw the record banner while it shows
        if (this.finished) {
            this.recordBanner.draw(canvas);
        }

        // Draw hero
        this.hero.draw(canvas);
        
        // Draw overlay
        if (this.overlaySprite != null) {
            this.overlaySprite.draw(canvas);
        }

        // Draw UI elements
        this.scoreBoard.draw(canvas);
        this.hud.draw(canvas);
        this.scoreSprite.draw(canvas);
    }

    /**
     * Set HUD position and size
     */
    public final void setHudBounds(RectF rect) {
        this.hud.fillBounds(rect);
    }

    /**
     * Play sound effect
     */
    public final void playSound(SoundEffect effect) {
        GameActivity.playSound(effect);
    }

    /**
     * Add sprite to one or more layers based on type
     */
    public final void addSprite(Enemy sprite) {
        // Every sprite goes into entities and allSprites and into one layer. Clothesline and
        // Lightsline go to the background, bonusClasses to the front, ScaleInSprite to effects,
        // everything else to the back.
        this.entities.add(sprite);
        this.allSprites.add(sprite);
        
        if (!(sprite instanceof Clothesline) && !(sprite instanceof Lightsline)) {
            if (bonusClasses.contains(sprite.getClass())) {
                this.frontSprites.add(sprite);
            } else if (sprite instanceof ScaleInSprite) {
                this.effectSprites.add(sprite);
            } else {
                this.backSprites.add(sprite);
            }
        } else {
            this.backgroundSprites.add(sprite);
        }
    }

    /**
     * Remove sprite from layers and recycle
     */
    public final void removeSprite(Enemy sprite, boolean collected) {
        // Bonus classes and Bird pass the collected flag to the hit handler before leaving their
        // layer. The sprite always goes back to the pool last.
        this.entities.remove(sprite);
        this.allSprites.remove(sprite);
        
        if (!(sprite instanceof Clothesline) && !(sprite instanceof Lightsline)) {
            if (bonusClasses.contains(sprite.getClass())) {
                collectSprite(sprite, collected);
                this.frontSprites.remove(sprite);
            } else if (sprite instanceof Bird) {
                collectSprite(sprite, collected);
                this.backSprites.remove(sprite);
            } else if (sprite instanceof ScaleInSprite) {
                this.effectSprites.remove(sprite);
            } else {
                this.backSprites.remove(sprite);
            }
        } else {
            this.backgroundSprites.remove(sprite);
        }

        this.spritePool.recycle(sprite);
    }

    /**
     * Set pending star result
     */
    public final void setPendingResult(StarType result) {
        this.pendingResult = result;
    }

    /**
     * Advance the game one step: spawning, sprite updates and hit handling
     */
    @Override
    public final boolean update() throws InterruptedException {
        // Holds the engine lock for the whole step. Time runs at half speed while the finished
        // burst shows, and at 1.5x once the HUD is finished.
        synchronized (this) {
            super.update();
            if (this.finished && this.scoreBoard.isBurstVisible()) {
                this.stretchTime(0.5F);
            } else if (this.hud.isFinished()) {
                this.stretchTime(1.5F);
            }
            // Spawning runs first, so passed sprites are removed before the sprite steps below.
            SpawnController.spawn(this, this.spritePool, this.spawnStrategy);
            this.hero.calc();
            for (int i = 0; i < this.backgroundSprites.size(); ++i) {
                ((Sprite) this.backgroundSprites.get(i)).calc();
            }
            for (int i = 0; i < this.frontSprites.size(); ++i) {
                ((Sprite) this.frontSprites.get(i)).calc();
            }
            for (int i = 0; i < this.backSprites.size(); ++i) {
                ((Sprite) this.backSprites.get(i)).calc();
            }
            if (this.cityEffects != null) {
                this.cityEffects.update();
            }
            if (this.citySprite != null && this.citySprite.isAlive()) {
                this.citySprite.calc();
            }
            if (this.christmasSprite != null && this.christmasSprite.isAlive()) {
                this.christmasSprite.calc();
            }
            // Collision runs after all positions are stepped, so the hit uses this frame's
            // positions.
            Enemy hit = this.collisionDetector.checkCollisions(this.hero, this.allSprites, this);
            this.hitHandler.resolve(this, this.hero, this.hud, hit);
            return true;
        }
    }

    /**
     * Draw the backdrop, border and banner layers
     */
    @Override
    public final void drawStage(Canvas canvas) {
        this.backdrop.draw(canvas);
        this.frontdrop.draw(canvas);
        if (this.overlaySprite != null) {
            this.overlaySprite.draw(canvas);
        }
    }

    /**
     * Add distance traveled
     */
    public final void addDistance(float amount) {
        this.distance += amount;
    }

    /**
     * Draw HUD effect
     */
    public final void drawHud(Canvas canvas) {
        this.hud.drawEffect(canvas);
    }

    /**
     * Set distance traveled
     */
    public final void setDistance(float value) {
        this.distance = value;
    }

    /**
     * Draw HUD star effect
     */
    public final void drawHudEffects(Canvas canvas) {
        this.hud.drawStarEffect(canvas);
    }

    /**
     * Subtract distance traveled
     */
    public final void subtractDistance(float amount) {
        this.distance -= amount;
    }

    /**
     * Start HUD
     */
    public final void startHud() {
        this.hud.activate();
    }

    /**
     * Check if mode two is being played
     */
    public final boolean isModeTwo() {
        return this.modeTwo;
    }

    /**
     * Handle level change
     */
    public final void onLevelChange() {
        // Posts the current score with the level-change message, with no delay.
        Long score = Long.valueOf(this.getScore());
        this.handler.sendMessageDelayed(this.handler.obtainMessage(R.id.msg_change_level, score), 0L);
    }

    /**
     * Stop HUD
     */
    public final void stopHud() {
        this.hud.reset();
    }

    /**
     * Handle game over
     */
    public final void gameOver() {
        // The hero dies before the score is read. The game-over message follows 1000 ms later.
        this.hero.die();
        Long score = Long.valueOf(this.getScore());
        this.handler.sendMessageDelayed(this.handler.obtainMessage(R.id.msg_game_over, score), 1000L);
    }

    /**
     * Get bonus score
     */
    public final int getBonus() {
        return this.bonus;
    }

    /**
     * Get city effects pool
     */
    public final SpinningBitmapPool getCityEffects() {
        return this.cityEffects;
    }

    /**
     * Get the sprite pool
     */
    public final SpritePool getSpritePool() {
        return this.spritePool;
    }

    /**
     * Get pending HUD star type
     */
    public final StarType getPendingStarType() {
        return this.hud.getStarType();
    }

    /**
     * Take and clear pending result
     */
    public final StarType takePendingResult() {
        // Returns the pending result at most once; later calls get null until it is set again.
        StarType result = this.pendingResult;
        this.pendingResult = null;
        return result;
    }

    /**
     * Check if scrolling is active
     */
    public final boolean isScrolling() {
        return this.scrolling;
    }

    /**
     * Get X offset of the last bonus
     */
    public final float getXOffset() {
        return this.xOffset;
    }

    /**
     * Get Y offset of the last bonus
     */
    public final float getYOffset() {
        return this.yOffset;
    }

    /**
     * Get HUD state level
     */
    public final int getHudValue() {
        return this.hud.getStateLevel();
    }

    /**
     * Get all entities
     */
    public final List getEntities() {
        return this.entities;
    }

    /**
     * Get current game mode
     */
    public final GameMode getMode() {
        return this.mode;
    }

    /**
     * Get sprite factory for creating game objects
     */
    public final SceneFactory getSpriteFactory() {
        return this.spriteFactory;
    }
}
