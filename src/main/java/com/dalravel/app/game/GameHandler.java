/*
 * Main-thread handler that turns loader and engine messages into UI work. It hides the loading
 * view, plays a sound, switches level, or moves to the game-over screen.
 */
package com.dalravel.app.game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elletor.xdrqjb.GameOverActivity;
import com.elletor.xdrqjb.R;
import com.elletor.xdrqjb.basic.audio.SoundEffect;

final class GameHandler extends Handler {
    final GameActivity activity;

    GameHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case R.id.msg_init_completed:
                // LoadThread sends this message after the init task and bitmap preloading are
                // done.
                this.activity.findViewById(R.id.game_loadingview).setVisibility(View.GONE);
                break;
            case R.id.msg_play_sound:
                // obj must be a SoundEffect here, or the cast fails.
                SoundEffect effect = (SoundEffect) message.obj;
                GameActivity.sound.playEffect(effect);
                break;
            case R.id.msg_change_level:
                GameActivity.restartInChristmas(this.activity, message);
                break;
            case R.id.msg_game_over:
                // The game-over message from GameEngine.gameOver carries the score as a Long in
                // obj. That score, the mode-two flag and the mode travel to the game-over activity
                // before this one finishes.
                GameActivity.markGameEnded(this.activity);
                Intent intent = new Intent(this.activity, GameOverActivity.class);
                this.activity.saveHighScore();
                intent.putExtra("score", ((Long) message.obj).longValue());
                intent.putExtra("game_mode2", this.activity.modeTwo);
                intent.putExtra("game_mode", this.activity.mode);
                this.activity.startActivity(intent);
                this.activity.finish();
        }

    }
}
