/*
 * Moves the player between two walls. calc advances position and frame each tick according to the
 * current PlayerState, draw renders the sprite against the engine's scroll distance, and getRect
 * supplies the collision box. y is a world coordinate that grows upward, and the engine distance
 * scrolls with it, so the climber stays near one screen height. tryJump and die record the start
 * x, y and time that calc later measures against, and settleOnGround ends an arc. revive returns
 * the player to Climb or Jump with a short alpha flash.
 */
package com.dalravel.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.basic.AnimationFrames;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.Sprite;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.dalravel.app.game.GameEngine;
import com.dalravel.app.game.GameMode;

/**
 *  玩家主控
 */
public final class PlayerSprite implements Sprite {
	private GameEngine game;
	/**
	 * Centre of the frame in world coordinates, with y growing upward; draw turns it into a screen
	 * position using 480 plus the engine distance.
	 */
	private float x, y;
	private boolean facingRight;
	private boolean active;
	private Bitmap currentFrame;
	private Matrix matrix = new Matrix();
	private PlayerState state = PlayerState.Climb;
	private boolean flashing;
	private float flashStart = 0;
	/**
	 * Flash alpha: it rises by 14 per updateFlash call from 0, is capped at 255 and is reset to 0
	 * when the flash ends.
	 */
	private int alpha;
	private Paint paint = new Paint();
	private boolean scaleDirection;
	/**
	 * Halo scale, swinging between 0.6 and 1.0 in City mode; scaleDirection true means it is
	 * growing.
	 */
	private float pulseScale;
	private float spin;
	/**
	 * Position where the current jump or fall began; arc and fall positions are computed from
	 * these values rather than added up step by step.
	 */
	private float startX, startY;
	private float fallAccel;
	/**
	 * Engine distance at the start of the jump, restored plus the steady climb when the jump
	 * lands.
	 */
	private float groundOffset;
	private long stateStartTime;
	/**
	 * Delta accumulated in TransDeermanClimb since the last walk sound.
	 */
	private float walkDistance;
	
	private AnimationFrames climbAnim;
	private AnimationFrames christmasClimbAnim;
	private AnimationFrames deermanWalkAnim;
	private AnimationFrames fallAnim;
	private AnimationFrames jumpAnim;
	private AnimationFrames christmasJumpAnim;
	private AnimationFrames deermanJumpAnim;
	private Bitmap halo;
	private AnimationFrames currentAnim;
	private AnimationFrames currentJumpAnim;
	private boolean gone;
	
	public PlayerSprite(Resources res, GameEngine game){
		this.game = game;
		this.x = 45.0F;
		// Starts 120 above the scroll distance, so draw centres the frame 120 up from the bottom
		// of a 480-high view; resetY uses the same offset.
		this.y = 120.0F + this.game.getDistance();
		flashing = false;
		alpha = 0;
		climbAnim = new AnimationFrames(res, ScoreSprites.climbFrames, true);
		fallAnim = new AnimationFrames(res, ScoreSprites.fallFrames, 2, true);
		jumpAnim = new AnimationFrames(res, ScoreSprites.jumpFrames, true);
		christmasJumpAnim = new AnimationFrames(res, ChristmasFrames.christmasJumpFrames, true);
		this.halo = BitmapLoader.getBitmap(res, R.drawable.icon_backlight);
		christmasClimbAnim = new AnimationFrames(res, ChristmasFrames.christmasClimbFrames, true);
		deermanWalkAnim = new AnimationFrames(res, ChristmasFrames.deermanWalkFrames, true);
		deermanJumpAnim = new AnimationFrames(res, ChristmasFrames.deermanJumpFrames, true);
		this.gone = false;
	}
	
