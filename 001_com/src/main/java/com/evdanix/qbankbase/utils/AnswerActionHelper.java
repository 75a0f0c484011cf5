package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

import unnamed.QBankConstants;

/**
 * Helpers of the older question-bank pages (com.evdanix.qbankbase); the 003_qbankbase copy calls the
 * same class FilterRepository.
 */
public class AnswerActionHelper {

    /**
     * A question's description as the title views show it: the server's HTML spaces ("&amp;nbsp;",
     * also without its semicolon) become plain spaces, as the question bank's rich text view
     * (QbankRichTextView) turns them; no description gives an empty text.
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&nbsp;", " ").replace("&nbsp", " ");
    }

    /**
     * Shows an exam point's importance: the row is filled with {@code count} star icons (what was
     * in it before is removed).
     */
    public static void showStars(int count, LinearLayout starRow, Context context) {
        starRow.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.nqbank_points_item_star_sel);
            starRow.addView(star);
        }
    }

    /**
     * The name of a paper type (the question bank's paper sources, QBankConstants), as the lists
     * label a question by the paper it came from; the names are those the learning report gives
     * the same sources. An unknown type has no name.
     */
    public static String getPaperTypeName(int paperType) {
        if (paperType == QBankConstants.Companion.getQBANK_SOURCE_JTZY()) {
            return "家庭作业";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_ZJLX()) {
            return "章节练习";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_LNZT()) {
            return "真题试卷";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_MNKS()) {
            return "模拟试卷";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_ZXLX()) {
            return "专项练习";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_MKDS()) {
            return "模考大赛";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_KDLX()
                || paperType == QBankConstants.Companion.getQBANK_SOURCE_KDLX_NEW()) {
            return "考点练习";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_KSLX()) {
            return "刷一刷";
        } else if (paperType == QBankConstants.Companion.getQBANK_SOURCE_AI()) {
            return "AI家庭作业";
        }
        return "";
    }

    /**
     * A copy of a question's answers for editing, so the question keeps its own answers until the
     * page writes the edited list back with setUserAnswers: each answer is copied, a missing one
     * stays missing, and no answers give no copy.
     */
    public static List<Title.Answer> copyAnswers(List<Title.Answer> answers) {
        if (answers == null) {
            return null;
        }
        List<Title.Answer> copy = new ArrayList<>();
        for (Title.Answer answer : answers) {
            Title.Answer answerCopy = null;
            if (answer != null) {
                answerCopy = new Title.Answer();
                answerCopy.setAnswer(answer.getAnswer());
            }
            copy.add(answerCopy);
        }
        return copy;
    }

    /** The texts of answers, in their order; a missing answer or list gives an empty text or list. */
    public static List<String> convertAnswers(List<Title.Answer> answers) {
        List<String> texts = new ArrayList<>();
        if (answers != null) {
            for (Title.Answer answer : answers) {
                texts.add(answer == null ? "" : answer.getAnswer());
            }
        }
        return texts;
    }

    /**
     * The answer page's "discuss" button (topic practice, source 12): asks the app to open the
     * topic's discussion ("求助、提问") through the question bank's broadcast; the app's receiver
     * opens the forum topic, or says that none is ready yet for a topic id of 0 or below.
     */
    public static void openConsult(Context context, long topicId, int titleId, Title title) {
        android.content.Intent intent = new android.content.Intent(context.getPackageName()
                + com.evdanix.qbank_transfer.QbankActions.actionIds.getQBANK_ACTION());
        intent.putExtra(com.evdanix.qbank_transfer.QbankActions.actionIds.getQBANK_ACTION_TYPE_KEY(),
                com.evdanix.qbank_transfer.QbankActions.actionIds.getQBANK_LIAOYILIAO());
        intent.putExtra(com.evdanix.qbank_transfer.QbankActions.actionIds.getQBANK_ACTION_LIAO_TOPIC_ID(), (int) topicId);
        unnamed.LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The result of a submitted placement test (source 10) for the CET page it opens, as JSON: the
     * paper, its time used, its score out of the full score and, for each group, its name, title
     * count, the titles answered and those scored in full.
     */
    public static String buildPlacementResult(Context context, com.evdanix.qbankbase.bean.Paper<com.evdanix.qbankbase.bean.TitleGroup> paper) {
        java.util.Map<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("userPaperId", paper.getUserPaperId());
        result.put("paperId", paper.getPaperId());
        result.put("paperName", paper.getPaperName());
        result.put("usedTime", paper.getUsedTime());
        double score = 0;
        double fullScore = 0;
        List<java.util.Map<String, Object>> groups = new ArrayList<>();
        if (paper.getTitleGroups() != null) {
            for (com.evdanix.qbankbase.bean.TitleGroup group : paper.getTitleGroups()) {
                int count = 0;
                int answered = 0;
                int right = 0;
                List<Title> titles = new ArrayList<>();
                if (group.getTitles() != null) {
                    for (Title title : group.getTitles()) {
                        if (title.getTitleTemplate() == 4 && title.getDataTitles() != null) {
                            titles.addAll(title.getDataTitles());
                        } else {
                            titles.add(title);
                        }
                    }
                }
                for (Title title : titles) {
                    count++;
                    fullScore += title.getTitleScore();
                    if (title.getUserScore() > 0) {
                        score += title.getUserScore();
                    }
                    if (title.getUserAnswers() != null && !title.getUserAnswers().isEmpty()) {
                        answered++;
                    }
                    if (title.getTitleScore() > 0 && title.getUserScore() >= title.getTitleScore()) {
                        right++;
                    }
                }
                java.util.Map<String, Object> item = new java.util.LinkedHashMap<>();
                item.put("groupName", group.getTitleGroupName());
                item.put("titleSum", count);
                item.put("answeredSum", answered);
                item.put("rightSum", right);
                groups.add(item);
            }
        }
        result.put("score", score);
        result.put("totalScore", fullScore);
        result.put("groups", groups);
        return new com.google.gson.Gson().toJson(result);
    }

    /**
     * A score as the pages show it: a whole score without decimals (60.0 as "60"), another with
     * its decimals and no trailing zeros (59.50 as "59.5"). The 003_qbankbase pages call it
     * ScoreUtils.formatScore, the target-score page ScoreFormatUtils.formatScore.
     */
    public static String formatScore(double score) {
        return new java.math.BigDecimal(String.valueOf(score)).stripTrailingZeros().toPlainString();
    }

    /**
     * Keeps the subjects of the current course (as the subject choice page got them) in the
     * "qbank-setting" store, as JSON under "subjects" and the course's code.
     */
    public static void saveSubjects(List<com.evdanix.qbankbase.bean.Subject> subjects, Context context) {
        com.evdanix.library.duia_utils.SharePreUtil.saveStringData(context, "qbank-setting",
                "subjects" + com.evdanix.qbankbase.cache.VersionCache.getVersion().getSkuCode(),
                new com.google.gson.Gson().toJson(subjects));
    }

    /** The subjects saveSubjects keeps for the current course; null when none are kept. */
    public static List<com.evdanix.qbankbase.bean.Subject> getSavedSubjects(Context context) {
        String json = com.evdanix.library.duia_utils.SharePreUtil.getStringData(context, "qbank-setting",
                "subjects" + com.evdanix.qbankbase.cache.VersionCache.getVersion().getSkuCode(), "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return java.util.Arrays.asList(new com.google.gson.Gson().fromJson(json, com.evdanix.qbankbase.bean.Subject[].class));
    }

    /**
     * The paper type of a paper source, as the wrong and collected lists keep their titles as one
     * paper: the wrong set (source 6) and the collected set (7) are QBankConstants' wrong and
     * collect types; another source is its own type.
     */
    public static int getPaperType(int paperSource) {
        if (paperSource == 6) {
            return QBankConstants.Companion.getQBANK_SOURCE_WRONG();
        } else if (paperSource == 7) {
            return QBankConstants.Companion.getQBANK_SOURCE_COLLECT();
        }
        return paperSource;
    }

    /**
     * Whether the past papers stay shaded until the user has shared them once (the online switch
     * NEED_SHARE; the 003_qbankbase copy reads it as LibConstants.NEED_SHARE).
     */
    public static boolean isShareRequired() {
        return com.evdanix.qbankbase.config.DefaultSetting.NEED_SHARE.isEnabled();
    }

    /** A finished paper's score (the server's text) as the real-question list shows it, as formatScore; none as "". */
    public static String getGradeText(String score) {
        if (score == null || score.isEmpty()) {
            return "";
        }
        return formatScore(Double.parseDouble(score));
    }

    private static final int[] XQ_ICONS = {
            R.drawable.qbank_xq_1, R.drawable.qbank_xq_2, R.drawable.qbank_xq_3, R.drawable.qbank_xq_4,
            R.drawable.qbank_xq_5, R.drawable.qbank_xq_6, R.drawable.qbank_xq_7, R.drawable.qbank_xq_8,
            R.drawable.qbank_xq_9, R.drawable.qbank_xq_10, R.drawable.qbank_xq_11, R.drawable.qbank_xq_12,
            R.drawable.qbank_xq_13, R.drawable.qbank_xq_14, R.drawable.qbank_xq_15, R.drawable.qbank_xq_16,
            R.drawable.qbank_xq_17, R.drawable.qbank_xq_18, R.drawable.qbank_xq_19, R.drawable.qbank_xq_20,
            R.drawable.qbank_xq_21, R.drawable.qbank_xq_22, R.drawable.qbank_xq_23, R.drawable.qbank_xq_24,
            R.drawable.qbank_xq_25, R.drawable.qbank_xq_26, R.drawable.qbank_xq_27, R.drawable.qbank_xq_28,
            R.drawable.qbank_xq_29, R.drawable.qbank_xq_30, R.drawable.qbank_xq_31, R.drawable.qbank_xq_32,
            R.drawable.qbank_xq_33, R.drawable.qbank_xq_34, R.drawable.qbank_xq_35, R.drawable.qbank_xq_36};

    /** A study planet's picture: one of the 36 planets (qbank_xq_1..36) by a non-negative number, wrapping past 36. */
    public static int getXqIcon(int index) {
        return XQ_ICONS[index % XQ_ICONS.length];
    }

    /**
     * Keeps the VIP modules of the current subject (their ids already turned into the paper types
     * the lists filter by, as the wrong, collected and test-record lists do) in the "qbank-setting"
     * store, as JSON under "vipModules" and the course's and subject's codes.
     */
    public static void saveVipModules(List<com.evdanix.qbankbase.bean.Subject.Module> modules, Context context) {
        com.evdanix.library.duia_utils.SharePreUtil.saveStringData(context, "qbank-setting", vipModulesKey(),
                new com.google.gson.Gson().toJson(modules));
    }

    /**
     * The entries of the lists' filter pop-up: "全部" (type -1) first, then one for each saved VIP
     * module of the current subject, in the order the server gave them, labelled by its paper type
     * (getPaperTypeName); a type without a name (the homework module's -213) is not offered.
     */
    public static List<com.evdanix.qbankbase.bean.QbankListFilterVo.FilterItem> getFilterList(Context context) {
        List<com.evdanix.qbankbase.bean.QbankListFilterVo.FilterItem> items = new ArrayList<>();
        items.add(new com.evdanix.qbankbase.bean.QbankListFilterVo.FilterItem("全部", -1));
        String json = com.evdanix.library.duia_utils.SharePreUtil.getStringData(context, "qbank-setting", vipModulesKey(), "");
        if (json == null || json.isEmpty()) {
            return items;
        }
        com.evdanix.qbankbase.bean.Subject.Module[] modules = new com.google.gson.Gson().fromJson(json,
                com.evdanix.qbankbase.bean.Subject.Module[].class);
        for (com.evdanix.qbankbase.bean.Subject.Module module : modules) {
            String name = getPaperTypeName(module.getModuleId());
            if (!name.isEmpty()) {
                items.add(new com.evdanix.qbankbase.bean.QbankListFilterVo.FilterItem(name, module.getModuleId()));
            }
        }
        return items;
    }

    private static String vipModulesKey() {
        return "vipModules" + com.evdanix.qbankbase.cache.VersionCache.getVersion().getSkuCode()
                + "_" + com.evdanix.qbankbase.cache.VersionCache.getVersion().getSubjectCode();
    }

    /**
     * The time (ms) of a page's last action, kept in the "qbank-setting" store under the page's
     * name; the home page keeps when it last asked the server and clears it (0) when it closes.
     * The 003_qbankbase pages call the saving savePageTime.
     */
    public static void saveLastActionTime(Context context, String pageName, long time) {
        com.evdanix.library.duia_utils.SharePreUtil.saveLongData(context, "qbank-setting",
                pageName + "_LAST_ACTION_TIME", time);
    }

    /** A page's last action time as saveLastActionTime keeps it; 0 when none is kept. */
    public static long getLastActionTime(Context context, String pageName) {
        return com.evdanix.library.duia_utils.SharePreUtil.getLongData(context, "qbank-setting",
                pageName + "_LAST_ACTION_TIME", 0L);
    }

    /** Reloads the resources' configuration, so drawables and colours follow a changed day/night skin. */
    public static void refreshResources(android.content.res.Resources resources) {
        resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
    }

    /**
     * A signed-out user's tap on a home module ("zj" chapter, "zt" past papers, "zx" special
     * practice, "mn" mock papers, "kd" exam points, "other"): asks the app, through the consult
     * broadcast, for its registration guide at that module's position ("r_ztmkzc" + key +
     * "_tikuregister", the positions QbankReceiver opens it for; "r_tiku" for the others).
     */
    public static void handleClickEvent(Context context, String eventKey) {
        boolean module = "zj".equals(eventKey) || "zt".equals(eventKey) || "zx".equals(eventKey)
                || "mn".equals(eventKey) || "kd".equals(eventKey);
        unnamed.BroadcastSender.sendConsultBroadcast(module ? "r_ztmkzc" + eventKey + "_tikuregister" : "r_tiku");
    }

    /** Asks the app to open its login page (the question bank's login broadcast). */
    public static void toLogin(Context context) {
        unnamed.BroadcastSender.sendLoginBroadcast("r_tiku");
    }
}
