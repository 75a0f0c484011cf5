// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng.activity.ChatActivity): the base of the app's chat
// screens, which the SDK would fill with its chat layout. The chat is never opened here (see
// com.xiaoneng.XNUtils), so it is a plain Activity.
package cn.xiaoneng.activity;

import android.app.Activity;

public class ChatActivity extends Activity {
}
