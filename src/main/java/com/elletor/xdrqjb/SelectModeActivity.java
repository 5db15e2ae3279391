/*
 * Full-screen page, kept awake, with three game-mode buttons: city, Christmas and mode two. Each
 * button gets the shared ModeClickListener and a background decoded from its own asset picture,
 * opened through CoverActivity.openDecryptedAsset. A failed open is printed and leaves that
 * button's layout background in place, and the remaining buttons still load.
 */
package com.elletor.xdrqjb;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

public class SelectModeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, or the window rejects the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// setFlags only changes the bits in its mask, so this second call adds keep-screen-on
		// without clearing the fullscreen flag set just above.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.selectmode);
		View view = findViewById(R.id.mode1_city);
		view.setOnClickListener(modeClickListener);
		try {
			view.setBackgroundDrawable(Drawable.createFromStream(
					CoverActivity.openDecryptedAsset(getAssets(),
							"mode1_levelcity_default.jpg"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}

		view = findViewById(R.id.mode1_christmas);
		view.setOnClickListener(modeClickListener);
		try {
			view.setBackgroundDrawable(Drawable.createFromStream(
					CoverActivity.openDecryptedAsset(getAssets(),
							"mode1_levelchr_default.JPG"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}

		view = findViewById(R.id.mode2);
		view.setOnClickListener(modeClickListener);
		try {
			view.setBackgroundDrawable(Drawable
					.createFromStream(CoverActivity.openDecryptedAsset(
							getAssets(), "mode2_default.jpg"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during construction, before onCreate runs, so the listener exists when the three views
	 * are wired.
	 */
	private View.OnClickListener modeClickListener = new ModeClickListener(this);
}
