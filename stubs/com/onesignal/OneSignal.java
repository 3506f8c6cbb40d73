/* Stand-in for the OneSignal push service (the service is not served here): it keeps settings and passes opened notifications to the registered handler. */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private static Context appContext;
    private static String appId;
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private final Context context;
        private NotificationOpenedHandler handler;
        private boolean flag;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public void init() {
            appContext = context;
            openedHandler = handler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void initWithContext(Context context) {
        appContext = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void handleNotificationOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler = openedHandler;
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }
}