	/**
	 * Moves one tick along a jump toward the wall the sprite faces. Crossing minX or maxX clamps x
	 * to that wall and lands through settleOnGround. Otherwise y is the steady climb (velY times
	 * the time since the jump began) plus a parabola that peaks at the midpoint. A null bmp
	 * changes nothing.
	 */
	private void updateArc(float velX, int minX, int maxX, float arcHeight, float velY, Bitmap bmp){
		if(null == bmp)
			return;
		float newX;
		if(this.facingRight){
			newX = this.x + this.game.getDelta() * velX;
			if(newX > maxX){
				this.x = maxX;
				settleOnGround();
				return;
			}
		}else{
			newX = this.x - this.game.getDelta() * velX;
			if(newX < minX){
				this.x = minX;
				settleOnGround();
				return;
			}
		}
		// Integer division: for walls 45 and 280 the centre is 162, not 162.5.
		float centerX = (maxX + minX) / 2;
		// Maps newX to about -1..1 across the walls: with walls 45 and 280, newX 162 gives 0 and
		// the full arcHeight, while newX 46 gives about -0.99 and almost no lift.
		float arcPosX = 2 * (newX - centerX) / (maxX - minX);
		float newDis = velY * this.game.getDelta();
		float newY = this.startY + velY * (this.game.getElapsed() - this.stateStartTime) + arcHeight * (1 - arcPosX * arcPosX);
		this.x = newX;
		this.y = newY;
		// Only the steady part of the climb scrolls the view, so the arc bump shows as motion on
		// screen.
		this.game.addDistance(newDis);
		updateFlash();
		this.currentFrame = bmp;
	}
	
	/**
	 * 重新降落
	 * @param minX
	 * @param maxX
	 * @param bmp
	 */
	private void landOn(int minX, int maxX, Bitmap bmp){
		// Raising y and the distance by the same 0.3 per delta keeps the sprite at a fixed screen
		// height.
		float dx = 0.3F * this.game.getDelta();
		this.y += dx;
		this.game.addDistance(dx);
		// Snaps x to minX when it is below 160 and to maxX otherwise, so the climber always hugs a
		// wall.
		if(this.x < 160.0F)
			this.x = minX;
		else
			this.x = maxX;
		updateFlash();
		this.currentFrame = bmp;
	}
	
	/**
	 * Jump becomes Climb and plays the land sound, TransDeermanJump becomes TransDeermanClimb, the
	 * stoneman and snowballman transforms advance the HUD, and every other state keeps its value.
	 */
	private void settleOnGround(){
		float velY;
		switch(state){
		default:
			break;
		case Jump:
			state = PlayerState.Climb;
			game.playSound(SoundEffect.Land);
			break;
		case TransDeermanJump:
			state = PlayerState.TransDeermanClimb;
			break;
		case TransStoneman:
		case TransSnowballman:
			game.advanceHud();
			break;
		}
		// Replaces the arc position with the straight climb line from the jump start, dropping any
		// leftover bump, and sets the distance to match it from groundOffset.
		velY = 0.3F * (this.game.getElapsed() - this.stateStartTime);
		this.y = this.startY + velY;
		this.game.setDistance(groundOffset + velY);
	}
	
	/**
	 * Called only from updateArc and landOn, so the flash advances only while the player is
	 * climbing or moving along an arc.
	 */
	private void updateFlash() {
		if(!flashing)
			return;
		if(game.getElapsed() - flashStart < 900.0F){
			// 玩家闪
			paint.setAlpha(this.alpha);
			if(this.alpha + 14 > 255){
				this.alpha = 255;
			}else{
				this.alpha += 14;
			}
		}else{
			this.flashing = false;
			this.alpha = 0;
		}
	}
	
	/**
	 * 设置X
	 * @param newX
	 */
	public final void setX(float newX){
		this.x = newX;
	}
	
	/**
	 * 开始跳
	 * @param minX
	 * @param maxX
	 * @param velY
	 * @param bmp
	 */
	public final void startJump(int minX, int maxX, float velY, Bitmap bmp){
		// Takes one arc step with the caller's velY and frame; unlike tryJump, it changes neither
		// the state nor the start time.
		this.updateArc(0.6F, minX, maxX, 40, velY, bmp);
	}
	
