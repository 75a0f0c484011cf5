/*
 * Contract for reading and writing the user's current course settings: SKU id, name, group and
 * parent, and consultation status. It also covers per-position subject ids and names, in both a
 * plain and a tk set, and medal and level profile data. Subject names are keyed by both position
 * and subject id.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CustomConfig {

    String getSkuName();

    long getSkuId();

    void setSkuId(long skuId);

    void setSkuName(String skuName);

    long getSkuGroupId();

    void setSkuGroupId(long skuGroupId);

    long getSubjectId(long position);

    void setSubjectId(long position, long subjectId);

    long getTkSubjectId(long position);

    void setTkSubjectId(long position, long subjectId);

    String getSubjectName(long position, long subjectId);

    void setSubjectName(long position, long subjectId, String name);

    String getTkSubjectName(long position, long subjectId);

    void setTkSubjectName(long position, long subjectId, String tkName);

    /**
     * This is the only member without a matching setter. How the JSON is assembled is left to the
     * implementation.
     */
    String getCustomJson();

    boolean getSkuZxStatus();

    void setSkuZxStatus(boolean skuZxStatus);

    long getSkuParentId();

    void setSkuParentId(long skuParentId);

    String getSkuParentName();

    void setSkuParentName(String skuParentName);

    // 勋章部分
    //勋章等级称号
    String getMemberTitle();

    void setMemberTitle(String title);

    //勋章等级称号图片地址
    String getMemberTitleIcon();

    void setMemberTitleIcon(String titleIcon);

    //获得勋章统计
    String getMemberTitleNum();

    void setMemberTitleNum(String num);

    //当前等级图片
    String getMemberLevelIcon();

    void setMemberLevelIcon(String levelIcon);

    //当前经验
    int getMemberExperience();

    void setMemberExperience(int exper);

    //当前等级
    int getMemberLevel();

    void setMemberLevel(int level);

    //等级图标集合
    Map<String, String> getLevelIconList();

    /**
     * The setter takes a list of maps, while getLevelIconList returns one map, so the
     * implementation decides how the list is merged.
     */
    void setLevelIconList(List<Map<String, String>> list);

}
