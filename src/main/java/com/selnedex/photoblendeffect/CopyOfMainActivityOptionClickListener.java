/*
 * Handles taps on CopyOfMainActivity's blend thumbnails. With a network connection it hides the
 * offline notice, switches the frame source to the tapped item, calls showFrames and highlights
 * that thumb. Without a connection it shows the notice and leaves the selection unchanged.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

class CopyOfMainActivityOptionClickListener implements View.OnClickListener {
	final CopyOfMainActivity activity;

	CopyOfMainActivityOptionClickListener(CopyOfMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		if(activity.config.isNetworkConnected(activity.getApplicationContext()))
		{
			activity.internetText.setVisibility(View.GONE);
		// Visits every blend item so that each thumb frame except the tapped one loses its
		// highlight. thumbImages and thumbFrames must hold at least blendItems.size() entries.
		for (int i = 0; i < activity.config.blendItems.size(); i++) {
			if (view == activity.thumbImages[i]) {
				// Re-tapping the selected thumb skips showFrames. Only the highlights are
				// redrawn.
				if (activity.selectedThumbIndex != i) {
					activity.selectedThumbIndex = i;
					activity.frameSource = activity.config.blendItems.get(i);
					CopyOfMainActivity.showFrames(activity);
				}
				activity.thumbFrames[i].setBackgroundResource(R.drawable.button_selected);

			} else {
				activity.thumbFrames[i].setBackgroundResource(0);
			}

		}
		}
		else
		{
			activity.internetText.setVisibility(View.VISIBLE);
		}

	}
}
