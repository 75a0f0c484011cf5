/*
 * Each method reports one fixed event id through MobclickAgent.onEvent, using the application
 * context from AppContextHolder5. Methods with parameters first put them into a new HashMap of
 * string attributes; those without parameters send the id alone. The map is built per call, so no
 * event shares state with another. Event ids and attribute keys are plain literals here, so
 * renaming one changes what the analytics side receives.
 */
package com.evdanix.tool_core.helper;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder5;

/**
 * 友盟统计事件。
 */
public class StatisticsHelper {

    /**
     * 广告位点击
     *
     * @param position 广告所在页面
     * @param label    附加说明，可为空
     */
    public static void tjADUmg(String position, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        // label is the only optional attribute: when it is null its key is left out, while
        // position is put as given, even when null.
        if (label != null) {
            map.put("label", label);
        }
        MobclickAgent.onEvent(AppContextHolder5.context(), "ad_click", map);
    }

    /**
     * 进入班级直播
     *
     * @param position 入口页面
     * @param type     直播类型
     */
    public static void tjClassLivingUmg(String position, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        // type is put without a null check, unlike label.
        map.put("type", type);
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_living", map);
    }

    /**
     * 进入公开课直播
     *
     * @param position 入口页面
     * @param type     直播类型
     */
    public static void tjOpenClassLivingUmg(String position, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        map.put("type", type);
        // Same attributes as tjClassLivingUmg, under its own event id open_class_living, so the
        // two kinds of live class are counted apart.
        MobclickAgent.onEvent(AppContextHolder5.context(), "open_class_living", map);
    }

    /**
     * 进入视频
     *
     * @param position 入口页面
     * @param label    附加说明，可为空
     */
    public static void tjVideoEnterUmg(String position, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        if (label != null) {
            // Same optional-label rule as tjADUmg.
            map.put("label", label);
        }
        MobclickAgent.onEvent(AppContextHolder5.context(), "video_enter", map);
    }

    /**
     * 班级主页：教材
     *
     * @param skuName 班级所属 sku 的名称
     */
    public static void tjClassTextbookUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        // The attribute key is sku, but its value is the sku's name, not an id; this method and
        // the next three share this form and differ only in event id.
        map.put("sku", skuName);
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_textbook", map);
    }

    /**
     * 班级主页：题库
     *
     * @param skuName 班级所属 sku 的名称
     */
    public static void tjClassTikuUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("sku", skuName);
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_tiku", map);
    }

    /**
     * 班级主页：录播
     *
     * @param skuName 班级所属 sku 的名称
     */
    public static void tjClassVideoUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("sku", skuName);
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_video", map);
    }

    /**
     * 班级主页：社区
     *
     * @param skuName 班级所属 sku 的名称
     */
    public static void tjClassCommUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("sku", skuName);
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_comm", map);
    }

    /**
     * 点击退学
     */
    public static void tjClassDropOutClickUmg() {
        // No attributes: the overload without a map sends only the event id.
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_dropout_click");
    }

    /**
     * 点击重修
     */
    public static void tjClassRebuildClickUmg() {
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_rebuild_click");
    }

    /**
     * 点击换班
     */
    public static void tjClassChangeClickUmg() {
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_change_click");
    }

    /**
     * 进入做题
     *
     * @param position 入口（如“全部试题”）
     */
    public static void tjDoExerciseUmg(String position) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        MobclickAgent.onEvent(AppContextHolder5.context(), "do_exercise", map);
    }

    /**
     * 关闭班级重修弹窗（未重修）
     */
    public static void tjClassRebuildCloseClickUmg() {
        MobclickAgent.onEvent(AppContextHolder5.context(), "class_rebuild_close_click");
    }

    /**
     * 保险投保成功
     */
    public static void tjInsuranceSuccessUmg() {
        // insurance_success and insurance_click below form one pair; agreement_pass_success and
        // agreement_pass_click form another.
        MobclickAgent.onEvent(AppContextHolder5.context(), "insurance_success");
    }

    /**
     * 协议签署成功
     */
    public static void tjPassSuccessUmg() {
        // The id is agreement_pass_success while the method is named tjPassSuccessUmg; its click
        // counterpart below uses agreement_pass_click.
        MobclickAgent.onEvent(AppContextHolder5.context(), "agreement_pass_success");
    }

    /**
     * 协议签署提示点击
     */
    public static void tjPassClickUmg() {
        MobclickAgent.onEvent(AppContextHolder5.context(), "agreement_pass_click");
    }

    /**
     * 保险投保提示点击
     */
    public static void tjInsuranceClickUmg() {
        MobclickAgent.onEvent(AppContextHolder5.context(), "insurance_click");
    }

    /**
     * 打卡分享成功
     */
    public static void tjDakaShareCountUmg() {
        // Sends no attributes, so each call adds one to the count, repeated shares included.
        MobclickAgent.onEvent(AppContextHolder5.context(), "daka_share_count");
    }
}
