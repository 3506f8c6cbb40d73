/*
 * Shows the saved images full screen in a pager, starting at the position given by the launching
 * intent's INDEX extra. It offers previous/next arrows, a share button and a button that hands the
 * image to a messaging app. Every page comes from the shared AdManager.imagePaths list that
 * DownloadGrid fills, so positions match the grid. onCreate sizes views from the design
 * dimensions, attaches a banner whose listener gets a Handler backed by ShowImageHandler, and
 * tries a full-screen ad. Arrow taps advance the shared ad counter through tickAd, and
 * currentIndex selects the image that both share actions send.
 */
package com.selnedex.photoblendeffect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class DownloadImageActivity extends Activity implements  View.OnClickListener {
 FrameLayout topFrame;
 ImageView backButton;
 TextView titleText,sharetext,whatsapptext;
 FrameLayout	adBar;
 ImageView previousButton,nextButton;
 ViewPager pager;
 PagerImageAdapter pagerAdapter;
 LinearLayout  shareButton,whatsappButton,bottomLinear;
 ImageView shareicon,whatsappicon;
 AdManager adManager = AdManager.getInstance();
 /**
  * Index into imagePaths used by both share actions; it starts from the INDEX extra and is handed
  * along with this activity to PageChangeListener.
  */
 int currentIndex = 0;
 Handler handler;


 
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.pager_screen);
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	 topFrame = (FrameLayout)findViewById(R.id.top_frame);
	 backButton = (ImageView)findViewById(R.id.back);
	 titleText = (TextView)findViewById(R.id.title_text);
	FrameLayout startFrame = (FrameLayout)findViewById(R.id.start_frame);
	pager = (ViewPager)findViewById(R.id.pager);
	previousButton = (ImageView)findViewById(R.id.previous);
	nextButton = (ImageView)findViewById(R.id.next);
	adBar = (FrameLayout)findViewById(R.id.ad_bar);
	 bottomLinear  = (LinearLayout)findViewById(R.id.bottom_linear);
	 sharetext = (TextView)findViewById(R.id.sharetext);
	 whatsapptext = (TextView)findViewById(R.id.whatsapptext);
	 shareButton = (LinearLayout)findViewById(R.id.share_btn);
	 whatsappButton = (LinearLayout)findViewById(R.id.whatsapp_btn);
	 shareicon = (ImageView)findViewById(R.id.shareicon);
	 whatsappicon = (ImageView)findViewById(R.id.whatsappicon);
	// Text sizes scale with width: 40 and 35 px at designWidth 720, 60 and 52 px at 1080.
	titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40*adManager.designWidth/720);
	 sharetext.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35*adManager.designWidth/720);
	 whatsapptext.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35*adManager.designWidth/720);
		int topFrameHeight = 100*adManager.designHeight/1280;
		LinearLayout.LayoutParams topparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, topFrameHeight);
		topFrame.setLayoutParams(topparam);
		
		
		
		
		LinearLayout.LayoutParams bottomparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		bottomLinear.setLayoutParams(bottomparam);
		// 10 design units of padding above and below the button row: 10 px at 1280.
		bottomLinear.setPadding(0, 10*adManager.designHeight/1280, 0, 10*adManager.designHeight/1280);
		
		// Arrow height is 120 units of design height, and the width keeps an 80:120 ratio: 120 by
		// 80 at designHeight 1280, 180 by 120 at 1920.
		int nextButtonHeight = 120*adManager.designHeight/1280;
		int nextButtonWidth = (nextButtonHeight*80)/120;
		FrameLayout.LayoutParams previousParams = new FrameLayout.LayoutParams(nextButtonWidth,nextButtonHeight,Gravity.LEFT| Gravity.CENTER_VERTICAL );
		previousButton.setLayoutParams(previousParams);
		FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(nextButtonWidth,nextButtonHeight,Gravity.RIGHT| Gravity.CENTER_VERTICAL );
		nextButton.setLayoutParams(nextParams);
		
		int shareIconSize = 80*adManager.designHeight/1280;
		LinearLayout.LayoutParams shareparam = new LinearLayout.LayoutParams(shareIconSize,shareIconSize);
		shareparam.bottomMargin = 5*adManager.designHeight/1280;
		shareicon.setLayoutParams(shareparam);
		// Both icons share one params object, so they always match in size and margin.
		whatsappicon.setLayoutParams(shareparam);

		int buttonSize = 80*adManager.designHeight/1280;
		FrameLayout.LayoutParams backparam = new FrameLayout.LayoutParams(buttonSize,buttonSize,Gravity.LEFT| Gravity.CENTER_VERTICAL );
		backparam.leftMargin = 10*adManager.designHeight/1280;
		backButton.setLayoutParams(backparam);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);
		pagerAdapter  = new PagerImageAdapter();
		pager.setAdapter(pagerAdapter);
	// Needs an extras bundle, otherwise extras is null. A missing "INDEX" reads as 0.
	Intent intent = getIntent();
	
	Bundle extras = intent.getExtras();
	currentIndex = extras.getInt("INDEX");
	// Runs after setAdapter so the pager already has the page count when the page is chosen.
	pager.setCurrentItem(currentIndex);
	
	adBar.setVisibility(View.GONE);
	
	
	// ShowImageHandler receives this activity and backs the handler passed to the banner listener
	// below.
	handler = new Handler(new ShowImageHandler(this));

		AdView adView = new AdView(this);
		adView.setAdUnitId(this.getResources()
				.getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		
		adView.setAdListener(new AdLoadListener(this, handler));
		
		adBar.addView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

		adView.loadAd(new AdRequest.Builder()
				.build());
	// Registered after the starting page is set, so the initial setCurrentItem is not reported to
	// this listener.
	pager.addOnPageChangeListener(new PageChangeListener(this));
	adManager.maybeShowAd(this, true);
	// ImageTouchListener gets this activity and handles touches on the pager.
	pager.setOnTouchListener(new ImageTouchListener(this));
	
}

