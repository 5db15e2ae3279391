package com.dalravel.sprite;

import com.elletor.xdrqjb.R;

/**
 * The kind of star particles an enemy leaves. SpriteManager's fireworks draw the kinds at index 6
 * to 13, which are the eight that have star images of their own; the kinds before them borrow a
 * set. Shellstar, Snowballstar and Snowmanstar are named by no enemy; they keep the eight at 6 to
 * 13.
 */
public enum StarType {
	Christmastreestar(R.drawable.c__deer_star, R.drawable.c__deer_star1, R.drawable.c__deer_star2, R.drawable.c__deer_star3),
	Icestar(R.drawable.c__candy_star, R.drawable.c__candy_star1, R.drawable.c__candy_star2, R.drawable.c__candy_star3),
	Giftstar(R.drawable.c__candy_star, R.drawable.c__candy_star1, R.drawable.c__candy_star2, R.drawable.c__candy_star3),
	Shellstar(R.drawable.bird_star, R.drawable.bird_star1, R.drawable.bird_star2, R.drawable.bird_star3),
	Snowballstar(R.drawable.c__deer_star, R.drawable.c__deer_star1, R.drawable.c__deer_star2, R.drawable.c__deer_star3),
	Snowmanstar(R.drawable.dart_star, R.drawable.dart_star1, R.drawable.dart_star2, R.drawable.dart_star3),
	Badguystar(R.drawable.badguy_star, R.drawable.badguy_star1, R.drawable.badguy_star2, R.drawable.badguy_star3),
	Balconystar(R.drawable.balcony_star, R.drawable.balcony_star1, R.drawable.balcony_star2, R.drawable.balcony_star3),
	Birdstar(R.drawable.bird_star, R.drawable.bird_star1, R.drawable.bird_star2, R.drawable.bird_star3),
	Dartstar(R.drawable.dart_star, R.drawable.dart_star1, R.drawable.dart_star2, R.drawable.dart_star3),
	Flowerpotstar(R.drawable.flowerpot_star, R.drawable.flowerpot_star1, R.drawable.flowerpot_star2, R.drawable.flowerpot_star3),
	Mammalstar(R.drawable.mammal_star, R.drawable.mammal_star1, R.drawable.mammal_star2, R.drawable.mammal_star3),
	Candystar(R.drawable.c__candy_star, R.drawable.c__candy_star1, R.drawable.c__candy_star2, R.drawable.c__candy_star3),
	Deerstar(R.drawable.c__deer_star, R.drawable.c__deer_star1, R.drawable.c__deer_star2, R.drawable.c__deer_star3);

	private final int[] first, middle, last;

	private StarType(int star, int star1, int star2, int star3) {
		first = new int[] { star1, star2, star3 };
		middle = new int[] { star };
		last = new int[] { star3, star2, star1 };
	}

	/**
	 * Gives the particle this kind's frames: the small stars growing, the star, then shrinking.
	 */
	public final void attach(AnimatedSprite sprite) {
		sprite.setFrameIds(first, last, middle);
	}
}
