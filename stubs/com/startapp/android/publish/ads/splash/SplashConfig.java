/* Stand-in for StartApp's SplashConfig (the service is not served here): it only keeps the chosen theme. */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme {
        ASHEN_SKY
    }

    private Theme theme;

    public SplashConfig() {
    }

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }
}