@Override
protected void onDestroy() {
	// The banner is destroyed with the screen, so it does not outlive it.
	((AdView) adBar.getChildAt(0)).destroy();
	super.onDestroy();
}

/**
 * Builds every page fresh with no view reuse; destroyItem removes pages the pager drops, so only
 * the pages it keeps stay in the container.
 */
class PagerImageAdapter extends PagerAdapter{

	public PagerImageAdapter(){
		
	}
	
	@Override
	public int getCount() {
		return adManager.imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their own root view, which instantiateItem returns.
		return view.equals(object);
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		View view = getLayoutInflater().inflate(R.layout.image_list_item, container, false);
		
		FrameLayout frame  = (FrameLayout)view.findViewById(R.id.main_frame);
		ImageView imageView = (ImageView)view.findViewById(R.id.image);
		ProgressBar progress = (ProgressBar)view.findViewById(R.id.progressBar1);
		FrameLayout.LayoutParams frameparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		frame.setLayoutParams(frameparam);
		
		FrameLayout.LayoutParams imageparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		// 7-unit margins on every side, all scaled by designHeight: 7 px at 1280, 10 px at 1920.
		imageparam.topMargin = 7*adManager.designHeight/1280;
		imageparam.bottomMargin = 7*adManager.designHeight/1280;
		imageparam.leftMargin = 7*adManager.designHeight/1280;
		imageparam.rightMargin = 7*adManager.designHeight/1280;
		imageView.setLayoutParams(imageparam);
		// One seventh of the design width: 102 px at 720.
		int progressSize = adManager.designWidth/7;
		progress.setLayoutParams(new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER));
		RequestCreator req = Picasso
				.with(getApplicationContext())
				.load(new File(adManager.imagePaths.get(position)));
		req.fit();
		req.centerCrop();

		// Loads the file resized to the view and center-cropped; ProgressBarListener is given this
		// page's spinner.
		req.into(imageView, new ProgressBarListener(progress));
		
		// The page is added to the container before it is returned, as PagerAdapter expects.
		container.addView(view,0);
		return view;
	}



	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
		
	}
}
/**
 * Dispatches by comparing the tapped view with each button field; a view matching none of them
 * does nothing.
 */
public void onClick(View view) {
	
	if(view == shareButton)
	{
		// Sends the store link as text and the current image as a stream through one chooser.
		Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/text");
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("file:///" + adManager.imagePaths.get(currentIndex)));
        startActivity(Intent.createChooser(shareIntent, "Share Image by..."));
	}
	else if(view == previousButton){
		// tickAd runs before the page change, so each arrow tap counts toward the periodic ad even
		// when the pager is already at an end.
		tickAd();
		pager.setCurrentItem(pager.getCurrentItem() -1);
	}
	else if(view == nextButton){
		tickAd();
		pager.setCurrentItem(pager.getCurrentItem() +1);
	}
	else if(view == backButton)
	{
		adManager.maybeShowAd(this, true);
		finish();
	}
	else if(view == whatsappButton)
	{
		// Probes for the app's package; NameNotFoundException means it is not installed.
		PackageManager pm=getPackageManager();
        boolean app_installed;
            try {
                pm.getPackageInfo("com.whatsapp",
                        PackageManager.GET_ACTIVITIES);
                app_installed = true;
            }
            catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }

        if(app_installed)
        {
        	
        	try
        	{
        	String path = adManager.imagePaths.get(currentIndex);
	           Intent share = new Intent(Intent.ACTION_ATTACH_DATA);
	           // Takes everything after the last dot, e.g. "/x/a.jpg" gives "jpg"; with no dot,
	           // lastIndexOf returns -1 and the whole path is used.
	           String extension=path.substring(path.lastIndexOf('.')+ 1);
	           String mimeType=MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	           
	           share.setDataAndType(Uri.parse("file:///" + adManager.imagePaths.get(currentIndex)), mimeType);
	           share.putExtra("mimeType", mimeType);
	           // setPackage limits the attach-data intent to that one app.
	           share.setPackage("com.whatsapp");
	           share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	           startActivity(Intent.createChooser(share, "Set As"));
	}

catch(Exception e)
{
	e.printStackTrace();
	 // Any failure while building or starting the intent shows the same message as a missing app.
	 Toast.makeText(getApplicationContext(),"Whatsapp is not installed", Toast.LENGTH_SHORT).show();
}
        }
        else
        {
        	 Toast.makeText(getApplicationContext(),"Whatsapp is not installed", Toast.LENGTH_SHORT).show();
        }
	
	}
}

  /**
   * Same counting rule as the grid's tickAd, on the same shared counter: with adInterval 16 the
   * 17th call resets it and attempts an ad.
   */
  void tickAd() {

		adManager.adCounter += 1;
		if (adManager.adCounter > adManager.adInterval) {
			adManager.adCounter = 0;

			adManager.maybeShowAd(this, false);
		}

	}

@Override
public void onBackPressed() {
	super.onBackPressed();
	// The ad attempt comes after the default back handling has started finishing this screen.
	adManager.maybeShowAd(this, true);
	
}
}
