/*
 * Handler callback that reveals StartScreen's dialog ad bar when a message with what 123 arrives.
 * Every message returns false, matched or not, so the Handler's own handleMessage still runs.
 */
package com.selnedex.photoblendeffect;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StartScreenSecondViewShowHandler implements  Handler.Callback{
	final StartScreen activity;

	StartScreenSecondViewShowHandler(StartScreen activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if( msg.what == 123)
		{
			activity.dialogAdBar.setVisibility(View.VISIBLE);
			
		}
		return false;
	}

}
