package com.dalravel.app.game;

import android.view.View;

/**
 * Toggles the pause state; it does not force a resume.
 */
final class ResumeClickListener implements View.OnClickListener {
   final GameActivity activity;

   ResumeClickListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      GameActivity.togglePause(this.activity);
   }
}
