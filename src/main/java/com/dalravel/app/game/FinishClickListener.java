package com.dalravel.app.game;

import android.content.DialogInterface;

/**
 * Any dialog button saves the best score and closes the activity; which is ignored.
 */
final class FinishClickListener implements DialogInterface.OnClickListener {
   final GameActivity activity;

   FinishClickListener(GameActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.saveHighScore();
      this.activity.finish();
   }
}
