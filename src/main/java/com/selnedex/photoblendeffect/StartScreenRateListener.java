/*
 * Closes the exit dialog the same way the other StartScreen listeners do, then opens this app's
 * store page, built from getPackageName().
 */
package com.selnedex.photoblendeffect;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class StartScreenRateListener implements View.OnClickListener {
	final StartScreen activity;

	StartScreenRateListener(StartScreen activity) {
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

		// The market: scheme is tried first; if no activity handles it, ActivityNotFoundException
		// leads to the same page by web URL.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException anfe) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ activity.getPackageName()));
			activity.startActivity(intent);
		}

	}
}
