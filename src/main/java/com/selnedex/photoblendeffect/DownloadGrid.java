/*
 * Lists the saved images from the Pictures/Photo Blend folder in a grid. onCreate sizes the
 * header, back button and texts from the shared AdManager design sizes and attaches a banner whose
 * listener is handed uiHandler. It then refills the shared imagePaths list, reverses the listing
 * order and chooses between the grid and a no-data message. GridAdapter serves one cell per path,
 * loads each file with Picasso and opens the detail screen on tap. Full-screen ads are attempted
 * on entry, on leaving, and through tickAd once the shared counter passes its interval.
 */
package com.selnedex.photoblendeffect;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Collections;

public class DownloadGrid extends Activity implements View.OnClickListener {
 FrameLayout topFrame;
 ImageView backButton;
 TextView titleText, noDataText;
 FrameLayout	adBar;
 GridView gridView;
 GridAdapter adapter;
 FrameLayout startFrame;
 /**
  * Public and static, so it can be reached without an instance; each onCreate replaces it with a
  * new handler whose callback is GridUpdateHandler.
  */
 public static Handler uiHandler;
  
 
 /**
  * Shared instance; the imagePaths filled here is the same list the detail screen reads by index.
  */
 AdManager adManager = AdManager.getInstance();
 @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.download_grid);
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 topFrame = (FrameLayout)findViewById(R.id.top_frame);
	 backButton = (ImageView)findViewById(R.id.back);
	 titleText = (TextView)findViewById(R.id.top_text);
	 noDataText = (TextView)findViewById(R.id.no_data);
	 adBar = (FrameLayout)findViewById(R.id.ad_bar);
	 gridView = (GridView)findViewById(R.id.gridView);
	 startFrame = (FrameLayout)findViewById(R.id.start_frame);
	 // 100 units of a 1280-tall design: 100 px at designHeight 1280, 150 px at 1920.
	 int topFrameHeight = 100*adManager.designHeight/1280;
		LinearLayout.LayoutParams topparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, topFrameHeight);
		topFrame.setLayoutParams(topparam);
		int buttonSize = 80*adManager.designHeight/1280;
		FrameLayout.LayoutParams backparam = new FrameLayout.LayoutParams(buttonSize,buttonSize,Gravity.LEFT| Gravity.CENTER_VERTICAL );
		backButton.setLayoutParams(backparam);
		gridView.setVerticalSpacing(6*adManager.designHeight/1280);
		// Raw pixel size scaled by width: 45 at designWidth 720, and 67 at 1080 (48600/720 = 67.5,
		// truncated).
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*adManager.designWidth/720);
		noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45*adManager.designWidth/720);
		backButton.setOnClickListener(this);
		gridView.setOnTouchListener(new GridTouchListener(this));
		// The bar starts hidden; the banner's AdLoadListener is given uiHandler.
		adBar.setVisibility(View.GONE);
		Handler.Callback callback = new GridUpdateHandler(this);
		uiHandler = new Handler(callback);
		
		AdView adView = new AdView(this);
		adView.setAdUnitId(this.getResources()
				.getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdLoadListener(this, uiHandler));
		adBar.addView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder()
				.build());
		// Cleared before the scan so that revisiting this screen does not duplicate entries.
		adManager.imagePaths.clear();
				String localPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+File.separator+"Photo Blend";
				File dir = new File(localPath);
				// A missing folder, a plain file or a failed listing leaves the list empty, which
				// shows the no-data text.
				if (dir.isDirectory()) {
					File[] files = dir.listFiles();
					File imageFile;
					if (files != null && files.length > 0) {
						for (int j = 0; j < files.length; j++) {
							imageFile = files[j];
							final String filePath = imageFile.getAbsolutePath();
							adManager.imagePaths.add(filePath);
						}
					}
				}
				try
				{
				 // Reverses whatever order listFiles returned. The adapter and the detail screen
				 // both index the reversed list, so their positions agree.
				 Collections.reverse(adManager.imagePaths);
				}
				catch(Exception e)
				{
					
				}
				if(adManager.imagePaths.size() > 0)
				{
					
					adapter = new GridAdapter();
					gridView.setAdapter(adapter);
					gridView.setVisibility(View.VISIBLE);
					noDataText.setVisibility(View.GONE);
				}
				else
				{
					gridView.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
				
				}
				startFrame.setVisibility(View.VISIBLE);
				// Attempts a full-screen ad on entry, subject to the cooldown and the coin flip.
				adManager.maybeShowAd(this, true);
	
}

