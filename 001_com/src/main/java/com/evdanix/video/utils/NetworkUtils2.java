package com.evdanix.video.utils;

/**
 * The older video pages' connectivity check ({@code isNetworkAvailable}): the app's {@link unnamed.NetworkUtil2}.
 */
public class NetworkUtils2 extends unnamed.NetworkUtil2 {
}
