/*
 * Cancelling the dialog saves the high score before finishing the activity, so the score is stored
 * before the screen closes.
 */
package com.dalravel.app.game;

import android.content.DialogInterface;

final class FinishCancelListener implements DialogInterface.OnCancelListener {
   final GameActivity activity;

   FinishCancelListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.activity.saveHighScore();
      this.activity.finish();
   }
}
