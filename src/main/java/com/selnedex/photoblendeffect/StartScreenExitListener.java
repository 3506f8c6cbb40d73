/*
 * Closes StartScreen's exit dialog if it is showing and clears the rate button's animation, then
 * finishes the screen in every case, so the tap always leaves it.
 */
package com.selnedex.photoblendeffect;

import android.app.Dialog;
import android.view.View;

class StartScreenExitListener implements View.OnClickListener {
	final StartScreen activity;

	StartScreenExitListener(StartScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog exitDialog = activity.exitDialog;
		if (exitDialog != null && exitDialog.isShowing()) {
			activity.exitDialog.dismiss();
			if (activity.rateButton.getAnimation() != null) {
				activity.rateButton.setAnimation(null);
			}

		}

		activity.finish();
	}
}
