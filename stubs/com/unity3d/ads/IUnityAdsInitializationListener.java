/* Stand-in for Unity Ads' initialization listener (the service is not served here). */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(String message);
}
