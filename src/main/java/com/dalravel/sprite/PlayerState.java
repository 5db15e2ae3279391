package com.dalravel.sprite;

/**
 *  玩家状态
 */
public enum PlayerState {
	/**
	 * 爬
	 */
	Climb, 
	/**
	 * 跳
	 */
	Jump, 
	
	/**
	 * Transform to stoneman.
	 */
	TransStoneman, 
	/**
	 * Transform to waterman.
	 */
	TransWaterman, 
	/**
	 * Transform to fireman.
	 */
	TransFireman,
	/**
	 * 鹿人状态下会进入这种状态. 将可以进行连续跳跃.
	 */
	TransDeermanJump, 
	/**
	 * 鹿人状态下的爬行.
	 */
	TransDeermanClimb, 
	/**
	 * 糖果人状态下将会进入这种状态, 将有HUD的表现.
	 */
	TransCandyman, 
	/**
	 * 雪球人状态
	 */
	TransSnowballman,
	/**
	 *  下落.
	 */
	Falldown, 
	/**
	 *  消失
	 */
	Dispear;
}
