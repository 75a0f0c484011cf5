// Stand-in for the LeCloud SDK's LinePeople (com.lecloud.js.action.entity.LinePeople; the SDK's binary is not served here): the online viewer count of a live activity, as Gson reads it
// from the server's JSON. The project only parses it, so it names no fields.
package com.lecloud.js.action.entity;

public class LinePeople {
}
