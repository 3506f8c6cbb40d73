/* Stand-in for OneSignal's OSNotificationAction (the service is not served here): the kind of action and its id. */
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened,
        ActionTaken
    }

    public ActionType type;
    public String actionID;
}
