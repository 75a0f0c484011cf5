/*
 * Parses a configuration check response into a raw JSONObject without mapping it to a model.
 */
package com.lecloud.js.config;

import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.leutils.LeLog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final  class LeConfigRequestManager$2
  extends BaseJsonParser<JSONObject>
{
  @Override
  public ResultJson<JSONObject> parseModel(String jsonStr)
  {
    // The ResultJson is created before parsing, so even unparsable text yields a non-null result
    // whose data was never set; the raw text is logged.
    ResultJson<JSONObject> resultJson = new ResultJson<JSONObject>();
    try
    {
      resultJson.setData(NBSJSONObjectInstrumentation.init(jsonStr));
      return resultJson;
    }
    catch (Exception e)
    {
      LeLog.ePrint(LeConfigRequestManager.TAG, "[checkConfig:parseModel] error:" + jsonStr, e);
    }
    return resultJson;
  }
}
