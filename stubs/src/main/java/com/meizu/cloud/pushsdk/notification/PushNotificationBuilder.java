// Stand-in for the Meizu push SDK's PushNotificationBuilder (com.meizu.cloud.pushsdk.notification.PushNotificationBuilder; the SDK is not
// served here): the notification settings handed to the project's notification builders. Push registers nothing in this build, so the
// builders read nothing from it.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
