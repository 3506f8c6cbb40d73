/*
 * Runs the app's launch sequence. onCreate stores the font and screen size in the shared config
 * and checks for a mobile or Wi-Fi connection. When connected, it starts the Unity Ads SDK and a
 * StartupChecker with this activity as its callback; when offline, it shows a blocking dialog.
 * loadAds starts the banner, AdsHelper, app-open and interstitial loads, then calls
 * checkPermissions, which requests the permission list that fits the OS version. Once all are
 * granted, openNextScreen polls once a second through scheduleNextScreen until the ad side is
 * ready, then shows the interstitial or opens StartScreen.
 */
package com.selnedex.photoblendeffect;

import admanagers.AdsHelper;
import admanagers.BannerAds;
import admanagers.InterstitialAdManager;
import admanagers.InterstitialContentCallback;
import admanagers.InterstitialLoadCallback;
import admanagers.UnityInitListener;

import ads.OpenAds;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import bindings.SplashLayoutBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import helpers.AppConfig;
import helpers.StartupChecker;

import java.util.Timer;
import java.util.TimerTask;

import listeners.InstallClickListener;
import listeners.NoInternetListener;
import listeners.NotNowListener;
import listeners.ServerErrorListener;
import listeners.SplashAdListener;
import listeners.UpdateClickListener;

public class SplashActivity extends AppCompatActivity implements StartupChecker.StartupCallback
{
    /**
     * The same singleton that AppConfig.getInstance() returns. onCreate fills in its font and
     * screen size.
     */
    public AppConfig config = AppConfig.getInstance();
    /**
     * Checked and requested below API 33 (TIRAMISU).
     */
    public String[] storagePermissions =
    {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    };

    /**
     * Checked and requested on API 33 and later, with READ_MEDIA_IMAGES in place of the two
     * storage permissions.
     */
    public String[] mediaPermissions =
    {
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.CAMERA
    };

    /**
     * Holds the pending tick from scheduleNextScreen. Each new schedule replaces it rather than
     * adding another.
     */
    public Timer timer;
    public SplashLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // Every dialog on this screen applies this font, so it is loaded before any of them can be
        // shown.
        config.typeface = Typeface.createFromAsset(getAssets(),"ROCK.TTF");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The screen size in pixels is stored before the layout below derives its sizes from it.
        config.screenHeight = displaymetrics.heightPixels;
        config.screenWidth = displaymetrics.widthPixels;

