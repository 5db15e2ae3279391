package com.elletor.xdrqjb;

import android.view.View;

import com.score.api.ScoreApi;
import com.elletor.xdrqjb.basic.audio.SoundEffect;
import com.elletor.xdrqjb.basic.audio.SoundFactory;

/**
 * Handles the cover-screen buttons. Every click plays the button sound first.
 */
final class CoverClickListener implements View.OnClickListener {
	final CoverActivity activity;

	CoverClickListener(CoverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SoundFactory.create(activity).playEffect(SoundEffect.BtnClick);

		// Ids not listed here get only the click sound.
		switch (view.getId()) {
		case R.id.music:
			CoverActivity.access$000(activity);
			break;
		// 开始游戏
		case R.id.game_start:
			CoverActivity.access$100(activity);
			break;
		// 游戏积分排行
		case R.id.game_score:
			ScoreApi.showRanking();
			break;
		// 游戏帮助
		case R.id.game_help:
			CoverActivity.access$200(activity);
			break;
		// 获取更多游戏
		case R.id.game_getmore:
			ScoreApi.showMoreGames();
			break;
		}
	}
}
