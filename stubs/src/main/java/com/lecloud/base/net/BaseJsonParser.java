// Stand-in for the LeCloud SDK's BaseJsonParser (com.lecloud.base.net.BaseJsonParser; the SDK's binary is not served here): turns a response
// body into a ResultJson; the project's parsers implement parseModel.
package com.lecloud.base.net;

import com.lecloud.base.net.json.ResultJson;

public abstract class BaseJsonParser<T> {

    public abstract ResultJson<T> parseModel(String json);
}
