package com.elletor.xdrqjb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalravel.app.game.AnimationBuilder;
import com.dalravel.app.game.GameActivity;
import com.dalravel.app.game.GameMode;

/**
 * Prints the score of the game that ended digit by digit, then the best score of its mode, and
 * offers a retry in the same mode.
 */
public class GameOverActivity extends Activity implements View.OnClickListener {
	private GameMode gameMode;
	private boolean modeTwo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.gameover);

		Intent intent = getIntent();
		long score = intent.getLongExtra("score", 0L);
		this.gameMode = (GameMode) intent.getSerializableExtra("game_mode");
		this.modeTwo = intent.getBooleanExtra("game_mode2", false);

		Handler handler = new Handler();
		((GameOverScore) findViewById(R.id.game_over_score)).showScore(score, handler,
				new ScoreRunnable(this, score));
		((GameOverScore) findViewById(R.id.game_over_best)).showScore(
				Prefs.getScore(this, gameMode, modeTwo), handler, new NoopRunnable(this));

		AnimationDrawable wave = AnimationBuilder.buildAnimation(getResources());
		((ImageView) findViewById(R.id.game_over_wave)).setBackgroundDrawable(wave);
		// An animation starts only once its view is attached, so the start is posted.
		handler.post(new AnimationStarter(this, wave));

		findViewById(R.id.btn_retry).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		// Mode two always starts again from City, which GameActivity does when no mode is given.
		if (!modeTwo) {
			intent.putExtra("game_mode", gameMode);
		}
		startActivity(intent);
		finish();
	}
}