	/**
	 *   移动
	 */
	public final void calc() {
		float newY;
		int leftBorder = 55;
		int rightBorder = 280;
		switch (this.state){
		case Climb:
			// In Christmas mode, with an idle HUD and an active player, the narrower walls 55 and
			// 270 replace 45 and 280.
			if(this.game.getMode() == GameMode.Christmas && !this.game.isHudBusy() && this.active){
				currentAnim = christmasClimbAnim;
				leftBorder = 55;
				rightBorder = 270;
			}else{
				currentAnim = climbAnim;
				leftBorder = 45;
				rightBorder = 280;
			}
			landOn(leftBorder, rightBorder, currentAnim.getFrameAt(game.getElapsed()));
			break;
		case Jump:
			if(this.game.getMode() == GameMode.Christmas && !this.game.isHudBusy() && this.active){
				currentJumpAnim = christmasJumpAnim;
				leftBorder = 55;
				rightBorder = 270;
			}else{
				currentJumpAnim = jumpAnim;
				leftBorder = 45;
				rightBorder = 280;
			}
			this.updateArc(0.6F, leftBorder, rightBorder, 40,
					0.3F, currentJumpAnim.getFrameAt(game.getElapsed()));
			break;
		// The transform states only keep the engine HUD running and leave the position alone.
		case TransStoneman:
		case TransCandyman:
		case TransWaterman:
		case TransFireman:
		case TransSnowballman:
			this.game.startHud();
			break;
		case TransDeermanJump:
			// Deerman arcs run between 63 and 268, move sideways more slowly (0.4) and rise 60
			// high.
			this.updateArc(0.4F, 63, 268, 60, 0.3F, deermanJumpAnim.getFrameAt(game.getElapsed()));
			this.game.startHud();
			break;
		case TransDeermanClimb:
			landOn(63, 268, deermanWalkAnim.getFrameAt(game.getElapsed()));
			this.game.startHud();
			break;
		case Falldown:
			// Time since die; the sideways drift runs only during the first 30 units per fall
			// frame.
			long t = this.game.getElapsed() - this.stateStartTime;
			// The body sinks 0.2 per delta while the view follows at half that rate, so the sprite
			// slides down the screen.
			newY = this.y - 0.2F * this.game.getDelta();
			this.game.subtractDistance(0.2F * this.game.getDelta() / 2.0F);
			if(t < ScoreSprites.fallFrames.length * 30){
				// x = startX ± (0.4t + fallAccel·t²/2), with the sign set by the facing that die
				// chose.
				float newX = 0.4F * t + fallAccel * t * t / 2;
				if (this.facingRight)
					this.x = startX + newX;
				else
					this.x = startX - newX;
			}
			this.y = newY;
			this.currentFrame = fallAnim.getFrameAt(game.getElapsed());
			break;
		}
	}
	
	/**
	 * 恢复到最开始的时候
	 */
	public final void resetY() {
		this.y = 120.0F + this.game.getDistance();
	}
	
	/**
	 * 死
	 */
	public final void die() {
		game.playSound(SoundEffect.Die);
		// The drift points right when the player is left of 160 and left otherwise.
		this.facingRight = x < 160.0F;
		this.state = PlayerState.Falldown;
		this.startY = y;
		this.startX = x;
		this.stateStartTime = this.game.getElapsed();
		// With n fall frames and a window T = 30n, fallAccel = (235 - 24n) / T², so 0.4T +
		// fallAccel·T²/2 = 12n + 117.5 - 12n = 117.5. The total sideways drift is therefore 117.5
		// for any n; for n = 4, T = 120 and fallAccel = 139/14400.
		fallAccel = 235.0F - 30.0F * (0.8F * ScoreSprites.fallFrames.length);
		fallAccel /= ScoreSprites.fallFrames.length * 30 * (ScoreSprites.fallFrames.length * 30);
	}
	
	/**
	 * 复活
	 */
	public final void revive() {
		// Starts a 900-unit fade-in flash; a deerman jump resumes as a plain Jump, and any other
		// state as Climb.
		this.flashStart = game.getElapsed();
		this.flashing = true;
		if(this.state == PlayerState.TransDeermanJump)
			this.state = PlayerState.Jump;
		else
			this.state = PlayerState.Climb;
		this.game.stopHud();
		this.game.refreshScoreBoard();
	}
	
