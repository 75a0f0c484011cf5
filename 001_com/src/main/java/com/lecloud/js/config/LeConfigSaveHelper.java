/*
 * Keeps the SDK configuration and the local JS file's MD5 and path in the "le_config"
 * shared-preferences file through SPHelper. The static methods read or write the two JS values
 * directly. An instance stores a whole LeConfig as its JSON text under "config" and rebuilds it on
 * read.
 */
package com.lecloud.js.config;

import android.content.Context;

import com.lecloud.js.config.model.LeConfig;
import com.lecloud.leutils.SPHelper;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class LeConfigSaveHelper
{
  public static final String CONFIG_KEY = "config";
  public static final String CONFIG_LOCAL_JS_MD5 = "local_js_md5";
  public static final String CONFIG_LOCAL_JS_PATH = "local_js_path";
  public static final String XMLNAME = "le_config";
  private Context context;

  public LeConfigSaveHelper(Context context)
  {
    this.context = context;
  }

  public static String getLocalJsMd5(Context context)
  {
    // Returns null when nothing has been stored yet.
    return new SPHelper(context, "le_config").getString("local_js_md5", null);
  }

  public static String getLocalJsPath(Context context)
  {
    return new SPHelper(context, "le_config").getString("local_js_path", null);
  }

  public static void setLocalJsMd5(Context context, String md5)
  {
    new SPHelper(context, "le_config").putString("local_js_md5", md5);
  }

  public static void setLocalJsPath(Context context, String path)
  {
    new SPHelper(context, "le_config").putString("local_js_path", path);
  }

  public LeConfig getConfig()
  {
    LeConfig config = null;
    SPHelper helper = new SPHelper(this.context, "le_config");
    // A missing entry yields an empty string, which the JSON parser rejects, so the catch turns
    // both that and a bad stored value into null.
    String str = helper.getString("config", "");
    try
    {
      JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
      config = new LeConfig(jsonObject);
    }
    catch (Exception e)
    {
      config = null;
    }
    return config;
  }

  public void saveConfig(LeConfig config)
  {
    // A null config or one without JSON is ignored, leaving the previously stored value in place.
    if ((config != null) && (config.getJsonObject() != null))
    {
      SPHelper helper = new SPHelper(this.context, "le_config");
      JSONObject jsonObject = config.getJsonObject();
      helper.putString("config", NBSJSONObjectInstrumentation.toString(jsonObject));
    }
  }
}
