package com.elletor.xdrqjb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.score.api.ScoreManager;
import com.elletor.xdrqjb.basic.BitmapLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: music switch, start, ranking, help and more games. Its options menu opens the
 * options screen.
 */
public class CoverActivity extends Activity {

	/**
	 * Opens the named asset. The assets are stored as they are, so nothing is decoded.
	 */
	public static InputStream openDecryptedAsset(AssetManager assets, String name) throws IOException {
		return assets.open(name);
	}

	// Switches the music setting and shows it on the button.
	void toggleMusic() {
		Prefs.setMusicOn(this, !Prefs.isMusicOn(this));
		showMusicSetting();
	}

	// Goes on to the mode screen.
	void openModeScreen() {
		startActivity(new Intent(this, SelectModeActivity.class));
	}

	// Shows help; it closes back to the cover.
	void openHelp() {
		startActivity(new Intent(this, HelpActivity.class));
	}

	private View musicButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(R.layout.cover);
		View.OnClickListener listener = new CoverClickListener(this);
		int[] buttons = { R.id.music, R.id.game_start, R.id.game_score, R.id.game_help, R.id.game_getmore };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(listener);
		}
		musicButton = findViewById(R.id.music);
	}

	private void showMusicSetting() {
		int image = Prefs.isMusicOn(this) ? R.drawable.music_on : R.drawable.music_off;
		musicButton.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapLoader.getBitmap(getResources(), image)));
	}

	@Override
	public void onResume() {
		super.onResume();
		ScoreManager.attach(this);
		// Also after the options screen, which may have changed the setting.
		showMusicSetting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.options);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, OptionActivity.class));
		return true;
	}
}
