/*
 * Builds the theme-specific parts of a game scene: scrolling background, border, optional
 * background layer, skill sprites, hit handler, spawn strategy and score frames. Each create
 * method compares the stored theme with GameMode.City and builds the City variant only on a match;
 * any other value, including null before setTheme runs, yields the Christmas variant. setTheme
 * therefore has to be called before the create methods for a City scene to come out. Background
 * and border take the engine's current distance at the moment they are built, and every call
 * returns new objects.
 */
package com.dalravel.app.game;

import android.content.res.Resources;

import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.game.collision.ChristmasHitHandler;
import com.elletor.xdrqjb.game.collision.CityHitHandler;
import com.elletor.xdrqjb.game.collision.HitHandler;
import com.elletor.xdrqjb.game.spawning.ChristmasSpawnStrategy;
import com.elletor.xdrqjb.game.spawning.CitySpawnStrategy;
import com.elletor.xdrqjb.game.spawning.SpawnStrategy;
import com.elletor.xdrqjb.sprite.christmas.Background0Chr;
import com.elletor.xdrqjb.sprite.christmas.BackgroundChristmas;
import com.elletor.xdrqjb.sprite.christmas.BorderChristmas;
import com.elletor.xdrqjb.sprite.city.Background0City;
import com.elletor.xdrqjb.sprite.city.BackgroundCity;
import com.elletor.xdrqjb.sprite.city.BorderCity;
import com.dalravel.sprite.stage.BannerBackground;
import com.dalravel.sprite.stage.ScrollingBackground;
import com.dalravel.sprite.stage.ScrollingBorder;
import com.elletor.xdrqjb.sprites.BirdSprite;
import com.elletor.xdrqjb.sprites.CandySprite;
import com.elletor.xdrqjb.sprites.DartSprite;
import com.elletor.xdrqjb.sprites.DeerSprite;
import com.elletor.xdrqjb.sprites.MammalSprite;
import com.elletor.xdrqjb.sprites.SnowBallSprite;
import com.elletor.xdrqjb.sprites.SpriteBase;

final public class SceneFactory {
	private Resources resources;
	private GameEngine game; 
	/**
	 * Null until setTheme is called, and a null theme counts as Christmas in every create method.
	 */
	private GameMode theme;
	
	public SceneFactory(Resources resources, GameEngine game) {
		this.resources = resources;
		this.game = game;
	}
	
	/**
	 * The distance is read once here and passed to the constructor, so building the background
	 * later hands it a larger distance.
	 */
	final public ScrollingBackground createBackground() {
		return	theme == GameMode.City? 
				new BackgroundCity(resources, game, game.getDistance()) :		new BackgroundChristmas(resources, game, game.getDistance());
	}
	public final void setTheme(GameMode theme) {
		this.theme = theme;
	}
	/**
	 * Uses the passed resources and engine, not the fields, and returns a new three-element array
	 * on each call: bird, mammal and dart for City, otherwise deer, snowball and candy.
	 */
	final public SpriteBase[] createSkillSprites(Resources resources, GameEngine g) {		
		return	theme == GameMode.City?
				new SpriteBase[] {new BirdSprite(g, resources), new MammalSprite(g, resources), new DartSprite(g, resources)} :
				new SpriteBase[] {new DeerSprite(g, resources), new SnowBallSprite(g, resources), new CandySprite(g, resources)};
	}
	/**
	 * Returns null only for the Christmas part of mode two, so callers must handle a missing layer.
	 */
	final public BannerBackground createBackgroundLayer() {
		// the Christmas part of mode two has no background layer
		return (!game.isModeTwo() || theme == GameMode.City)?
				(theme == GameMode.City?
						new Background0City(resources, game) :
						new Background0Chr(resources, game))		: null;
	}
	/**
	 * Like createBackground, this reads the engine's distance at creation time.
	 */
	public final ScrollingBorder createBorder() {
		return theme == GameMode.City? 
				new BorderCity(resources, game, game.getDistance()) :				new BorderChristmas(resources, game, game.getDistance());
	}
	public final HitHandler createHitHandler() {
		return theme == GameMode.City? 
				new CityHitHandler() : new ChristmasHitHandler();
	}
	/**
	 * A new strategy on every call, so per-instance state such as ChristmasSpawnStrategy's
	 * one-time shell flag starts over.
	 */
	public final SpawnStrategy createSpawnStrategy() {
		return theme == GameMode.City? 
				new CitySpawnStrategy() : new ChristmasSpawnStrategy();
	}
	public final AnimationFrames createScoreFrames() {
		return	theme == GameMode.City? 
				new AnimationFrames(resources, CityFrames.scoreFrames, false) : new AnimationFrames(resources, ChristmasFrames.scoreFrames, false);
	}
 
}
