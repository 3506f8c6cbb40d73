/*
 * Shows the picture saved by the blend screen. Its path arrives as the "P" intent extra and Glide
 * loads it into the result image. onCreate also sizes the frame, button margins and ad container
 * from the screen metrics, shows the shared banner, and sets up the interstitial with a flag taken
 * from the optional "H" extra.
 */
package com.selnedex.photoblendeffect;

import admanagers.BannerAds;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import bindings.ResultLayoutBinding;

import com.bumptech.glide.Glide;

import helpers.AppConfig;

import listeners.ResultButtonClick;
import listeners.ToolbarListener;

import utils.BaseActivity;

public class ResultActivity extends BaseActivity
{
    /**
     * Stays empty until onCreate reads the "P" extra.
     */
    public String imagePath = "";
    public ResultLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);

        binding.toolbar.setTitle("Brilliant!!!");
        binding.toolbar.setJazzyBarListener(new ToolbarListener(this));

        AppConfig.scaleText(binding.actionButton, 30);

        // The image frame is a square of 710*screenWidth/720, for example 1065 px on a
        // 1080-pixel-wide screen.
        int imageWidth = (710 * config.screenWidth / 720);
        int imageHeight = imageWidth;
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        imageParams.topMargin = imageParams.bottomMargin = (5 * config.screenWidth / 720);
        binding.imageFrame.setLayoutParams(imageParams);

        // The margins are changed on the button's existing params object rather than on a new one.
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) binding.actionButton.getLayoutParams();
        buttonParams.leftMargin = buttonParams.rightMargin = (5 * config.screenWidth / 720);
        buttonParams.bottomMargin = (10 * config.screenHeight / 1280);

        int adHolderPadding = (5 * config.screenWidth / 720);
        binding.adContainer.setPadding(adHolderPadding, adHolderPadding, adHolderPadding, adHolderPadding);

        // The banner manager is a shared instance, created on first use.
        if (BannerAds.instance == null) {
            BannerAds.instance = new BannerAds();
        }
        BannerAds.instance.show(this, binding.adContainer);

        imagePath = getIntent().getExtras().getString("P");
        // A missing "H" extra counts as false. MainActivity's save passes only "P", so a launch
        // from there takes the false branch.
        if (getIntent().getExtras().getBoolean("H", false))
        {
            initInterstitial(true);
        }
        else
        {
            initInterstitial(false);
        }

        Glide.with(this).load(imagePath).into(binding.resultImage);

        binding.actionButton.setOnClickListener(new ResultButtonClick(this));
    }
}
