/*
 * Two game themes, each holding the sprite classes its levels use. GameEngine passes the list to
 * its sprite pool when it is constructed. Both lists end with ScaleInSprite, which the engine
 * places in the effect layer.
 */
package com.dalravel.app.game;

import com.elletor.xdrqjb.sprite.christmas.Balloon;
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
import com.dalravel.sprite.stage.ScaleInSprite;

public enum GameMode {
   /**
    * Clothesline and Lightsline are drawn in the background layer. Bird is collected on removal
    * even though it is not in bonusClasses.
    */
   City(new Class[]{Mammal.class, Clothesline.class, BadguyCity.class, Dart.class, Balcony.class, Flowerpot.class, Bird.class, ShellCity.class, ScaleInSprite.class}),
   Christmas(new Class[]{Deer.class, Candy.class, Lightsline.class, Ice.class, SnowMan.class, SnowBall.class, ShellChiristmas.class, ChristmasTree.class, Gift.class, Balloon.class, ScaleInSprite.class});

   private Class[] spriteClasses;

   private GameMode(Class[] spriteClasses) {
      this.spriteClasses = spriteClasses;
   }

   /**
    * The array itself is returned, so writing into it changes the mode's list for every later
    * game.
    */
   public final Class[] getSpriteClasses() {
      return this.spriteClasses;
   }
}
