/*
 * Names each sound effect with the asset file it plays from. SoundController loads every
 * constant's asset into one SoundPool when it is built and keeps the pool id at the constant's
 * ordinal, so the array grows with the enum by itself.
 */
package com.elletor.xdrqjb.basic.audio;

/**
 * The sound effects, each with its sound asset.
 */
public enum SoundEffect {
	BtnClick("btn_click.ogg"),
	Printer("printer.ogg"),
	Record("record.ogg"),
	Jump("jump.ogg"),
	Land("land.ogg"),
	Die("die.ogg"),
	Firecrackers("firecrackers.ogg"),
	Shell_on("shell_on.ogg"),
	Shell_off("shell_off.ogg"),
	HitBadguy("hit_badguy.ogg"),
	HitBalcony("hit_balcony.ogg"),
	HitBird("hit_bird.ogg"),
	HitDart("hit_dart.ogg"),
	HitFlowerpot("hit_flowerpot.ogg"),
	HitMammal("hit_mammal.ogg"),
	Trans_Stoneman("trans_stoneman.ogg"),
	Trans_Fireman("trans_fireman.ogg"),
	Trans_Waterman("trans_waterman.ogg"),
	Trans_Waterman_jump("trans_waterman_jump.ogg"),
	Trans_Water_slip("trans_water_slip.ogg"),
	/**
	 * The Chr_ effects read assets with the c__ prefix, the same prefix the Christmas drawables
	 * carry.
	 */
	Chr_Shell_on("c__shell_on.ogg"),
	Chr_Shell_off("c__shell_off.ogg"),
	Chr_Hit_candy("c__hit_candy.ogg"),
	Chr_Hit_christmastree("c__hit_christmastree.ogg"),
	Chr_Hit_deer("c__hit_deer.ogg"),
	Chr_Hit_gift("c__hit_gift.ogg"),
	Chr_Hit_ice("c__hit_ice.ogg"),
	Chr_Hit_snowball("c__hit_snowball.ogg"),
	Chr_Hit_snowman("c__hit_snowman.ogg"),
	Chr_Trans_deerman("c__trans_deerman.ogg"),
	Chr_Trans_deerman_walk("c__trans_deerman_walk.ogg"),
	Chr_Trans_snowballman("c__trans_snowballman.ogg"),
	Chr_Snowball_bang("c__snowball_bang.ogg"),
	Chr_Trans_candyman("c__trans_candyman.ogg");

	/**
	 * Path within the assets, opened with openFd; an asset that fails to open is logged and its
	 * effect keeps pool id 0.
	 */
	final String asset;

	private SoundEffect(String asset) {
		this.asset = asset;
	}
}
