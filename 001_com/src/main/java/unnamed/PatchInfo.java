/*
 * Holds one patch's metadata and parses a JSON reply into a list of such records.
 * responseDataToData reads the list array and builds one PatchInfo for each object entry. The JSON
 * key patchDesc fills desc. The parser does not fill md5, so it stays null unless setMd5 is
 * called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchInfo {

  private String downloadUrl;
  private String desc;
  private String md5;
  private String id;
  private String sdkVersion;
  private String sdkPackageName;

  /**
   * Returns null only when the text fails to parse as a JSON object. A missing or non-array list
   * gives an empty list, non-object entries are skipped, and missing fields become empty strings.
   * Example: {"list":[{"id":"7"},3]} gives one PatchInfo with id "7" and empty downloadUrl, desc,
   * sdkVersion and sdkPackageName.
   */
  public static List<PatchInfo> responseDataToData(String data) {
    try {
      JSONObject jsonObject = new JSONObject(data);
      JSONArray jsonArray = jsonObject.optJSONArray("list");
      List<PatchInfo> patchList = new ArrayList<>();
      try {
        if (jsonArray == null) return patchList;
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject patchObject = jsonArray.optJSONObject(i);
          if (patchObject != null) {
            PatchInfo patch = new PatchInfo();
            patch.setDownloadUrl(patchObject.optString("downloadUrl"));
            patch.setId(patchObject.optString("id"));
            patch.setDesc(patchObject.optString("patchDesc"));
            patch.setSdkVersion(patchObject.optString("sdkVersion"));
            patch.setSdkPackageName(patchObject.optString("sdkPackageName"));
            patchList.add(patch);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return patchList;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public String getDesc() {
    return desc;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getId() {
    return id;
  }

  public String getMd5() {
    return md5;
  }

  public String getSdkPackageName() {
    return sdkPackageName;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setSdkPackageName(String sdkPackageName) {
    this.sdkPackageName = sdkPackageName;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
