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

	public SpritePool(GameEngine paramGameEngine, Resources paramResources)
	{
		engine = paramGameEngine;
		resources = paramResources;
	}

	/**
	 * The class must have been passed to registerTypes, or there is no stack to check. An empty
	 * stack builds a new instance through a public (Resources, GameEngine) constructor. Otherwise
	 * the most recently recycled instance is reused.
	 */
	private Object takeFromPool(Class paramClass)
	{
		Stack localStack = (Stack)stacksByClass.get(paramClass);
		Object localObject;
		if (localStack.isEmpty())
		{
			// a failed construction leaves null
			localObject = null;
			try
			{
				localObject = paramClass.getConstructor(new Class[] { Resources.class, GameEngine.class }).newInstance(new Object[] { resources, engine });
			}
			catch (Throwable localThrowable)
			{
			}
		}
		else
		{
			localObject = localStack.pop();
		}
		return localObject;
	}

	/**
	 * Every obtain method re-initialises the instance it gets, so init must reset all state a
	 * recycled sprite carried.
	 */
	public final ScaleInSprite obtainEffect(long paramLong, float paramFloat)
	{
		ScaleInSprite localScaleInSprite = (ScaleInSprite)takeFromPool(ScaleInSprite.class);
		localScaleInSprite.start(paramLong, paramFloat);
		return localScaleInSprite;
	}

	/**
	 * Random-based obtain methods draw from the passed generator, so adding or reordering calls
	 * shifts later random values.
	 */
	public final AbstractPatrolSprite obtainBalcony(long paramLong, Random random)
	{
		Balcony _bc = (Balcony)takeFromPool(Balcony.class);
		_bc.init(paramLong, random.nextBoolean());
		return _bc;
	}

	public final AbstractPatrolSprite obtainBadguy(long paramLong, boolean paramBoolean)
	{
		BadguyCity _bg = (BadguyCity)takeFromPool(BadguyCity.class);
		_bg.init(paramLong, paramBoolean);
		return _bg;
	}

	public final ArcMissile obtainSnowBall(long paramLong, boolean paramBoolean, float paramFloat, int paramInt1, int paramInt2)
	{
		SnowBall _sb = (SnowBall)takeFromPool(SnowBall.class);
		_sb.init(paramLong, paramBoolean, paramFloat, paramInt1, paramInt2, 60, 262);
		return _sb;
	}

	public final ArcMissile obtainDart(long paramLong, boolean paramBoolean, float paramFloat, int paramInt1, int paramInt2, int paramInt3)
	{
		Dart _d = (Dart)takeFromPool(Dart.class);
		_d.init(paramLong, paramBoolean, paramFloat, paramInt1, paramInt2, paramInt3, 265);
		return _d;
	}

	public final Gift obtainGift(long paramLong, float paramFloat, int paramInt)
	{
		Gift _g = (Gift)takeFromPool(Gift.class);
		_g.init(paramLong, paramFloat, paramInt);
		return _g;
	}

	public final SnowMan obtainSnowMan(long paramLong, boolean paramBoolean, float paramFloat, int paramInt)
	{
		SnowMan _sm = (SnowMan)takeFromPool(SnowMan.class);
		_sm.init(paramLong, paramBoolean, paramFloat, paramInt);
		return _sm;
	}

	public final Bird obtainBird(long paramLong, Random random, float paramFloat)
	{
		Bird _b = (Bird)takeFromPool(Bird.class);
		_b.init(paramLong, random.nextBoolean(), paramFloat);
		return _b;
	}

	/**
	 * Stacks are keyed by the exact runtime class, so each subclass needs its own registered
	 * stack. Stacks have no size limit.
	 */
	public final void recycle(Enemy paramEnemy)
	{
		((Stack)stacksByClass.get(paramEnemy.getClass())).add(paramEnemy);
	}

	/**
	 * Clearing drops every pooled instance, so a new set of types starts with empty pools. A class
	 * listed twice ends up with one fresh stack.
	 */
	public final void registerTypes(Class[] paramArrayOfClass)
	{
		stacksByClass.clear();
		for (int i = 0; ; i++)
		{
			if (i >= paramArrayOfClass.length)
				return;
			Stack localStack = new Stack(); // 动态数组(栈)
			stacksByClass.put(paramArrayOfClass[i], localStack);
		}
	}

	public final RopeSprite obtainClothesline(long paramLong, Random random)
	{
		Clothesline _c = (Clothesline)takeFromPool(Clothesline.class);
		_c.init(paramLong, random);
		return _c;
	}

	public final AbstractWalkSprite obtainDeer(long paramLong, Random random, float paramFloat)
	{
		Deer _d = (Deer)takeFromPool(Deer.class);
		_d.init(paramLong, random.nextBoolean(), paramFloat);
		return _d;
	}

	public final Candy obtainCandy(long paramLong, boolean paramBoolean)
	{
		Candy _c = (Candy)takeFromPool(Candy.class);
		_c.init(paramLong, paramBoolean);
		return _c;
	}

	public final AbstractWalkSprite obtainMammal(long paramLong, Random random, float paramFloat)
	{
		Mammal _m = (Mammal)takeFromPool(Mammal.class);
		_m.init(paramLong, random.nextBoolean(), paramFloat);
		return _m;
	}

	public final AbstractPatrolSprite obtainFlowerpot(long paramLong, Random random)
	{
		Flowerpot _f = (Flowerpot)takeFromPool(Flowerpot.class);
		_f.init(paramLong, random.nextBoolean());
		return _f;
	}

	public final AbstractPatrolSprite obtainChristmasTree(long paramLong, boolean paramBoolean)
	{
		ChristmasTree _ct = (ChristmasTree)takeFromPool(ChristmasTree.class);
		_ct.init(paramLong, paramBoolean);
		return _ct;
	}

	public final RopeSprite obtainLightsline(long paramLong, Random random)
	{
		Lightsline _l = (Lightsline)takeFromPool(Lightsline.class);
		_l.init(paramLong, random);
		return _l;
	}

	public final AbstractPatrolSprite obtainIce(long paramLong, boolean paramBoolean)
	{
		Ice _i = (Ice)takeFromPool(Ice.class);
		_i.init(paramLong, paramBoolean);
		return _i;
	}

	public final EdgeSprite obtainChristmasShell(long paramLong, Random random)
	{
		ShellChiristmas _sc = (ShellChiristmas)takeFromPool(ShellChiristmas.class);
		_sc.init(paramLong, random.nextBoolean());
		return _sc;
	}

	public final EdgeSprite obtainCityShell(long paramLong, Random random)
	{
		ShellCity _sc = (ShellCity)takeFromPool(ShellCity.class);
		_sc.init(paramLong, random.nextBoolean());
		return _sc;
	}

	private GameEngine engine;
	private Resources resources;
	private HashMap stacksByClass = new HashMap();
}
