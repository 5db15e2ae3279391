package com.dalravel.app.game;

import android.view.View;

/**
 * Pauses the game and shows the pause panel; the resume button goes on.
 */
final class ResumeClickListener implements View.OnClickListener {
   final GameActivity activity;

   ResumeClickListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GameActivity.pauseGame(this.activity);
   }
}
