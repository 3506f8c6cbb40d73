/*
 * Closes StartScreen's app dialog when it exists and is showing; otherwise the tap is ignored and
 * the screen stays as it is.
 */
package com.selnedex.photoblendeffect;

import android.app.Dialog;
import android.view.View;

class StartScreenDismissListener implements View.OnClickListener {
	final StartScreen activity;

	StartScreenDismissListener(StartScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog appDialog = activity.appDialog;
		if (appDialog != null && appDialog.isShowing()) {
			activity.appDialog.dismiss();
		}

	}
}