	/**
	 * Render每一针
	 * @param canvas
	 */
	public final void draw(Canvas canvas){
		// A gone player keeps its state but draws nothing and gets the -1 box from getRect.
		if(this.gone)
			currentFrame = null;
		// The snowballman and candyman transforms hand drawing over to the engine HUD.
		if(state == PlayerState.TransSnowballman) {
			game.drawHudEffects(canvas);
			return;
		} else if(state == PlayerState.TransCandyman){
			game.drawHud(canvas);
			return;
		}
		if(this.currentFrame == null) {
			return;
		}
		if(this.state == PlayerState.TransDeermanClimb){
			walkDistance += this.game.getDelta();
			if(walkDistance > 500.0F){
				this.game.playSound(SoundEffect.Chr_Trans_deerman_walk);
				this.walkDistance = 0.0F;
			}
		}
		// posY is the frame's top edge on screen: with y 120 above the distance and a 40-high
		// frame, it is 360 - 20 = 340.
		float posY = 480.0F + -this.y + this.game.getDistance() - this.currentFrame.getHeight() / 2;
		if(!this.flashing)
			SpriteDrawer.drawBitmapFlipped(canvas, currentFrame, x, posY, facingRight);
		else
			SpriteDrawer.drawBitmapFlippedPaint(canvas, currentFrame, x, posY, facingRight, paint);
		if(this.game.getMode() == GameMode.City && !this.game.isHudBusy() && this.active){
			// The scale moves 0.025 per draw, so 16 steps take it between 1.0 and 0.6, and the
			// direction flips at each end.
			if(this.scaleDirection){
				if(this.pulseScale + 0.025F > 1.0F){
					this.pulseScale = 1.0F;
					this.scaleDirection = !this.scaleDirection;
				}else{
					this.pulseScale += 0.025F;
				}
			}else{
				if(this.pulseScale - 0.025F < 0.6F){
					this.pulseScale = 0.6F;
					this.scaleDirection = !this.scaleDirection;
				}else{
					this.pulseScale -= 0.025F;
				}
			}
			// Turns the halo 10 degrees per draw, a full turn every 36 draws.
			this.spin = 10 + this.spin;
			this.spin %= 360F;
			// posY is the frame's top edge; lifting the halo by half its scaled height minus half
			// the frame height puts the two centres on one level.
			float adjY = posY - (this.halo.getHeight() * this.pulseScale / 2 - this.currentFrame.getHeight() / 2);
			this.matrix.setScale(this.pulseScale, this.pulseScale);
			// preRotate turns the bitmap about its own centre before the scale applies, and
			// postTranslate then centres the scaled halo on x.
			this.matrix.preRotate(this.spin, this.halo.getWidth() / 2, this.halo.getHeight() / 2);
			this.matrix.postTranslate(this.x - this.halo.getWidth() * this.pulseScale / 2, adjY);
			canvas.drawBitmap(this.halo, this.matrix, null);
		}
	}
	
