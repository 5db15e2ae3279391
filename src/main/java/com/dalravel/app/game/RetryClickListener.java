/*
 * Button handler that resumes the game through GameActivity.resumeGame, whichever view was
 * clicked.
 */
package com.dalravel.app.game;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
   final GameActivity activity;

   RetryClickListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GameActivity.resumeGame(this.activity);
   }
}
