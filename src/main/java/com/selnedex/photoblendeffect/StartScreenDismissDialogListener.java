/*
 * Closes StartScreen's exit dialog when it exists and is showing, and clears any animation left on
 * the rate button; if the dialog is absent or hidden, the tap does nothing.
 */
package com.selnedex.photoblendeffect;

import android.app.Dialog;
import android.view.View;

class StartScreenDismissDialogListener implements View.OnClickListener {
	final StartScreen activity;

	StartScreenDismissDialogListener(StartScreen activity) {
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

	}
}
