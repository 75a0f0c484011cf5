/*
 * Static pass-through to the MemberManager instance for a Context. It covers member level,
 * experience, title and icons, the chosen SKU with its parent and group, and subject choices for
 * each SKU. Each Context method calls MemberManager.getInstance(context) once for a null check,
 * then again to forward to the method of the same name. When the instance is null, setters do
 * nothing and getters return a fallback: 0 for numbers, null for most strings and the icon map, an
 * empty string for SKU names, and true for getSkuZxStatus. setCustomImpl and destory forward to
 * static MemberManager methods with no Context and no null check.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class MemberInfoFacade {


    /**
     * Both arguments go straight to the static MemberManager.setCustomImpl, with no instance
     * lookup.
     */
    public static void setCustomImpl(CustomConfig customConfigImpl, boolean needTiKu) {
        MemberManager.setCustomImpl(customConfigImpl, needTiKu);
    }

    /**
     * Calls the static MemberManager.destory directly; later calls here go through getInstance
     * again and use their fallbacks only if it returns null.
     */
    public static void destory() {
        MemberManager.destory();
    }

    /**
     * Returns 0 when no instance is available, so a caller cannot tell level 0 apart from a
     * missing manager.
     */
    public static int getMemberLevel(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberLevel();
        } else {
            return 0;
        }
    }

    /**
     * When getInstance returns null the value is dropped silently, and nothing tells the caller
     * that the write was skipped.
     */
    public static void setMemberLevel(Context context,int memberLevel) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberLevel(memberLevel);
        }
    }

    /**
     * Uses the same fallback of 0 as getMemberLevel.
     */
    public static int getMemberExperience(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberExperience();
        } else {
            return 0;
        }
    }

    public static void setMemberExperience(Context context,int memberExperience) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberExperience(memberExperience);
        }
    }

    /**
     * Returns null, not an empty map, when no instance exists, so callers must check for null
     * before iterating.
     */
    public static Map<String, String> getLevelIconList(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getLevelIconList();
        } else {
            return null;
        }
    }

    /**
     * Takes a list of maps, while getLevelIconList returns a single map; MemberManager decides how
     * the list becomes that map.
     */
    public static void setLevelIconList(Context context,List<Map<String,String>> levelIconList) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setLevelIconList(levelIconList);
        }
    }

    /**
     * Like the other icon and title getters, this falls back to null.
     */
    public static String getMemberLevelIcon(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberLevelIcon();
        } else {
            return null;
        }
    }

    public static void setMemberLevelIcon(Context context,String memberLevelIcon) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberLevelIcon(memberLevelIcon);
        }
    }

    public static String getMemberTitleIcon(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberTitleIcon();
        } else {
            return null;
        }
    }

    public static void setMemberTitleIcon(Context context,String memberTitleIcon) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberTitleIcon(memberTitleIcon);
        }
    }

    public static String getMemberTitle(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberTitle();
        } else {
            return null;
        }
    }

    public static void setMemberTitle(Context context,String memberTitle) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberTitle(memberTitle);
        }
    }

    /**
     * The title number is handled as a String and falls back to null like the other title fields.
     */
    public static String getMemberTitleNum(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getMemberTitleNum();
        } else {
            return null;
        }
    }

    public static void setMemberTitleNum(Context context,String memberTitleNum) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setMemberTitleNum(memberTitleNum);
        }
    }

    /**
     * Falls back to 0 when there is no instance.
     */
    public static long getSkuId(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuId();
        } else {
            return 0;
        }
    }

    public static void setSkuId(Context context,long skuId) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuId(skuId);
        }
    }

    /**
     * Falls back to an empty string rather than null, unlike the title and icon getters, so the
     * fallback path never yields null.
     */
    public static String getSkuName(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuName();
        } else {
            return "";
        }
    }

    public static void setSkuName(Context context,String skuName) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuName(skuName);
        }
    }

    public static long getSkuParentId(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuParentId();
        } else {
            return 0;
        }
    }

    public static void setSkuParentId(Context context,long skuParentId) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuParentId(skuParentId);
        }
    }

    /**
     * Uses the same empty-string fallback as getSkuName.
     */
    public static String getSkuParentName(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuParentName();
        } else {
            return "";
        }
    }

    public static void setSkuParentName(Context context,String skuParentName) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuParentName(skuParentName);
        }
    }

    /**
     * The fallback is true rather than false, so with no manager the status reads as set.
     */
    public static boolean getSkuZxStatus(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuZxStatus();
        } else {
            return true;
        }
    }

    public static void setSkuZxStatus(Context context,boolean skuZxStatus) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuZxStatus(skuZxStatus);
        }
    }

    /**
     * Falls back to 0 when there is no instance.
     */
    public static long getSkuGroupId(Context context) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSkuGroupId();
        } else {
            return 0;
        }
    }

    public static void setSkuGroupId(Context context,long skuGroupId) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSkuGroupId(skuGroupId);
        }
    }

    /**
     * Reads the subject for the skuId passed in, not the stored getSkuId value; callers who want
     * the current SKU's subject pass getSkuId(context) themselves.
     */
    public static long getSubjectId(Context context,long skuId) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSubjectId(skuId);
        } else {
            return 0;
        }
    }

    public static void setSubjectId(Context context,long skuId,long subjectId) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSubjectId(skuId, subjectId);
        }
    }

    /**
     * The name lookup takes both the skuId and the subjectId, and returns null when there is no
     * instance.
     */
    public static String getSubjectName(Context context,long skuId, long subjectId) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getSubjectName(skuId, subjectId);
        } else {
            return null;
        }
    }

    public static void setSubjectName(Context context,long skuId, long subjectId, String subjectName) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setSubjectName(skuId, subjectId, subjectName);
        }
    }

    /**
     * The Tk variants mirror the subject methods but call separate MemberManager methods, so at
     * this level the two subject choices are read and written independently.
     */
    public static long getTkSubjectId(Context context,long skuId) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getTkSubjectId(skuId);
        } else {
            return 0;
        }
    }

    public static void setTkSubjectId(Context context,long skuId,long subjectId) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setTkSubjectId(skuId, subjectId);
        }
    }

    public static String getTkSubjectName(Context context,long skuId, long subjectId) {
        if (MemberManager.getInstance(context) != null) {
            return MemberManager.getInstance(context).getTkSubjectName(skuId, subjectId);
        } else {
            return null;
        }
    }

    public static void setTkSubjectName(Context context,long skuId, long subjectId, String subjectName) {
        if (MemberManager.getInstance(context) != null) {
            MemberManager.getInstance(context).setTkSubjectName(skuId, subjectId, subjectName);
        }
    }

}
