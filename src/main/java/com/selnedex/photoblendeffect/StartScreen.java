/*
 * Home screen where the user picks a photo from the gallery or the camera; the picked image is
 * then copied into a cache file and handed to CropActivity. When a crop result comes back, its
 * bitmap is stored on the shared AdManager singleton and the editor screen is opened. The screen
 * also shows banner ads, a lazily built exit dialog and a dialog of other apps. Two background
 * tasks refresh the stored app list and the featured-app tile. Every view is sized from the
 * screen's pixel width and height, scaled against a 720 by 1280 layout.
 */
package com.selnedex.photoblendeffect;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import appdata.HttpHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import gpuimage.util.KeyLoader;
import gpuimage.util.PicArtApplication;
import util.AppItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick handles every tap, and it tells the views apart by comparing object identity against
 * the stored view fields.
 */
public class StartScreen extends Activity implements
		android.view.View.OnClickListener
{
	LinearLayout topButtonLayout;
	LinearLayout bottomButtonLayout;
	LinearLayout bottomLayout;
	LinearLayout galleryButton;
	LinearLayout cameraButton;
	ImageView galleryIcon;
	TextView galleryText;
	ImageView cameraIcon;
	TextView cameraText;
	ImageView mainImage;
	FrameLayout dialogAdBar;
	/**
	 * Replaced with a new Handler each time the app dialog opens, and passed to that opening's
	 * AdLoadListener.
	 */
	Handler dialogHandler;
	private Uri imageUri;
	TextView downloadTitle, rateButton;
	Dialog appDialog, exitDialog;
	Animation scaleAnim;
	FrameLayout valentineFrame;
	LinearLayout valentineGifLayout;
	/**
	 * Given to the AdLoadListener of the main-screen banner, which starts hidden.
	 */
	Handler bannerHandler;
	TextView valentineGifText;
	ImageView valentineGifIcon;
	
	/**
	 * Filled in onCreate from the ids app1 to app5. By index, the taps do these things: 0 opens
	 * the store page, 1 shares, 2 does nothing, 3 opens DownloadGrid and 4 opens the app dialog.
	 */
	LinearLayout[] appLayouts = new LinearLayout[5];
	ImageView[] appIcons = new ImageView[5];
	TextView[] appTexts = new TextView[5];
	/**
	 * onCreate appends the store link for this package to this text, so the text is only complete
	 * after onCreate has run.
	 */
	String shareText = "Hey, Look at this:\n";
	

	/**
	 * Returns false at the first permission that is not granted. An empty array gives true.
	 */
	public static boolean hasPermissions(
			Activity activity,
			String[] permissions)
	{
		for (String permission : permissions)
		{
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * An empty MediaStore entry is inserted first and passed as EXTRA_OUTPUT, so the camera writes
	 * the full-size photo into it. imageUri keeps that entry so that onActivityResult can read it,
	 * or delete it if no photo was taken.
	 */
	private void takePhoto()
	{
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "Photo Blend");
		values.put(MediaStore.Images.Media.DESCRIPTION, "Sample Studio");
		imageUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				imageUri);
		startActivityForResult(intent,
				100);
	}
	
	/**
	 * Rebuilds appConfig.blendItems from the JSON that PicArtApplication holds. A parse error is
	 * only printed, and the entries added before the error stay in the list, unsorted.
	 */
	private void loadAppList()
	{
		try
		{
			// PicArtApplication.getAppList() must hold a JSON object with a "data" array whose entries carry "name"
			// (string) and "value" (int).
			JSONObject resultObject = new JSONObject( PicArtApplication.getAppList() );
			JSONArray appArray = resultObject.getJSONArray("data");
			// Cleared first, so repeated calls (after a download, or when seeding offline) do not
			// add duplicate items.
			appConfig.blendItems.clear();
			for(int appPos=0; appPos < appArray.length(); appPos++)
			{
				AppItem item = new AppItem();
				item.setName(appArray.getJSONObject(appPos).getString("name"));
				item.setValue(appArray.getJSONObject(appPos).getInt("value"));
				appConfig.blendItems.add(item);
			}
			
			
			// The list is ordered by itemComparator, a BlendItemComparator.
			Collections.sort(appConfig.blendItems, itemComparator);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shared by FeaturedAppTask and DataDownloadTask.
	 */
	HttpHelper httpHelper = new HttpHelper();
	/**
	 * POSTs this package's name to a URL read from an asset, then parses the first entry of the
	 * response's "data" array. The UI update happens in onPostExecute on the main thread, and only
	 * if all three fields were read.
	 */
	private class FeaturedAppTask extends AsyncTask<String, String, String>
	{
		/**
		 * Written on the worker thread and read in onPostExecute. AsyncTask makes that write
		 * visible to the main thread.
		 */
		boolean dataFound = false;
		@Override
		protected String doInBackground(String[] params)
		{
			try
			{
				List<NameValuePair> params1 = new ArrayList<NameValuePair>();

				params1
						.add(new BasicNameValuePair(
								"app", getPackageName()));

				
				// readAssetText reads whichever asset name is set on the shared singleton, so the
				// name must be set right before each read. showFeaturedApp sets a different name
				// in the same way.
				appConfig.assetName = "array1.json";
				String featuredResponse = httpHelper.makeHttpRequest(
						AdManager.decrypt(appConfig.readAssetText(getApplicationContext())),
						"POST", params1);

				// This is a substring test. Any response containing the text is parsed, and a
				// parse failure lands in the catch with dataFound still false.
				if(featuredResponse.contains( "data" ))
				{
					featuredName = new JSONObject(
							featuredResponse ).getJSONArray( "data" )
							.getJSONObject( 0 ).getString( "name" );
					
					featuredLogo = new JSONObject(
							featuredResponse ).getJSONArray( "data" )
							.getJSONObject( 0 ).getString( "logo" );

					// Read last, so an incomplete entry leaves the default app behind a tap.
					featuredPackage = new JSONObject(
							featuredResponse ).getJSONArray( "data" )
							.getJSONObject( 0 ).getString( "package" );

					dataFound = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The return value is unused. onPostExecute relies on dataFound instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (dataFound)
			{
				showFeaturedApp();
			}

		}

	}
	
	String featuredPackage = "";
	String featuredLogo = "";
	String featuredName = "";

	/**
	 * Runs on the main thread from onPostExecute. The logo URL is the decoded text of array2.json
	 * followed by featuredLogo. The loader drawable shows until Picasso finishes, and
	 * StartScreenLoadListener receives the callback.
	 */
	void showFeaturedApp()
	{
		valentineGifText.setText(featuredName);
		appConfig.assetName = "array2.json";
		RequestCreator appLogoTask = Picasso
			.with(getApplicationContext())
			.load(AdManager.decrypt(appConfig.readAssetText(
			getApplicationContext()))
				+ featuredLogo);
			appLogoTask.placeholder(R.drawable.loader);
			appLogoTask.into(valentineGifIcon, new StartScreenLoadListener());
	}

	/**
	 * Sends a GET with no parameters to the URL built from urlParts[0] and urlParts[1].
	 */
	private class DataDownloadTask extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String[] params)
		{
			ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();

			String returnResponse = httpHelper.makeHttpRequest(
					appConfig.urlParts[0] + appConfig.urlParts[1], "GET",
					params1);
		
			// Only a response containing "data" replaces the stored JSON, so a failed download
			// keeps what PicArtApplication already held. This, including loadAppList, runs on the worker thread.
			if (returnResponse.contains("data"))
			{
				PicArtApplication.setAppList(returnResponse);
				loadAppList();
			}
			
			return null;
		}
	}
	
	/**
	 * Tries random UUID names until one does not exist yet. The file itself is not created here;
	 * startCrop creates it when it opens the output stream.
	 */
	public File createUniqueFile(File directory)
	{
		File file;
		while ((file = new File(directory, UUID.randomUUID().toString())).exists())
		{
		}
		return file;
	}
	
	/*************************************************
	 * This Method Starts the Crop Screen
	 *************************************************/

	void startCrop() throws IOException
	{
		// Each pick is copied to a new UUID-named file, so an earlier pick is never
		// overwritten. CropActivity reads the picture from that file.
		cropOutputUri = Uri.fromFile( createUniqueFile( getCacheDir() ) );
		// imageUri is either the camera's MediaStore entry or the URI returned by the gallery.
		InputStream in = getContentResolver().openInputStream(this.imageUri);
		OutputStream out = new FileOutputStream(cropOutputUri.getPath());
		byte[] buffer = new byte[8192];
		// Copies in 8 KB chunks. read returns -1 at end of stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0; )
		{
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
		// CropActivity receives the plain file path under the extra "P".
		startActivity(new Intent(this, CropActivity.class).putExtra("P", cropOutputUri.getPath()));
	}
	/**
	 * Overrides Context.getCacheDir for this activity, so startCrop writes to the first external
	 * cache directory. That entry is null when its storage is unavailable, and then the internal
	 * cache directory is used instead.
	 */
	public File getCacheDir()
		{
			File cacheDir;
			File[] files = ContextCompat.getExternalCacheDirs(getApplicationContext());
			if (files != null && files.length > 0 && files[0] != null)
			{
				cacheDir = files[0];
			}
			else
			{
				cacheDir = super.getCacheDir();
			}
			return cacheDir;
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Request codes are 100 from takePhoto, 200 from openGallery and 159 from a crop result. The
		// camera branch ignores data: the photo is read from the imageUri that takePhoto passed as
		// EXTRA_OUTPUT.
		if (requestCode == 100)
		{
			if (resultCode == RESULT_OK)
			{
				try
				{
					startCrop();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (imageUri != null)
			{
				// No photo was taken: the empty entry that takePhoto made is removed.
				getContentResolver().delete(imageUri, null, null);
			}
		}
		else if (resultCode == RESULT_OK && requestCode == 200)
		{
			try
			{
				// The gallery's content URI replaces imageUri so that startCrop copies from it.
				this.imageUri = data.getData();
				startCrop();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (resultCode == RESULT_OK && requestCode == 159)
		{
			try
			{
				// This local variable shadows the imageUri field, so the field still points at the
				// source picture.
				Uri imageUri = data
						.getParcelableExtra("com.yalantis.ucrop.OutputUri");
				
				// The decoded bitmap is passed through the shared singleton rather than the
				// Intent, and CopyOfMainActivity is started right after it is stored.
				appConfig.bitmap = MediaStore.Images.Media
						.getBitmap(
								this.getContentResolver(),
								imageUri);
			
				startActivity(new Intent(StartScreen.this,
						CopyOfMainActivity.class));
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Never calls super, so Back only shows the exit dialog. Leaving happens through
	 * StartScreenExitListener. The dialog is built once and reused.
	 */
	@Override
	public void onBackPressed()
	{

		if (exitDialog == null)
		{
			exitDialog = new Dialog(
					this,
					R.style.Theme_Transparent);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog
					.setContentView(R.layout.exit);
			exitDialog.setCancelable(true);
			scaleAnim = AnimationUtils.loadAnimation(this,
					R.anim.scale_anim);

			LinearLayout mainLinear = (LinearLayout) exitDialog
					.findViewById(R.id.main_linear);
			TextView title = (TextView) exitDialog
					.findViewById(R.id.title);
			TextView desc = (TextView) exitDialog
					.findViewById(R.id.desc);
			LinearLayout buttonLinear = (LinearLayout) exitDialog
					.findViewById(R.id.button_linear);
			TextView exit = (TextView) exitDialog
					.findViewById(R.id.exit);
			rateButton = (TextView) exitDialog
					.findViewById(R.id.rate);
			TextView later = (TextView) exitDialog
					.findViewById(R.id.later);

			// Text sizes are in pixels and scale with the screen width against a 720 base. For
			// example, a 1080-pixel-wide screen gives 1080*45/720, which is 67 px after integer
			// division.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appConfig.designWidth * 45 / 720);
			desc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appConfig.designWidth * 35 / 720);
			exit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appConfig.designWidth * 33 / 720);
			rateButton.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					appConfig.designWidth * 33 / 720);
			later.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appConfig.designWidth * 33 / 720);

			// Heights scale with the screen height against a 1280 base: a 1920-pixel screen gives
			// a 150 px title row.
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					appConfig.designHeight * 100 / 1280);
			params.bottomMargin = appConfig.designHeight * 15
					/ 1280;
			title.setLayoutParams(params);

			params = new LayoutParams(
					appConfig.designWidth * 670 / 720,
					appConfig.designHeight * 100 / 1280);
			params.bottomMargin = appConfig.designHeight * 15
					/ 1280;
			params.topMargin = appConfig.designHeight * 55
					/ 1280;
			buttonLinear.setLayoutParams(params);

			// Weight 1 makes each button take an equal share of the button row. Exit and Later
			// share this one params object.
			params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1);
			exit.setLayoutParams(params);
			later.setLayoutParams(params);

			// A separate params object is used, so the rate button's side margins do not spill
			// onto Exit and Later.
			params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1);
			params.rightMargin = appConfig.designWidth * 20
					/ 720;
			params.leftMargin = appConfig.designWidth * 20
					/ 720;
			rateButton.setLayoutParams(params);

			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER);
			params1.leftMargin = params1.rightMargin = appConfig
					.designWidth * 10 / 720;
			mainLinear.setLayoutParams(params1);

			exit.setOnClickListener(new StartScreenExitListener(this));
			rateButton.setOnClickListener(new StartScreenRateListener(this));
			later.setOnClickListener(new StartScreenDismissDialogListener(this));

		}

		// The dialog is only shown if it is not already up. The pulse animation starts only when
		// none is attached to the rate button.
		if (exitDialog != null && !exitDialog.isShowing())
		{
			exitDialog.show();
			if (rateButton.getAnimation() == null)
			{
				rateButton.startAnimation(scaleAnim);
			}
		}

	}

	/**
	 * Singleton shared with other screens. It holds the screen size, the picked bitmap, blendItems
	 * and the current asset name.
	 */
	AdManager appConfig = AdManager.getInstance();

	/**
	 * Nothing happens unless external storage is mounted. The gallery result comes back with
	 * request code 200.
	 */
	void openGallery()
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& !Environment.getExternalStorageState().equals(
						Environment.MEDIA_CHECKING))
		{

			Intent gallery = new Intent(
					Intent.ACTION_GET_CONTENT);
			gallery.setType("image/*");

			startActivityForResult(gallery,
					200);
		}
	}

	private static final String[] storagePermissions =
	{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE };
	/**
	 * Remembers which action triggered the permission request: 0 is the gallery, 1 the camera, 2
	 * DownloadGrid. onRequestPermissionsResult continues that action.
	 */
	int pendingPermissionAction = 0;

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);

		// A single denied permission drops the pending action. The request code is not checked,
		// because every request here uses 0.
		for (int results : grantResults)
		{
			if (results == PackageManager.PERMISSION_DENIED)
			{
				return;
			}
		}

		if (pendingPermissionAction == 0)
		{
			openGallery();
		}
		else if (pendingPermissionAction == 1)
		{
			takePhoto();
		}
		else
		{
			startActivity(new Intent(
					getApplicationContext(),
					DownloadGrid.class));
		}
	}

	/**
	 * The if-chain is followed by the dialog-tile loop, which runs on every click. Until the app
	 * dialog is built, dialogAppLayouts holds only nulls, so that loop matches nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == galleryButton)
		{
			if (hasPermissions(
					this,
					storagePermissions))
			{
				openGallery();
			}
			else
			{
				pendingPermissionAction = 0;
				ActivityCompat.requestPermissions(
						StartScreen.this,
						storagePermissions, 0);
			}
		}
		else if (v == cameraButton)
		{
			if (hasPermissions(
					this,
					storagePermissions))
			{
				takePhoto();
			}
			else
			{
				pendingPermissionAction = 1;
				ActivityCompat.requestPermissions(
						StartScreen.this,
						storagePermissions, 0);
			}
		}
		else if (v == appLayouts[0])
		{
			try
			{
				// Tries the store app's market: scheme first, and falls back to the web page when
				// no app handles it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ getPackageName())));
			}
			catch (ActivityNotFoundException anfe)
			{
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}
		}
		else if (v == appLayouts[1])
		{
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, shareText);
			try
			{
				startActivity(Intent.createChooser(share, "Share App by..."));
			}
			catch (ActivityNotFoundException e)
			{
				Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == appLayouts[2])
		{

		}
		else if (v == appLayouts[3])
		{
			// DownloadGrid needs the same storage permissions; if they are missing, the request
			// resumes with action 2.
			if (hasPermissions(
					this,
					storagePermissions))
			{
				startActivity(new Intent(
						getApplicationContext(),
						DownloadGrid.class));
			}
			else
			{
				pendingPermissionAction = 2;
				ActivityCompat.requestPermissions(
						StartScreen.this,
						storagePermissions, 0);
			}
		}
		else if (v == appLayouts[4])
		{

			// Built on the first tap only. Later taps reuse it and just reload the banner.
			if (appDialog == null)
			{

				appDialog = new Dialog(
						this,
						R.style.Theme_Transparent);
				appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				appDialog
						.setContentView(R.layout.app_dialog);
				appDialog.setCancelable(true);

				FrameLayout topFrame = (FrameLayout) appDialog
						.findViewById(R.id.top_frame);
				TextView downloadText = (TextView) appDialog
						.findViewById(R.id.download);
				ImageView closeIcon = (ImageView) appDialog
						.findViewById(R.id.close);
				dialogAdBar = (FrameLayout) appDialog
						.findViewById(R.id.adbar);

				downloadText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appConfig.designWidth * 35 / 720);

				// Looks up the ids app1 to app6, icon1 to icon6 and text1 to text6 by name. Index
				// i lines up with appNames, appPackages and appIconIds, which all hold six
				// entries.
				for (int i = 0; i < dialogAppIcons.length; i++)
				{
					dialogAppLayouts[i] = (LinearLayout) appDialog
							.findViewById(getResources().getIdentifier(
									"app"
											+ (i + 1),
									"id",
									getPackageName()));
					dialogAppIcons[i] = (ImageView) appDialog
							.findViewById(getResources().getIdentifier(
									"icon"
											+ (i + 1),
									"id",
									getPackageName()));
					dialogAppTexts[i] = (TextView) appDialog
							.findViewById(getResources().getIdentifier(
									"text"
											+ (i + 1),
									"id",
									getPackageName()));
					dialogAppTexts[i].setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							appConfig.designWidth * 30 / 720);
					dialogAppIcons[i]
							.setImageResource(appIconIds[i]);
					dialogAppTexts[i].setText(appNames[i]);
					// Tile taps come back to this onClick and are matched by the loop at its end.
					dialogAppLayouts[i]
							.setOnClickListener(this);
				}

				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						appConfig.designHeight * 100 / 1280);
				topFrame.setLayoutParams(params);

				// The icons are square and sized from the width: a 720-pixel-wide screen gives 100
				// by 100 px. All six icons share this one params object.
				params = new LayoutParams(
						appConfig.designWidth * 100 / 720,
						appConfig.designWidth * 100 / 720);
				params.topMargin = appConfig.designHeight * 10
						/ 1280;
				params.bottomMargin = appConfig.designHeight * 5
						/ 1280;

				for (int index = 0; index < dialogAppIcons.length; index++)
				{
					dialogAppIcons[index].setLayoutParams(params);
				}

				params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.bottomMargin = appConfig.designHeight * 20
						/ 1280;
				for (int index = 0; index < dialogAppIcons.length; index++)
				{
					dialogAppTexts[index].setLayoutParams(params);
				}

				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				params.bottomMargin = appConfig.designHeight * 10
						/ 1280;
				topFrame.setLayoutParams(params);

				// The close button is a square that is 80/1280 of the screen height, pinned to the
				// right and centred vertically.
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
						appConfig.designHeight * 80 / 1280,
						appConfig.designHeight * 80 / 1280,
						Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				params1.rightMargin = appConfig.designWidth * 5
						/ 720;

				closeIcon.setLayoutParams(params1);

				closeIcon.setOnClickListener(new StartScreenDismissListener(this));

			}

			// The bar is emptied on every opening so repeated openings do not stack banners, and
			// it starts hidden. The previous banner is destroyed first, so it stops running.
			if (dialogAdBar.getChildCount() > 0)
			{
				((AdView) dialogAdBar.getChildAt(0)).destroy();
			}
			dialogAdBar.removeAllViews();
			dialogAdBar.setVisibility(View.GONE);
			// A new Handler is made for each opening and handed to this banner's listener.
			dialogHandler = new Handler(new StartScreenSecondViewShowHandler(this));

			AdView adView = new AdView(this);
			adView.setAdUnitId(getResources().getString(R.string.banner_id));
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdListener(new AdLoadListener(this, dialogHandler));
			
			dialogAdBar.addView
					(adView
					, new FrameLayout
					.LayoutParams(LayoutParams.WRAP_CONTENT
					, LayoutParams.WRAP_CONTENT
					, Gravity.CENTER_HORIZONTAL ));
			
			AdRequest adRequest = new AdRequest
					.Builder
					()
					.build
					();
			adView.loadAd(adRequest);

			if (appDialog != null)
			{
				if (!appDialog.isShowing())
				{
					appDialog.show();
				}
			}

		}
		else if (v == valentineGifLayout)
		{
			try
			{
				// featuredPackage holds the default set in onCreate until FeaturedAppTask replaces
				// it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ featuredPackage)));
			}
			catch (ActivityNotFoundException anfe)
			{
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ featuredPackage)));
			}
		}
		// A tap can match at most one tile, and it opens the store page for the package at the
		// same index.
		for (int i = 0; i < dialogAppLayouts.length; i++)
		{
			if (v == dialogAppLayouts[i])
			{
				try
				{
					startActivity(new Intent(
							Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ appPackages[i])));
				}
				catch (ActivityNotFoundException anfe)
				{
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ appPackages[i])));
				}
			}
		}

	}

	FrameLayout adBar;
	/**
	 * appNames, appPackages and appIconIds are parallel arrays: index i describes the same app,
	 * and "\n" splits each label over two lines.
	 */
	String[] appNames = new String[]
	{ "Make me\nBeauty", "Photo Sketch\nMask", "3D Photo\nEffect",
			"Photo Pixel\nEffect", "Photo Art\nEffect", "Horror Face\nEffect" };
	String[] appPackages = new String[]
	{ "com.selnedex.makemebeauty", "com.selnedex.photosketchmask",
			"com.selnedex.photoeffect3d", "com.selnedex.photopixel",
			"com.selnedex.picart", "com.selnedex.horrorfacemaker" };
	int[] appIconIds = new int[]
	{ R.drawable.icon_make_me_beauty, R.drawable.icon_sketch_mask,
			R.drawable.icon_3d_effect, R.drawable.icon_photo_pixel,
			R.drawable.icon_photo_effects, R.drawable.icon_horror };
	/**
	 * Six slots, one per entry in the parallel app arrays.
	 */
	LinearLayout[] dialogAppLayouts = new LinearLayout[6];
	ImageView[] dialogAppIcons = new ImageView[6];
	TextView[] dialogAppTexts = new TextView[6];
	
	Comparator<AppItem> itemComparator = new BlendItemComparator();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_new);

		// Set before any call to AdManager.decrypt, which the network tasks and showFeaturedApp
		// make.
		AdManager.decodeKey = getPackageName();

		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try
		{
			// Failures are printed and do not stop the screen from loading.
			MobileAds.initialize(this, getResources()
					.getString(R.string.app_id),
					null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			// Any exception from this ad SDK is swallowed silently. Its automatic interstitials
			// are turned off, and only the splash is shown.
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			StartAppAd.disableAutoInterstitial();
			StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY));
		}
		catch (Exception e)
		{

		}

		appConfig.loadInterstitial(getApplicationContext());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(
						metrics);
		// These are the real screen pixels. Every size below scales them by a ratio over 720 or
		// 1280.
		appConfig.designHeight = metrics.heightPixels;
		appConfig.designWidth = metrics.widthPixels;

		mainImage = (ImageView) findViewById(R.id.image);
		topButtonLayout = (LinearLayout) findViewById(R.id.top_btn_linear);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_linear);
		
		galleryButton = (LinearLayout) findViewById(R.id.gallery_btn);
		galleryIcon = (ImageView) findViewById(R.id.gallery_icon);
		galleryText = (TextView) findViewById(R.id.gallery_text);

		cameraButton = (LinearLayout) findViewById(R.id.camera_btn);
		cameraIcon = (ImageView) findViewById(R.id.camera_icon);
		cameraText = (TextView) findViewById(R.id.camera_text);
		bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_btn_linear);
		adBar = (FrameLayout) findViewById(R.id.adbar);
		downloadTitle = (TextView) findViewById(R.id.download_title);
		valentineFrame = (FrameLayout) findViewById(R.id.valentine_frame);
		valentineGifLayout = (LinearLayout) findViewById(R.id.valentine_gif);
		valentineGifText = (TextView) findViewById(R.id.valentine_gif_text);
		valentineGifIcon = (ImageView) findViewById(R.id.valentine_gif_icon);

		// Binds app1 to app5 by resource name and routes their taps to onClick.
		for (int index = 0; index < appIcons.length; index++)
		{
			appLayouts[index] = (LinearLayout) findViewById(getResources()
					.getIdentifier("app" + (index + 1), "id", getPackageName()));
			appIcons[index] = (ImageView) findViewById(getResources()
					.getIdentifier("icon" + (index + 1), "id", getPackageName()));
			appTexts[index] = (TextView) findViewById(getResources()
					.getIdentifier("text" + (index + 1), "id", getPackageName()));

			appTexts[index]
					.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							appConfig.designWidth * 21 / 720);
			appTexts[index].setVisibility(View.VISIBLE);
			appLayouts[index].setOnClickListener(this);
		}
		galleryText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.designWidth
						* 25 / 720);

		cameraText
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.designWidth
						* 25 / 720);
		
		
		valentineGifLayout.setOnClickListener(this);
		valentineGifText
				.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				appConfig.designWidth
						* 30 /
						720);
		downloadTitle
				
				.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				appConfig.designWidth
						* 23 /
						720);
		downloadTitle.setPadding(0, appConfig.designHeight *
		5
				/
				1280, 0, appConfig.designHeight *
				5 /
				1280);

		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);

		// The image is as wide as the screen, with a height of 635/720 of that width, and a weight
		// of 49 (0.07 × 700). For example, a 1080-pixel width gives 1080*635/720, which is 952 px.
		LayoutParams params = new LayoutParams(
				appConfig.designWidth,
				appConfig.designWidth * 635 / 720, 0.07f * 700);
		mainImage.setLayoutParams(params);
		
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
				appConfig.designWidth, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		bottomLayout.setLayoutParams(params1);

		params = new LayoutParams(
				appConfig.designWidth * 70 / 720,
				appConfig.designWidth * 70 / 720);
		params.leftMargin = params.rightMargin = appConfig.designWidth * 10
				/ 720;

		for (int index = 0; index < appIcons.length; index++)
		{
			appIcons[index].setLayoutParams(params);
		}

		params = new LayoutParams(
				appConfig.designWidth * 130 / 720,
				appConfig.designWidth * 130 / 720);
		galleryIcon.setLayoutParams(params);
		cameraIcon.setLayoutParams(params);

		params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = params.rightMargin = appConfig.designWidth * 25
				/ 720;
		galleryButton.setLayoutParams(params);
		cameraButton.setLayoutParams(params);

		params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.bottomMargin = appConfig.designHeight * 10 / 720;
		bottomButtonLayout.setLayoutParams(params);

		params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = appConfig.designHeight * 30
				/ 1280;
		topButtonLayout.setLayoutParams(params);
		
		// The existing params are changed in place. Because this runs in onCreate, before the
		// first layout pass, no setLayoutParams call is needed. The cast requires the frame's
		// parent to be a LinearLayout.
		params = (LayoutParams) valentineFrame
				.getLayoutParams();

		params.height = appConfig.scaleHeight(130);
		params.rightMargin = params.leftMargin = params.bottomMargin = appConfig.designHeight * 10
				/ 1280;

		// The "new" tag badge sits inside a FrameLayout and is made square.
		FrameLayout.LayoutParams params2 = (android.widget.FrameLayout.LayoutParams) findViewById(
				R.id.new_tag).getLayoutParams();
		params2.height = params2.width = appConfig.scaleHeight(110);

		params = (LayoutParams) valentineGifIcon
				.getLayoutParams();
		params.height = params.width = appConfig.designHeight * 110
				/ 1280;

		params = (LayoutParams) valentineGifText
				.getLayoutParams();
		params.topMargin = params.bottomMargin = appConfig.designHeight *
				2 / 1280;
		params.leftMargin = appConfig.designHeight *
				5 / 1280;

		// The banner bar starts hidden. bannerHandler goes to the banner's AdLoadListener.
		adBar.setVisibility(View.GONE);
		bannerHandler = new Handler(new StartScreenViewShowHandler(this));

		AdView adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdLoadListener(this, bannerHandler));
		adBar
				.addView
						(adView
								, new FrameLayout
								.LayoutParams(LayoutParams.WRAP_CONTENT
								, LayoutParams.WRAP_CONTENT
								, Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL));
		
		AdRequest adRequest = new AdRequest
				.Builder
				()
				.build
				();
		adView.loadAd(adRequest);

		shareText += "\nhttp://play.google.com/store/apps/details?id="
				+ getPackageName();

		// Called with the application context.
		KeyLoader.loadKeys(getApplicationContext());

		// Default featured tile, shown until FeaturedAppTask succeeds and replaces it.
		valentineGifText.setText(
				"Photo Paint & Sketch Effect");
		valentineGifIcon.setImageResource(R.drawable.icon_paint_sketch);

		featuredPackage = "com.selnedex.paintandsketcheffect";

		// On the default serial AsyncTask executor, these two tasks run one after the other, not
		// at the same time.
		if (appConfig.isNetworkConnected(getApplicationContext()))
		{
			new DataDownloadTask().execute();
			new FeaturedAppTask().execute();
		}

		else
		{
			// When offline, the stored list is seeded from urlParts[5] and parsed, but only if
			// nothing has been stored yet.
			if (PicArtApplication.getAppList().equals(""))
			{
				PicArtApplication.setAppList(appConfig.urlParts[5]);
				loadAppList();
			}
		}

	}
	/**
	 * Set by startCrop to the cache copy whose path is passed to CropActivity.
	 */
	private Uri cropOutputUri;
}
