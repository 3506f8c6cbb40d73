/*
 * Builds a OneSignal open result by hand, passes it to OneSignal.handleNotificationOpened and
 * returns what the application's handler logged under the OneSignalExample tag. The test checks
 * that a custom key and a pressed action button are each logged, and that other data, or no data,
 * logs only the lines that apply.
 */
package gpuimage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A push notification opened through OneSignal reaches the handler the application registered. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    static List<String> open(String data, OSNotificationAction.ActionType type) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        // Null data leaves additionalData null, the case the last assertion covers.
        result.notification.payload.additionalData = data == null ? null : new JSONObject(data);
        result.action = new OSNotificationAction();
        result.action.type = type;
        // The fixed button id shows up in the "Button pressed" line when the type is ActionTaken.
        result.action.actionID = "b1";
        // Clearing the log first means only this open's lines are returned.
        ShadowLog.clear();
        OneSignal.handleNotificationOpened(result);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void openedNotificationIsLogged() throws Exception {
        assertEquals(List.of("customkey set with value: v", "Button pressed with id: b1"),
                open("{\"customkey\":\"v\"}", OSNotificationAction.ActionType.ActionTaken));
        // No custom key and a plain open log nothing; no data at all does not crash the handler.
        assertTrue(open("{\"other\":1}", OSNotificationAction.ActionType.Opened).isEmpty());
        assertEquals(List.of("Button pressed with id: b1"), open(null, OSNotificationAction.ActionType.ActionTaken));
    }
}
