/* Stand-in for OneSignal's OSNotification (the service is not served here): holds the payload. */
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;

    public OSNotification() {
    }
}
