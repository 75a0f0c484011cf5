/*
 * Keeps SKU, member and subject settings in one private SharedPreferences file and serves them
 * through one shared instance. Getters for the cached fields load lazily: a field still at its
 * default (0 or null) is read from preferences and then kept in memory, so it is read again until
 * a non-default value turns up. Setters write to preferences and copy the value into the
 * instance's field, and several numeric ones skip the write when the value has not changed.
 * Subject values and the ZX status are never cached; they are read and written on each call, with
 * keys built from the SKU and subject ids.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ApplySharedPref", "NewApi"})
public class InfoConfig implements CustomConfig {
    // Single shared object made by getInstance. Setters assign fields through this reference,
    // which is the same object as this once it exists.
    private static InfoConfig instance;
    // Null until initSp runs. Each accessor checks it and falls back to 0, null or true instead of
    // touching preferences.
    private SharedPreferences prefs;

    // In-memory copies of stored values, where 0 or null means not loaded yet. A value really
    // stored as 0 or null is therefore looked up again on every get.
    private long skuId;
    private long skuGroupId;
    private long skuParentId;
    private String skuName;
    private String skuParentName;

    private int memberLevel;
    private int memberExperience;
    private String memberTitle;
    private String memberTitleNum;
    private String memberTitleIcon;
    private String memberLevelIcon;
    // Merged level-to-icon map, rebuilt from its JSON string on first use.
    private Map<String, String> levelIconList;

    private InfoConfig() {
    }

    // Double-checked lazy creation. Only the first caller's Context opens the preferences file;
    // later calls ignore their argument and return the same object.
    public static InfoConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (InfoConfig.class) {
                if (instance == null) {
                    instance = new InfoConfig();
                    instance.initSp(context);
                }
            }
        }
        return instance;
    }

    private void initSp(Context context) {
        // MODE_PRIVATE limits the file to this app, and every key used below lives in this one
        // file.
        this.prefs = context.getSharedPreferences("duia_info_config", Context.MODE_PRIVATE);
    }

    @Override
    public String getCustomJson() {
        // Nothing is stored for this value, so callers always receive null.
        return null;
    }

    @Override
    public Map<String, String> getLevelIconList() {
        if (levelIconList == null) {
            if (prefs != null) {
                // A missing key gives a null string, which Gson turns into a null map. The field
                // then stays null and preferences are read again on the next call.
                String json = prefs.getString("duia_info_member_level_icon_list", null);
                levelIconList = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            }
        }
        return levelIconList;
    }

    @Override
    public int getMemberExperience() {
        // Example: with 120 stored, the first call loads 120 and later calls return the field.
        // With nothing stored, the default 0 leaves the field at 0, so every call reads
        // preferences again.
        if (memberExperience == 0) {
            if (prefs != null) {
                memberExperience = prefs.getInt("duia_info_member_experience", 0);
            }
        }
        return memberExperience;
    }

    @Override
    public int getMemberLevel() {
        if (memberLevel == 0) {
            if (prefs != null) {
                memberLevel = prefs.getInt("duia_info_member_level", 0);
            }
        }
        return memberLevel;
    }

    @Override
    public String getMemberLevelIcon() {
        // Same lazy pattern as the numeric getters, with null as the not-loaded marker.
        if (memberLevelIcon == null) {
            if (prefs != null) {
                memberLevelIcon = prefs.getString("duia_info_member_level_icon", null);
            }
        }
        return memberLevelIcon;
    }

    @Override
    public String getMemberTitle() {
        if (memberTitle == null) {
            if (prefs != null) {
                memberTitle = prefs.getString("duia_info_member_title", null);
            }
        }
        return memberTitle;
    }

    @Override
    public String getMemberTitleIcon() {
        if (memberTitleIcon == null) {
            if (prefs != null) {
                memberTitleIcon = prefs.getString("duia_info_member_title_icon", null);
            }
        }
        return memberTitleIcon;
    }

    @Override
    public String getMemberTitleNum() {
        if (memberTitleNum == null) {
            if (prefs != null) {
                memberTitleNum = prefs.getString("duia_info_member_title_num", null);
            }
        }
        return memberTitleNum;
    }

    @Override
    public long getSkuGroupId() {
        if (skuGroupId == 0) {
            if (prefs != null) {
                skuGroupId = prefs.getLong("duia_info_sku_group_id", 0L);
            }
        }
        return skuGroupId;
    }

    @Override
    public long getSkuId() {
        if (skuId == 0) {
            if (prefs != null) {
                skuId = prefs.getLong("duia_info_sku_id", 0L);
            }
        }
        return skuId;
    }

    @Override
    public String getSkuName() {
        if (skuName == null) {
            if (prefs != null) {
                skuName = prefs.getString("duia_info_sku_name", null);
            }
        }
        return skuName;
    }

    @Override
    public long getSkuParentId() {
        if (skuParentId == 0) {
            if (prefs != null) {
                skuParentId = prefs.getLong("duia_info_sku_parent_id", 0L);
            }
        }
        return skuParentId;
    }

    @Override
    public String getSkuParentName() {
        if (skuParentName == null) {
            if (prefs != null) {
                skuParentName = prefs.getString("duia_info_sku_parent_name", null);
            }
        }
        return skuParentName;
    }

    @Override
    public boolean getSkuZxStatus() {
        if (prefs != null) {
            return prefs.getBoolean("duia_info_sku_zx", true);
        }
        return true;
    }

    @Override
    public long getSubjectId(long skuId) {
        if (prefs != null) {
            // The key is the prefix plus the SKU id, so skuId 12 reads duia_info_subject_id_12. An
            // absent key gives 0.
            return prefs.getLong("duia_info_subject_id_" + skuId, 0L);
        }
        return 0;
    }

    @Override
    public String getSubjectName(long skuId, long subjectId) {
        if (prefs != null) {
            // SKU id and subject id are joined by an underscore: skuId 12 and subjectId 3 read
            // duia_info_subject_name_12_3.
            return prefs.getString("duia_info_subject_name_" + skuId + "_" + subjectId, null);
        }
        return null;
    }

    @Override
    public long getTkSubjectId(long skuId) {
        if (prefs != null) {
            // Uses its own tk key prefix, so it is stored apart from getSubjectId for the same
            // SKU.
            return prefs.getLong("duia_info_tk_subject_id_" + skuId, 0);
        }
        return 0L;
    }

    @Override
    public String getTkSubjectName(long skuId, long subjectId) {
        if (prefs != null) {
            return prefs.getString("duia_info_tk_subject_name_" + skuId + "_" + subjectId, null);
        }
        return null;
    }

    @Override
    public void setLevelIconList(List<Map<String, String>> levelList) {
        if (prefs != null) {
            // Flattens the list into one map; when two maps share a key, the one later in the list
            // wins. A null or empty list stores and caches an empty map.
            Map<String, String> map = new HashMap<>();
            if (levelList != null && levelList.size() > 0) {
                for (Map<String, String> map1 : levelList) {
                    map.putAll(map1);
                }
            }
            // Saved as JSON so getLevelIconList can rebuild it. apply() saves in the background
            // while the cached map is replaced at once.
            prefs.edit().putString("duia_info_member_level_icon_list", new Gson().toJson(map)).apply();
            instance.levelIconList = map;
        }
    }

    @Override
    public void setMemberExperience(int memberExperience) {
        // The write is skipped when the cached field already equals the new value. The field may
        // still hold 0 before the getter has loaded it, so calling this with 0 on a fresh instance
        // writes nothing and the stored value stays.
        if (instance.memberExperience != memberExperience && prefs != null) {
            prefs.edit().putInt("duia_info_member_experience", memberExperience).apply();
            instance.memberExperience = memberExperience;
        }
    }

    @Override
    public void setMemberLevel(int level) {
        if (instance.memberLevel != level && prefs != null) {
            prefs.edit().putInt("duia_info_member_level", level).apply();
            instance.memberLevel = level;
        }
    }

    @Override
    public void setMemberLevelIcon(String icon) {
        // String setters write on every call, even for an unchanged value. Per the
        // SharedPreferences contract, a null argument removes the key.
        if (prefs != null) {
            prefs.edit().putString("duia_info_member_level_icon", icon).apply();
            instance.memberLevelIcon = icon;
        }
    }

    @Override
    public void setMemberTitle(String title) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_member_title", title).apply();
            instance.memberTitle = title;
        }
    }

    @Override
    public void setMemberTitleIcon(String icon) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_member_title_icon", icon).apply();
            instance.memberTitleIcon = icon;
        }
    }

    @Override
    public void setMemberTitleNum(String titleNum) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_member_title_num", titleNum).apply();
            instance.memberTitleNum = titleNum;
        }
    }

    @Override
    public void setSkuGroupId(long skuGroupId) {
        if (instance.skuGroupId != skuGroupId && prefs != null) {
            prefs.edit().putLong("duia_info_sku_group_id", skuGroupId).apply();
            instance.skuGroupId = skuGroupId;
        }
    }

    @Override
    public void setSkuId(long skuId) {
        if (instance.skuId != skuId && prefs != null) {
            prefs.edit().putLong("duia_info_sku_id", skuId).apply();
            instance.skuId = skuId;
        }
    }

    @Override
    public void setSkuName(String name) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_sku_name", name).apply();
            instance.skuName = name;
        }
    }

    @Override
    public void setSkuParentId(long parentId) {
        if (instance.skuParentId != parentId && prefs != null) {
            prefs.edit().putLong("duia_info_sku_parent_id", parentId).apply();
            instance.skuParentId = parentId;
        }
    }

    @Override
    public void setSkuParentName(String parentName) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_sku_parent_name", parentName).apply();
            instance.skuParentName = parentName;
        }
    }

    @Override
    public void setSkuZxStatus(boolean zxStatus) {
        if (prefs != null) {
            // commit() saves synchronously on the calling thread, unlike the apply() used by the
            // cached setters. No field is updated, so getSkuZxStatus reads the value back from
            // preferences.
            prefs.edit().putBoolean("duia_info_sku_zx", zxStatus).commit();
        }
    }

    @Override
    public void setSubjectId(long skuId, long subjectId) {
        if (prefs != null) {
            // The key format matches getSubjectId, so the value is found again only with the same
            // SKU id.
            prefs.edit().putLong("duia_info_subject_id_" + skuId, subjectId).commit();
        }
    }

    @Override
    public void setSubjectName(long skuId, long subjectId, String subjectName) {
        if (prefs != null) {
            prefs.edit().putString("duia_info_subject_name_" + skuId + "_" + subjectId, subjectName).commit();
        }
    }

    @Override
    public void setTkSubjectId(long skuId, long subjectId) {
        if (prefs != null) {
            prefs.edit().putLong("duia_info_tk_subject_id_" + skuId, subjectId).commit();
        }
    }

    @Override
    public void setTkSubjectName(long skuId, long subjectId, String subjectName) {
        if (prefs != null) {
            // The key format matches getTkSubjectName. Like the other subject setters, it commits
            // synchronously and caches nothing.
            prefs.edit().putString("duia_info_tk_subject_name_" + skuId + "_" + subjectId, subjectName).commit();
        }
    }
}
