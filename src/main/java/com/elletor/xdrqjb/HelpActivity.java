/*
 * Full-screen help page that closes on the back key or on any touch down. When opened with
 * forward_to_game set, it reads the game mode from the intent and, on closing, starts GameActivity
 * with that mode before finishing; otherwise it only finishes. It records that help has been shown
 * as soon as it is created, which makes ModeClickListener send later plays straight to the game.
 * The background picture is the help.jpg asset opened through CoverActivity.openDecryptedAsset.
 */
package com.elletor.xdrqjb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalravel.app.game.GameActivity;
import com.dalravel.app.game.GameMode;

import java.io.IOException;
import java.io.InputStream;

public class HelpActivity extends Activity {
	// 看完帮助后是否进入游戏
	private boolean forwardToGame;

	// 到游戏主界面
	private void proceedToGame() {
		if (this.forwardToGame) {
			Intent intent = new Intent(this, GameActivity.class);
			// gameMode stays null for mode two, which ModeClickListener launches without a
			// game_mode extra, so GameActivity then gets no mode either.
			if (gameMode != null)
				intent.putExtra("game_mode", gameMode);
			startActivity(intent);
		}
		// Finishing in both branches takes the help page off the back stack, so backing out of the
		// game does not land here.
		finish();
	}

	private GameMode gameMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform rejects the feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Recorded on create, before the page is dismissed.
		Prefs.markHelpShown(this);

		Intent intent = getIntent();
		this.forwardToGame = intent.getBooleanExtra("forward_to_game", false);
		if (forwardToGame)
			gameMode = (GameMode) intent.getSerializableExtra("game_mode");

		this.setContentView(R.layout.help);
		View view = findViewById(R.id.cover_share);
		// try-with-resources closes the asset stream; if opening fails the trace is printed and
		// the view keeps its layout background.
		try (InputStream stream = CoverActivity.openDecryptedAsset(getAssets(), "help.jpg")) {
			view.setBackgroundDrawable(Drawable.createFromStream(stream, null));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.proceedToGame();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// A press anywhere dismisses the page; other actions go to the default handling.
		case MotionEvent.ACTION_DOWN:
			this.proceedToGame();
			return true;
		}

		return super.onTouchEvent(event);
	}
}
