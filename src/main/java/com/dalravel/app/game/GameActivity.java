/*
 * Runs one game session as a full-screen activity. onCreate resolves the mode from intent extras
 * and builds a GameEngine that receives a GameHandler bound to this activity. It then attaches the
 * engine to the BasicGameView, sets up sound and registers resource classes for the mode. The
 * static helpers take the activity as an argument and change its pause, end and dialog state from
 * outside; restartInChristmas starts a fresh instance and finishes this one. Touches and D-pad
 * keys request jumps, the back key toggles an exit dialog, and the pause panel is built on the
 * first pause.
 */
package com.dalravel.app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.score.api.ScoreListener;
import com.score.api.ScoreManager;
import com.elletor.xdrqjb.CoverActivity;
import com.elletor.xdrqjb.Prefs;
import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.data.Dimens;
import com.elletor.xdrqjb.data.ChristmasFrames;
import com.elletor.xdrqjb.data.ScoreSprites;
import com.elletor.xdrqjb.data.CityFrames;
import com.elletor.xdrqjb.basic.BasicGameView;
import com.elletor.xdrqjb.basic.BitmapLoader;
import com.elletor.xdrqjb.basic.audio.SoundController;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.audio.SoundFactory;

import java.io.IOException;

public class GameActivity extends Activity implements ScoreListener
{
	GameEngine engine;
	/**
	 * Set by markGameEnded and restartInChristmas. Once it is true, onPause shows no pause panel
	 * and onDestroy leaves ResourceLoader running.
	 */
	boolean gameEnded;
	GameMode mode;
	boolean modeTwo;
	long levelScore;
	View pausePanel;
	private ImageView tvWave;
	AnimationDrawable pauseAnimation;
	boolean exitDialogShown, wasPaused;
	private boolean hasHighScore;

	/**
	 * Static so that playSound works without an instance. Each onCreate replaces it with a new
	 * controller, so every instance uses the latest one, and playSound needs some onCreate to have
	 * run first.
	 */
	static SoundController sound;

	public static void playSound(SoundEffect effect) {
		sound.playEffect(effect);
	}

	static void markGameEnded(GameActivity activity) {
		activity.gameEnded = true;
	}

