// Stand-in for the LeCloud SDK's ActionLiveConfig (com.lecloud.js.action.entity.ActionLiveConfig; the SDK's binary is not served here): the live activity config, as Gson reads it
// from the server's JSON. The project only parses it, so it names no fields.
package com.lecloud.js.action.entity;

public class ActionLiveConfig {
}
