/*
 * Clears the exit dialog through the activity, then resumes the game only when the activity's
 * wasPaused flag is false.
 */
package com.dalravel.app.game;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {
   final GameActivity activity;

   ContinueClickListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      GameActivity.clearExitDialog(this.activity);
      if (!this.activity.wasPaused) {
         GameActivity.resumeGame(this.activity);
      }
   }
}
