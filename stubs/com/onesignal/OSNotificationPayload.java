/* Stand-in for OneSignal's OSNotificationPayload (the service is not served here): holds the additional data. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;

    public OSNotificationPayload() {
    }
}
