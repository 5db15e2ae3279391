/*
 * Routes taps on the cover screen's buttons by view id. The button-click effect plays first on
 * every tap, even for an id that matches no case. Music, start and help call back into the owning
 * CoverActivity, while ranking and more-games go straight to ScoreApi.
 */
package com.elletor.xdrqjb;

import android.view.View;

import com.score.api.ScoreApi;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.audio.SoundFactory;

final class CoverClickListener implements View.OnClickListener {
	final CoverActivity activity;

	CoverClickListener(CoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SoundFactory.create(activity).playEffect(SoundEffect.BtnClick);

		switch (view.getId()) {
		case R.id.music:
			activity.toggleMusic();
			break;
		// 开始游戏
		case R.id.game_start:
			activity.openModeScreen();
			break;
		// 游戏积分排行
		case R.id.game_score:
			ScoreApi.showRanking();
			break;
		// 游戏帮助
		case R.id.game_help:
			activity.openHelp();
			break;
		// 获取更多游戏
		case R.id.game_getmore:
			ScoreApi.showMoreGames();
			break;
		}
	}
}
