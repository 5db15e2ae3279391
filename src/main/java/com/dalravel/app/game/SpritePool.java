/*
 * Keeps sprite objects in one Stack per exact class so they can be reused instead of allocated
 * again. registerTypes must run first and creates an empty stack for each class. Each obtain
 * method takes an object from its class's stack, or constructs one through a public (Resources,
 * GameEngine) constructor when the stack is empty, and then calls init with the spawn values.
 * recycle pushes a sprite back onto the stack of its runtime class for a later obtain.
 */
package com.dalravel.app.game;

import android.content.res.Resources;

import com.dalravel.sprite.Enemy;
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
import com.dalravel.sprite.stage.AbstractPatrolSprite;
import com.dalravel.sprite.stage.AbstractWalkSprite;
import com.dalravel.sprite.stage.ArcMissile;
import com.dalravel.sprite.stage.EdgeSprite;
import com.dalravel.sprite.stage.RopeSprite;
import com.dalravel.sprite.stage.ScaleInSprite;

import java.util.HashMap;
import java.util.Random;
import java.util.Stack;

/*
 * 精灵缓存池
 */
final public class SpritePool {

	public SpritePool(GameEngine engine, Resources resources)
	{
		this.engine = engine;
		this.resources = resources;
	}

	/**
	 * Returns the most recently recycled object first. The class must be registered, because an
	 * unregistered class yields a null stack and a NullPointerException.
	 */
	private Object takeFromPool(Class type)
	{
		Stack stack = (Stack)stacksByClass.get(type);
		Object sprite;
		if (stack.isEmpty())
		{
			// a failed construction leaves null
			sprite = null;
			try
			{
				// Any Throwable from the lookup or the construction is swallowed. The obtain
				// methods then call init on null and throw a NullPointerException.
				sprite = type.getConstructor(new Class[] { Resources.class, GameEngine.class }).newInstance(new Object[] { resources, engine });
			}
			catch (Throwable e)
			{
			}
		}
		else
		{
			sprite = stack.pop();
		}
		return sprite;
	}

	public final ScaleInSprite obtainEffect(long bottom, float holdTime)
	{
		ScaleInSprite sprite = (ScaleInSprite)takeFromPool(ScaleInSprite.class);
		sprite.start(bottom, holdTime);
		return sprite;
	}

	public final AbstractPatrolSprite obtainBalcony(long bottom, Random random)
	{
		Balcony _bc = (Balcony)takeFromPool(Balcony.class);
		// Facing comes from random.nextBoolean(), as in the other obtain methods that take a
		// Random instead of a facing flag.
		_bc.init(bottom, random.nextBoolean());
		return _bc;
	}

	public final AbstractPatrolSprite obtainBadguy(long bottom, boolean facingRight)
	{
		BadguyCity _bg = (BadguyCity)takeFromPool(BadguyCity.class);
		_bg.init(bottom, facingRight);
		return _bg;
	}

	public final ArcMissile obtainSnowBall(long bottom, boolean facingRight, float gravity, int shootPosition, int topSpace)
	{
		SnowBall _sb = (SnowBall)takeFromPool(SnowBall.class);
		// SnowBall gets the fixed final arguments 60 and 262. In the same positions, obtainDart
		// passes the caller's topLeftX and 265.
		_sb.init(bottom, facingRight, gravity, shootPosition, topSpace, 60, 262);
		return _sb;
	}

	public final ArcMissile obtainDart(long bottom, boolean facingRight, float gravity, int shootPosition, int topSpace, int topLeftX)
	{
		Dart _d = (Dart)takeFromPool(Dart.class);
		_d.init(bottom, facingRight, gravity, shootPosition, topSpace, topLeftX, 265);
		return _d;
	}

	public final Gift obtainGift(long bottom, float x, int score)
	{
		Gift _g = (Gift)takeFromPool(Gift.class);
		_g.init(bottom, x, score);
		return _g;
	}