/**
 * getCount reads the shared list directly, so the adapter reflects whatever imagePaths holds when
 * the grid asks.
 */
class GridAdapter extends BaseAdapter{
	final DownloadGrid grid = DownloadGrid.this;

	@Override
	public int getCount() {
		return adManager.imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		// The position itself stands in for the item; callers look up the path in imagePaths.
		return position;
	}
 
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		
		GridItemHolder holder = null;
		// A cell is inflated and sized only when there is no view to recycle; recycled views keep
		// their layout and bring back their holder from the tag.
		if(view == null)
		{
		view = getLayoutInflater().inflate(R.layout.image_list_item, parent, false);
		holder = new GridItemHolder();
		holder.frame = (FrameLayout)view.findViewById(R.id.main_frame);
		holder.image = (ImageView)view.findViewById(R.id.image);
		holder.progress = (ProgressBar)view.findViewById(R.id.progressBar1);
		
		// Cell side is designWidth/2.04, just under half the width: 720/2.04 = 352.94, so 352 px.
		double width = adManager.designWidth;
		width = width /(2.04);
		int frameSize = (int)(width);
		FrameLayout.LayoutParams frameparam = new FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER);
		holder.frame.setLayoutParams(frameparam);
		FrameLayout.LayoutParams imageparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// 4-unit margin on every side, all scaled by designHeight, including left and right: 4 px
		// at 1280, 6 px at 1920.
		imageparam.topMargin = 4*adManager.designHeight/1280;
		imageparam.bottomMargin = 4*adManager.designHeight/1280;
		imageparam.leftMargin = 4*adManager.designHeight/1280;
		imageparam.rightMargin = 4*adManager.designHeight/1280;
		holder.image.setLayoutParams(imageparam);
		// One twelfth of the design width: 60 px at 720.
		int progressSize = (adManager.designWidth)/(12);
		FrameLayout.LayoutParams progressparam = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
		holder.progress.setLayoutParams(progressparam);
		holder.image.setScaleType(ScaleType.CENTER_CROP);
		holder.frame.setBackgroundColor(getResources().getColor(R.color.back_color));
		
		view.setTag(holder);
		
		}
		else
		{
			holder = (GridItemHolder)view.getTag();
			
		}
		// Runs on every bind, including recycled cells. It loads the file at this position resized
		// to the view, center-cropped, and reports to ItemProgressListener with the holder.
		RequestCreator req = Picasso
				.with(getApplicationContext())
				.load(new File(adManager.imagePaths.get(position)));
		req.fit();
		req.centerCrop();

		req.into(holder.image, new ItemProgressListener(holder));
	
		// A new listener carrying the current position is set on each bind, so a recycled cell
		// opens the image it now shows.
		view.setOnClickListener(new OpenDetailClickListener(this, position));
		return view;
	}

	
	class GridItemHolder{
		FrameLayout frame;
		ImageView image;
		ProgressBar progress;
	}
}

/**
 * Counts one step toward a periodic ad: with adInterval 16, the 17th call resets the counter and
 * attempts one. The counter lives in AdManager, so steps taken here and on the detail screen add
 * up.
 */
void tickAd() {

	adManager.adCounter += 1;
	if (adManager.adCounter > adManager.adInterval) {
		adManager.adCounter = 0;

		adManager.maybeShowAd(this, false);
	}

}

@Override
public void onClick(View view) {
	if(view == backButton)
	{
		// Attempts an ad before finishing, so it is shown over the screen that follows.
		adManager.maybeShowAd(this, true);
		finish();
	}
}

@Override
public void onBackPressed() {
	// The ad attempt comes after the default back handling has started finishing this screen.
	super.onBackPressed();
	adManager.maybeShowAd(this, true);
}
}
