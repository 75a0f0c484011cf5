// Stand-in for JPush (cn.jpush.android.api.JPushMessage): the result of a tag or alias operation;
// none ever arrives here.
package cn.jpush.android.api;

public class JPushMessage {
}