	public final SnowMan obtainSnowMan(long bottom, boolean facingRight, float speed, int shootPosition)
	{
		SnowMan _sm = (SnowMan)takeFromPool(SnowMan.class);
		_sm.init(bottom, facingRight, speed, shootPosition);
		return _sm;
	}

	public final Bird obtainBird(long bottom, Random random, float speed)
	{
		Bird _b = (Bird)takeFromPool(Bird.class);
		_b.init(bottom, random.nextBoolean(), speed);
		return _b;
	}

	/**
	 * The stack is chosen by getClass(), the exact runtime class, so a subclass needs its own
	 * registered stack. A sprite recycled twice sits in the stack twice, and two later obtains
	 * would then return the same object.
	 */
	public final void recycle(Enemy enemy)
	{
		((Stack)stacksByClass.get(enemy.getClass())).add(enemy);
	}

	public final void registerTypes(Class[] types)
	{
		// clear drops every stack together with its pooled objects. Registering again starts with
		// empty stacks, and any type left out can no longer be obtained or recycled.
		stacksByClass.clear();
		for (Class type : types)
		{
			Stack stack = new Stack(); // 动态数组(栈)
			stacksByClass.put(type, stack);
		}
	}

	public final RopeSprite obtainClothesline(long bottom, Random random)
	{
		Clothesline _c = (Clothesline)takeFromPool(Clothesline.class);
		_c.init(bottom, random);
		return _c;
	}

	public final AbstractWalkSprite obtainDeer(long bottom, Random random, float thresholdStart)
	{
		Deer _d = (Deer)takeFromPool(Deer.class);
		_d.init(bottom, random.nextBoolean(), thresholdStart);
		return _d;
	}

	public final Candy obtainCandy(long bottom, boolean facingRight)
	{
		Candy _c = (Candy)takeFromPool(Candy.class);
		_c.init(bottom, facingRight);
		return _c;
	}

	public final AbstractWalkSprite obtainMammal(long bottom, Random random, float thresholdStart)
	{
		Mammal _m = (Mammal)takeFromPool(Mammal.class);
		_m.init(bottom, random.nextBoolean(), thresholdStart);
		return _m;
	}

	public final AbstractPatrolSprite obtainFlowerpot(long bottom, Random random)
	{
		Flowerpot _f = (Flowerpot)takeFromPool(Flowerpot.class);
		_f.init(bottom, random.nextBoolean());
		return _f;
	}

	public final AbstractPatrolSprite obtainChristmasTree(long bottom, boolean facingRight)
	{
		ChristmasTree _ct = (ChristmasTree)takeFromPool(ChristmasTree.class);
		_ct.init(bottom, facingRight);
		return _ct;
	}

	public final RopeSprite obtainLightsline(long bottom, Random random)
	{
		Lightsline _l = (Lightsline)takeFromPool(Lightsline.class);
		_l.init(bottom, random);
		return _l;
	}

	public final AbstractPatrolSprite obtainIce(long bottom, boolean facingRight)
	{
		Ice _i = (Ice)takeFromPool(Ice.class);
		_i.init(bottom, facingRight);
		return _i;
	}

	public final EdgeSprite obtainChristmasShell(long bottom, Random random)
	{
		ShellChiristmas _sc = (ShellChiristmas)takeFromPool(ShellChiristmas.class);
		_sc.init(bottom, random.nextBoolean());
		return _sc;
	}

	public final EdgeSprite obtainCityShell(long bottom, Random random)
	{
		ShellCity _sc = (ShellCity)takeFromPool(ShellCity.class);
		_sc.init(bottom, random.nextBoolean());
		return _sc;
	}

	private GameEngine engine;
	private Resources resources;
	/**
	 * Raw map from a sprite class to the Stack holding its recycled objects.
	 */
	private HashMap stacksByClass = new HashMap();
}
