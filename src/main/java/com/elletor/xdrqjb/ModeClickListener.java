/*
 * Starts a game from the mode-selection buttons after playing the click effect. Each button goes
 * straight to GameActivity once help has been shown. Otherwise it goes to HelpActivity with
 * forward_to_game set, so the help page launches the game when it closes. The city and Christmas
 * buttons attach their GameMode as game_mode; the mode2 button attaches none.
 */
package com.elletor.xdrqjb;

import android.content.Intent;
import android.view.View;

import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.audio.SoundFactory;
import com.dalravel.app.game.GameActivity;
import com.dalravel.app.game.GameMode;

final class ModeClickListener implements View.OnClickListener {
	final SelectModeActivity activity;

	ModeClickListener(SelectModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SoundFactory.create(activity).playEffect(SoundEffect.BtnClick);
		Intent intent;
		switch (view.getId()) {
		case R.id.mode1_city:
			if (Prefs.isHelpShown(activity)) {
				intent = new Intent(activity, GameActivity.class);
			} else {
				intent = new Intent(activity, HelpActivity.class);
				intent.putExtra("forward_to_game", true);
			}
			// Added after the target is chosen so it reaches either activity; HelpActivity reads
			// it only because forward_to_game is set, then copies it into its GameActivity intent.
			intent.putExtra("game_mode", GameMode.City);
			activity.startActivity(intent);
			break;
		case R.id.mode1_christmas:
			if (Prefs.isHelpShown(activity)) {
				intent = new Intent(activity, GameActivity.class);
			} else {
				intent = new Intent(activity, HelpActivity.class);
				intent.putExtra("forward_to_game", true);
			}
			intent.putExtra("game_mode", GameMode.Christmas);
			activity.startActivity(intent);
			break;
		case R.id.mode2:
			if (Prefs.isHelpShown(activity)) {
				intent = new Intent(activity, GameActivity.class);
			} else {
				intent = new Intent(activity, HelpActivity.class);
				intent.putExtra("forward_to_game", true);
			}
			// With no game_mode extra, GameActivity receives no mode on either path.
			activity.startActivity(intent);
			break;
		}
	}
}