	// Restarts the activity in Christmas mode, carrying over the score from the message.
	static void restartInChristmas(GameActivity activity, Message message) {
		activity.mode = GameMode.Christmas;
		// Set before finish so that this instance's onDestroy does not call ResourceLoader.cancel.
		activity.gameEnded = true;
		// message.obj must hold a Long; any other type fails the cast, and null fails on unboxing.
		activity.levelScore = (Long) message.obj;
		Intent intent = new Intent(activity, GameActivity.class);
		intent.putExtra("game_mode", activity.mode);
		intent.putExtra("levelscore", activity.levelScore);
		// game_mode2 true sends the new instance down the mode-two branch of onCreate, which forces
		// Christmas and reads levelscore.
		intent.putExtra("game_mode2", true);
		intent.putExtra("hassethighscore", activity.engine.isRecorded());
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Pauses the engine first, then the sound, then shows the panel.
	 */
	static void pauseGame(GameActivity activity) {
		activity.engine.pause();
		sound.pause();
		activity.showPausePanel();
	}

	static void resumeGame(GameActivity activity) {
		activity.engine.resume();
		activity.playBackgroundMusic();
		// Only showPausePanel sets pauseAnimation, so null means the panel was never shown and
		// there is nothing to hide.
		if (activity.pauseAnimation != null) {
			activity.pauseAnimation.setVisible(false, false);
			activity.pausePanel.setVisibility(View.GONE);
		}
	}

	static void clearExitDialog(GameActivity activity) {
		activity.exitDialogShown = false;
	}

	/**
	 * The jump sound plays only when the engine accepts the jump.
	 */
	private void triggerJump() {
		if (this.engine.tryJump()) {
			playSound(SoundEffect.Jump);
		}
	}

	final void playBackgroundMusic() {
		// City plays one track and every other mode plays the other.
		if (mode == GameMode.City) {
			sound.playBackground("background.ogg");
		} else {
			sound.playBackground("c__background.ogg");
		}
	}

	final void saveHighScore()
	{
		long scoreLong = engine.getScore();
		// The best score is kept per mode and mode-two flag, and only overwritten when larger.
		if (Prefs.getScore(this, mode, modeTwo) < scoreLong) {
			Prefs.saveScore(this, scoreLong, mode, modeTwo);

		}

	}

	final void showPausePanel() {
		// Runs on the first call only, because a ViewStub can be inflated a single time. The TV
		// image is read through CoverActivity.openDecryptedAsset; on IOException the trace is
		// printed and that area gets no background.
		if (pausePanel == null){
			pausePanel = findViewById(R.id.paused_pannel);

			View tView = ((ViewStub) findViewById(R.id.bg_tv_stub)).inflate();
			tvWave = (ImageView) tView.findViewById(R.id.bt_tv_wave);
			View tImg = tView.findViewById(R.id.ad_area);
			try {
				tImg.setBackgroundDrawable(Drawable.createFromStream(CoverActivity.openDecryptedAsset(getAssets(), "tv.png"), null));
			}catch (IOException e){
				e.printStackTrace();
 			}
		}

		pausePanel.setVisibility(View.VISIBLE);

		// The animation is built and attached once. setVisible(true, true) then restarts it from
		// its first frame on every pause.
		if(pauseAnimation == null){
			pauseAnimation = AnimationBuilder.buildAnimation(getResources());
			tvWave.setBackgroundDrawable(pauseAnimation);
		}

		pauseAnimation.setVisible(true, true);
	}

	/**
	 * Created with this activity and passed to the GameEngine in onCreate.
	 */
	private Handler handler = new GameHandler(this);
	private BasicGameView gameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreManager.attach(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game);
		ScoreManager.configure(this, "NINJA");
		ScoreManager.attach(this);
		ScoreManager.start();

		this.hasHighScore = false;

		// Dimens.designWidth is a static field, and here it takes the display's height.
		Dimens.designWidth = getWindowManager().getDefaultDisplay().getHeight();
		this.levelScore = 0L;

		Intent intent = getIntent();
		this.mode = ((GameMode)intent.getSerializableExtra("game_mode"));
		this.modeTwo = intent.getBooleanExtra("game_mode2", false);
		this.hasHighScore = intent.getBooleanExtra("hassethighscore", false);     //检查最高分是否存在

		// With no mode extra, the game starts City in mode two. A non-City mode-two start becomes
		// Christmas and carries the previous score. A non-City start without the mode-two flag keeps
		// its mode and starts from 0.
		if (this.mode == null) {
			this.mode = GameMode.City;
			this.modeTwo = true;
		} else if ((this.mode != GameMode.City) && (this.modeTwo)) {
			this.mode = GameMode.Christmas;
			this.levelScore = intent.getLongExtra("levelscore", 0L);
		}

		this.gameView = ((BasicGameView)findViewById(R.id.game_area));
		// Built only after the mode, the mode-two flag and levelScore have their final values.
		this.engine = new GameEngine(this, this.handler, this.mode, this.modeTwo, this.levelScore, this.hasHighScore);

		this.gameView.setScene(this.engine);

		View stopIcon = findViewById(R.id.game_stop_icon);
		stopIcon.setOnClickListener(new ResumeClickListener(this));
		try {
			stopIcon.setBackgroundDrawable(Drawable.createFromStream(CoverActivity.openDecryptedAsset(getAssets(), "game_stop_icon.png"), null));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		View resumeButton = findViewById(R.id.btn_resume);
		resumeButton.setOnClickListener(new RetryClickListener(this));
		try {
			resumeButton.setBackgroundDrawable(Drawable.createFromStream(CoverActivity.openDecryptedAsset(getAssets(), "btn_resume.png"), null));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Created before playBackgroundMusic, which uses it.
		sound = SoundFactory.create(this);
		playBackgroundMusic();

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Each named mode registers the other mode's frames for recycling and removal, and its own
		// frames for adding. A mode that is neither registers only ScoreSprites.
		if (mode == GameMode.City) {
			// 城市模式的时候，装入资源
			BitmapLoader.registerRecycler(ChristmasFrames.class);
			ResourceLoader.registerRemoveListener(ChristmasFrames.class);
			ResourceLoader.registerAddListener(CityFrames.class);
		} else if (mode == GameMode.Christmas) {
			BitmapLoader.registerRecycler(CityFrames.class);
			ResourceLoader.registerRemoveListener(CityFrames.class);
			ResourceLoader.registerAddListener(ChristmasFrames.class);
		}

		ResourceLoader.registerAddListener(ScoreSprites.class);

		System.err.println("onCreate finish");

	}

	public void onDestroy()
	{
		super.onDestroy();
		// A game that ended has handed on: the game of the next level may be loading already.
		if (!this.gameEnded)
			ResourceLoader.cancel();
	}

	/**
	 * Returns true for the D-pad and back keys, which are handled here; other keys get the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean res = true;
		 switch(keyCode){
		 case KeyEvent.KEYCODE_DPAD_UP:
		 case KeyEvent.KEYCODE_DPAD_DOWN:
		 case KeyEvent.KEYCODE_DPAD_LEFT:
		 case KeyEvent.KEYCODE_DPAD_RIGHT:
		 case KeyEvent.KEYCODE_DPAD_CENTER:
			 triggerJump();
			 break;
		 case KeyEvent.KEYCODE_BACK:
			 // A second back press while the dialog is up saves the high score and finishes.
			 if (exitDialogShown) {
				 saveHighScore();
				 finish();
			 } else {
				 // Records whether the game was already paused before the dialog appeared; only a
				 // running game is paused here.
				 wasPaused = engine.isPaused();
				 if (!wasPaused) {
					 sound.pause();
					 engine.pause();
				 }
				 new AlertDialog.Builder(this)
				 .setTitle(R.string.app_name)
				 .setIcon(R.drawable.icon)
				 .setMessage(R.string.exit_confirm_msg)
				 .setPositiveButton(android.R.string.ok, new FinishClickListener(this))
				 .setNegativeButton(android.R.string.cancel, new ContinueClickListener(this))
				 .setOnCancelListener(new FinishCancelListener(this))
				 .show();
			 }
			 // Flips on every back press: false to true when the dialog opens, and true to false
			 // when the activity finishes.
			 exitDialogShown = !exitDialogShown;
			 break;

		 default:
		 {
			 res = super.onKeyDown(keyCode, event);
		 }
		 }

		 return res;
	}

	/**
	 * Sound and engine are paused on every pause. The panel is not shown once the game has ended
	 * or while the exit dialog is up.
	 */
	public void onPause() {
		super.onPause();
		sound.pause();
		if (!this.engine.isPaused())
			this.engine.pause();
		if ((!this.gameEnded) && (!this.exitDialogShown))
			showPausePanel();
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * Only ACTION_DOWN triggers a jump, so there is one jump per touch; every touch event is
	 * reported as consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			this.triggerJump();
		}
		return true;
		
	}
}