	/**
	 * 开始跳
	 */
	public final boolean tryJump(){
		//只有在爬的时候能开始跳
		if((this.state == PlayerState.Climb) || (this.state == PlayerState.TransDeermanClimb)){
			// Only climbing states can jump. The jump heads for the opposite wall and records the
			// start values that updateArc and settleOnGround measure from.
			if(this.state == PlayerState.Climb)
				this.state = PlayerState.Jump;
			else
				this.state = PlayerState.TransDeermanJump;
			this.facingRight = !this.facingRight;
			this.startY = y;
			this.startX = x;
			this.stateStartTime = this.game.getElapsed();
			this.groundOffset = this.game.getDistance();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 *  取得碰撞范围
	 */
	public final void getRect(RectF outRect) {
		// The box is in world coordinates, with top above bottom; a missing frame or a gone player
		// yields all -1.
		if(this.currentFrame == null || this.gone){
			outRect.top = outRect.bottom = -1;
			outRect.left = outRect.right = -1;
			return;
		}
		// Branches are tried in order and the first match wins, so climbing while facing right
		// always takes this box, trimmed 8 on the right and 10 off the bottom, whatever the mode.
		if((this.state == PlayerState.Climb) && this.facingRight){
			outRect.left = this.x - this.currentFrame.getWidth() / 2;
			outRect.right = this.x + this.currentFrame.getWidth() / 2 - 8;
			outRect.top = this.y + this.currentFrame.getHeight() / 2;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 10;
		} else if(this.game.getMode() == GameMode.Christmas && !this.game.isHudBusy() && this.active
				&& this.state == PlayerState.Climb){
			if(this.facingRight){
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 12;
				outRect.right = this.x + this.currentFrame.getWidth() / 2;
			}else{
				outRect.left = this.x - this.currentFrame.getWidth() / 2;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 12;
			}
			outRect.top = this.y + this.currentFrame.getHeight() / 2;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2;
		} else if(this.game.getMode() == GameMode.Christmas && !this.game.isHudBusy() && this.active
				&& this.state == PlayerState.Jump){
				// Christmas jump frames get a 7-unit inset on every side.
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 7;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 7;
				outRect.top = this.y + this.currentFrame.getHeight() / 2 - 7;
				outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 7;
		} else if ((this.state == PlayerState.Climb) && !this.facingRight){
			outRect.left = this.x - this.currentFrame.getWidth() / 2 + 8;
			outRect.right = this.x + this.currentFrame.getWidth() / 2;
			outRect.top = this.y + this.currentFrame.getHeight() / 2;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 10;
		} else if(this.currentFrame == this.jumpAnim.getFrame(0)){
			if(this.facingRight){
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 5 - 1;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 11 + 4 + 1;
			}else{
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 11 - 4 - 1;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 5 + 1;
			}
			outRect.top = this.y + this.currentFrame.getHeight() / 2 + 1;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 4 - 1;
		} else if(this.currentFrame == this.jumpAnim.getFrame(1)){
			if(this.facingRight){
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 4 - 1;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 7 + 1;
			}else{
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 7 - 1;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 4 + 1;
			}
			outRect.top = this.y + this.currentFrame.getHeight() / 2 - 10 + 4 + 1;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 5 - 1;
		} else if(this.currentFrame == this.jumpAnim.getFrame(2)){
			if(this.facingRight){
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 9 - 3;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 5 + 2;
			}else{
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 5 - 2;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 9 + 3;
			}
			outRect.top = this.y + this.currentFrame.getHeight() / 2 - 7 + 4;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 2 - 1;
		} else if(this.currentFrame == this.jumpAnim.getFrame(3)){
			if(this.facingRight){
				outRect.left = this.x - this.currentFrame.getWidth() / 2 + 9 - 5;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 + 1;
			}else{
				outRect.left = this.x - this.currentFrame.getWidth() / 2 - 1;
				outRect.right = this.x + this.currentFrame.getWidth() / 2 - 9 + 5;
			}
			outRect.top = this.y + this.currentFrame.getHeight() / 2 + 1;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 7 - 3;
		}else if (this.state == PlayerState.TransStoneman){
			outRect.left = this.x - this.currentFrame.getWidth() / 2;
			outRect.right = this.x + this.currentFrame.getWidth() / 2;
			outRect.top = this.y + this.currentFrame.getHeight() / 2 - 3;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2 + 14;
		}else if(this.state == PlayerState.TransCandyman
				|| this.state == PlayerState.TransSnowballman){
			// The candyman and snowballman transforms take their collision box from the engine
			// HUD.
			game.setHudBounds(outRect);
		}else{
			outRect.left = this.x - this.currentFrame.getWidth() / 2;
			outRect.right = this.x + this.currentFrame.getWidth() / 2;
			outRect.top = this.y + this.currentFrame.getHeight() / 2;
			outRect.bottom = this.y - this.currentFrame.getHeight() / 2;
		}
	}

	/**
	 * 显示
	 */
	public final void activate() {
		this.active = true;
		// Restarts the City halo at full size and unrotated, shrinking first.
		this.pulseScale = 1.0F;
		this.spin = 0.0F;
		this.scaleDirection = false;
	}
	
	public final void deactivate() {
		this.active = false;
	}
	
	/**
	 * gone
	 */
	public final void markGone() {
		this.gone = true;
	}
	
	public final PlayerState getState() {
		return this.state;
	}
	
	public final float getX() {
		return this.x;
	}

	public final float getY() {
		return this.y;
	}

	public final void setState(PlayerState state) {
		this.state = state;
	}

	public final void setFrame(Bitmap bmp) {
		this.currentFrame = bmp;
	}

	public final void setY(float newY) {
		this.y = newY;
	}
	
	public final boolean isActive(){
		return this.active;
	}
	
	public final Bitmap getFrame(){
		return this.currentFrame;
	}
	
	public final boolean isGone() {
		return this.gone;
	}

	public final boolean isFacingRight(){
		return this.facingRight;
	}
	
	public final boolean isFlashing() {
		return this.flashing;
	}

	public final void setFacingRight(boolean b) {
		this.facingRight = b;
	}
}