        // The logo is a square sized from the screen height: 220*1920/1280 = 330 px on a
        // 1920-pixel-tall screen.
        int splashIconHeight = (220 * config.screenHeight / 1280);
        int splashIconWidth = (220 * config.screenHeight / 1280);
        int splashIconMarginBottom = (10 * config.screenHeight / 1280);
        LinearLayout.LayoutParams splashIconParams = new LinearLayout.LayoutParams(splashIconWidth, splashIconHeight);
        splashIconParams.bottomMargin = splashIconMarginBottom;
        binding.logoImage.setLayoutParams(splashIconParams);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi are checked, so any other connected type counts as offline.
        boolean connected =
            (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED)
            || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);

        if (connected)
        {
            AppConfig appConfig = AppConfig.getInstance();
            try
            {
                // The privacy metadata is committed before UnityAds.initialize so the SDK starts
                // with it. Any failure is printed, and the startup check below still runs.
                MetaData privacyData = new MetaData(this);
                privacyData.set("privacy.mode", "mixed");
                privacyData.commit();
                MetaData consentData = new MetaData(this);
                consentData.set("user.nonbehavioral", Boolean.FALSE);
                consentData.commit();
                UnityAds.initialize(this, appConfig.unityGameId, new UnityInitListener());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The checker is given this activity, which implements StartupCallback. onCreate does
            // nothing further on the connected path.
            new StartupChecker(this, this);
        }
        else
        {
            // When offline, the dialog cannot be cancelled, so the Ok button's NoInternetListener
            // is its only exit.
            AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
            alertBox.setCancelable(false);
            alertBox.setTitle("No Internet!");
            alertBox.setMessage("You are not connected with Internet, Please check your Internet and try again!");
            alertBox.setPositiveButton("Ok", new NoInternetListener(this));
            AlertDialog alert = alertBox.create();
            alert.show();

            // The views are looked up after show(), once the dialog has created them. The title is
            // found by the platform id name "alertTitle".
            TextView title = (TextView) alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
            title.setTypeface(this.config.typeface);

            TextView message = (TextView) alert.findViewById(android.R.id.message);
            message.setTypeface(this.config.typeface);

            Button btnOk = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            btnOk.setTypeface(this.config.typeface);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result must be a grant for the whole list to be checked again, or a permanent
        // denial would be asked again at once, forever. On a denial nothing more happens here.
        boolean allGranted = grantResults.length > 0;
        // Because allGranted starts from length > 0, an empty result, as from a cancelled request,
        // counts as not granted.
        for (int result : grantResults)
        {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted)
        {
            checkPermissions();
        }
    }

    public final void checkPermissions()
    {
        boolean granted = true;
        // The list is chosen by SDK level, and the same choice is made again when requesting, so
        // the check and the request use the same list.
        String[] used = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? mediaPermissions : storagePermissions;

        // The loop stops at the first missing permission, and the whole list is then requested.
        for (String permission : used)
        {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            {
                granted = false;
                break;
            }
        }

        if (granted)
        {
            openNextScreen();
        }
        else
        {
            // Uses request code 0, which onRequestPermissionsResult does not check.
            ActivityCompat.requestPermissions(this, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? mediaPermissions : storagePermissions, 0);
        }
    }

    public final void openNextScreen()
    {
        // With ads enabled, navigation waits for the interstitial manager's isReady. Otherwise it
        // waits for AdsHelper.isLoaded. In both cases a not-ready state schedules another check.
        if (config.adsEnabled)
        {
            if (InterstitialAdManager.getInstance().isReady)
            {
                InterstitialAdManager manager = InterstitialAdManager.getInstance();
                if (manager.isReady)
                {
                    InterstitialAd interstitialAd = manager.interstitialAd;
                    if (interstitialAd != null)
                    {
                        // The content callback is attached before show() so the manager's callback
                        // is in place for the ad's full-screen events.
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(manager));
                        manager.interstitialAd.show(this);
                    }
                    else
                    {
                        // No ad loaded: the listener moves straight on to the start screen
                        InterstitialAdManager.Listener listener = manager.listener;
                        if (listener != null)
                        {
                            // The cast relies on loadAds having set the listener to a
                            // SplashAdListener on this same ads-enabled path. The activity it
                            // holds starts StartScreen and finishes.
                            SplashActivity activity = ((SplashAdListener) listener).activity;
                            activity.startActivity(new Intent(activity, StartScreen.class));
                            activity.finish();
                        }
                    }
                }
            }
            else
            {
                scheduleNextScreen();
            }
        }
        else
        {
            if (AdsHelper.getInstance().isLoaded)
            {
                // finish() removes the splash from the back stack, so pressing back on StartScreen
                // does not return here.
                startActivity(new Intent(this, StartScreen.class));
                finish();
            }
            else
            {
                scheduleNextScreen();
            }
        }
    }

    /**
     * Back presses are ignored while the splash runs.
     */
    @Override
    public final void onBackPressed() {}

    /**
     * When forced is true, the Not Now button is left out and the message changes. Since the
     * dialog cannot be cancelled, Update is then the only action.
     */
    public final void showUpdateDialog(boolean forced)
    {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setCancelable(false);
        alertBox.setTitle("Update Available!");

        if (forced)
        {
            alertBox.setMessage("A new version of this app is available, Please update now.");
        }
        else
        {
            alertBox.setMessage("A new version of this app is available, Would you like to update?");
        }

        alertBox.setPositiveButton("Update", new UpdateClickListener(this));

        if (!forced)
        {
            alertBox.setNegativeButton("Not Now", new NotNowListener(this));
        }

        AlertDialog alert = alertBox.create();
        alert.show();

        TextView title = (TextView) alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        title.setTypeface(this.config.typeface);

        TextView message = (TextView) alert.findViewById(android.R.id.message);
        message.setTypeface(this.config.typeface);

        Button btnYes = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnYes.setTypeface(this.config.typeface);

        // The negative button exists only when the update is not forced, and getButton gives null
        // without it.
        if (!forced)
        {
            Button btnNo = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnNo.setTypeface(this.config.typeface);
        }
    }

    /**
     * The dialog cannot be cancelled, and Ok, handled by ServerErrorListener, is its only action.
     */
    public final void showServerErrorDialog()
    {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setCancelable(false);

        alertBox.setTitle("Attention!");
        alertBox.setMessage("A server error has occurred, Please try again after some time!");

        alertBox.setPositiveButton("Ok", new ServerErrorListener(this));

        AlertDialog alert = alertBox.create();
        alert.show();

        TextView title = (TextView)alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        title.setTypeface(this.config.typeface);

        TextView message = (TextView)alert.findViewById(android.R.id.message);
        message.setTypeface(this.config.typeface);

        Button btnOk = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOk.setTypeface(this.config.typeface);
    }

    /**
     * packageName goes to InstallClickListener, and Install is the only button.
     */
    public final void showInstallDialog(String packageName)
    {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setCancelable(false);

        alertBox.setTitle("New App Available!");
        alertBox.setMessage("Our old app we have downgraded. A new upgraded app is available, Please install now.");

        alertBox.setPositiveButton("Install", new InstallClickListener(this, packageName));

        AlertDialog alert = alertBox.create();
        alert.show();

        TextView title = (TextView)alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        title.setTypeface(this.config.typeface);

        TextView message = (TextView)alert.findViewById(android.R.id.message);
        message.setTypeface(this.config.typeface);

        Button btnOk = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOk.setTypeface(this.config.typeface);
    }

    /**
     * Starts every ad load, then moves on to checkPermissions without waiting for any load to
     * finish. openNextScreen's polling covers that wait.
     */
    public final void loadAds()
    {
        if (BannerAds.instance == null)
        {
            BannerAds.instance = new BannerAds();
        }
        BannerAds.instance.load(this, false);
        AdsHelper.getInstance().load(this, false);

        OpenAds openAds = BaseApplication.openAds;
        // The app-open ad is loaded only if the application holds an instance.
        if (openAds != null) openAds.loadAd(false);

        if (config.adsEnabled)
        {
            InterstitialAdManager manager = InterstitialAdManager.getInstance();
            // The listener is set before the load starts, so openNextScreen can reach this
            // activity through it.
            manager.listener = new SplashAdListener(this);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest interstitialAdRequest = builder.build();

            String interstitialId = manager.config.interstitialId;
            // An id of "0" means no interstitial is configured
            if (interstitialId.equals("0"))
            {
                // Marking the manager ready at once lets openNextScreen continue without a load.
                // If no ad is held, it goes straight to StartScreen through the listener.
                manager.isReady = true;
            }
            else
            {
                try
                {
                    // The load result arrives in InterstitialLoadCallback. A thrown exception is
                    // printed and leaves isReady as it was.
                    InterstitialAd.load(this, interstitialId, interstitialAdRequest, new InterstitialLoadCallback(manager));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        checkPermissions();
    }

    public final void scheduleNextScreen()
    {
        // Cancelling the old timer keeps at most one tick pending, even when this is called again
        // before it fires.
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }

        this.timer = new Timer();
        // One tick after 1 s; openNextScreen schedules the next one while the ad side is not ready.
        this.timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // TimerTask runs on the timer's own thread, so openNextScreen is posted to the UI
                // thread, where it can start activities and show ads.
                SplashActivity.this.runOnUiThread(SplashActivity.this::openNextScreen);
            }
        }, 1000);
    }
}
