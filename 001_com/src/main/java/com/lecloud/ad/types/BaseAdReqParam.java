/*
 * Mutable set of ad-request settings that callers fill in, then convert with getArkAdReqParam into
 * the ad library's ArkAdReqParam. The conversion copies arkId, the request type, sid and the vid,
 * vlen, uuid and androidId entries of dynamicParams, and it attaches a PlayerStatusDelegate built
 * on this object. It always sets the zone to PREROLL and does not copy the boolean flags.
 */
package com.lecloud.ad.types;

import android.content.Context;

import com.lecloud.ad.callback.IPlayerStatus;
import com.letv.adlib.sdk.types.ArkAdReqParam;

import java.util.HashMap;
import java.util.Map;

public class BaseAdReqParam {
	public Context context;
	public BaseAdReqType adReqType;
	public String arkId;
	public BaseLetvAdZoneType adZoneType;

	/**
	 * 自定义界面播放器标识 默认是true,使用系统播放器，false时不使用系统播放器，为了兼容其他播放器方案
	 */
	public boolean isUseToPlay = true;

	/**
	 * 媒资类型定义为12(推贴片)，是否关闭（0：不关闭；1：关闭) 默认为false
	 */
	public boolean isDisableAd;

	/**
	 * 是否禁止离线广告(1关闭) 默认为false
	 */
	public boolean isDisableOfflineAd;

	/**
	 * 	true:是会员视频
	 */
	public boolean isVIP;

	/**
	 * 1) 是否推送上来的视频（0：否 1：是）
	 */
	public boolean isFromPush;

	/**
	 * 2) 是否热点视频 (0：否 1：是）
	 */
	public boolean isHotVideo;

	/**
	 * 3) 是否试看视频 1：试看视频,
	 */
	public boolean isTryLook;

	/**
	 * 4*) 是否为会员电影0：普通电影1：会员电影(默认为普通电影)
	 */
	public boolean isVipMovie;

	/**
	 * 5*) 是否有接入头肩广告(0：没有接入 1：接入了）默认布接入
	 */
	public boolean isDisableAVD;

	/**
	 * 6*) 是否从二维码中来(1:从二维码来的 0:不是从二维码来） 默认为false
	 */
	public boolean isFromQrCode;

	 /**
     * 暂停广告逻辑标识
     */
    public boolean isOfflineAd ;
	
	 /**
     * 是否横屏幕 默认false
     */
    public boolean isLandscape ;
    
    /**
     * 一次显示多个映前广告
     */
    public boolean needMultiPreRoll ;

	/**
	 * Must be non-null before getArkAdReqParam runs, because that method reads its keys; a missing
	 * key yields a null value.
	 */
	public Map<String, String> dynamicParams;
	public String sid;
	public String uid;
	public String streamId;

	// 是否支持自定义UI播放器
	public IPlayerStatus mIPlayerStatus;
	/**
	 * By default the request is on-demand in the PREROLL zone, and every flag is false except
	 * needMultiPreRoll and isUseToPlay, which is set where it is declared.
	 */
	public BaseAdReqParam() {
		adReqType = BaseAdReqType.REQ_Vod;
		adZoneType = BaseLetvAdZoneType.PREROLL;
		isDisableAd = false;
		isDisableOfflineAd = false;
		isVIP = false;
		isFromPush = false;
		isHotVideo = false;
		isTryLook = false;
		isVipMovie = false;
		isDisableAVD = false;
		isFromQrCode = false;
		isOfflineAd = false;
		isLandscape = false;
		needMultiPreRoll = true;

	}


    /**
     * request type
     */
    public static enum BaseAdReqType {
        /**
         * Each constant returns a fixed int from value(); getArkAdReqParam maps constants by
         * identity, not by this number.
         */
        REQ_Vod(0), REQ_Live(1), REQ_Loop(2), REQ_Offline(3);
        private int _value;
        private BaseAdReqType(int value) {
            _value = value;
        }
        public int value() {
            return _value;
        }
    }

	public enum BaseLetvAdZoneType {
        /** 开屏广告 */
		SPLASH_SCREEN(0),
		/** 焦点图广告 */
		FOCUS(1),
		/** BANNER广告 */
		BANNER(2),
		/** ALERT广告 */
		ALERT(3), 
		/** KEYWORD广告 */
		KEYWORD(4),
		/** 视频播放广告 */
		PREROLL(5),
		/** 暂停广告 */
		PAUSE(6),
		/** 遮罩广告 */
		OVERLAY(7),
		/** 浮球广告 */
		FLOATBALL(8),
		/** 视频索引TypeBrand广告*/
		TYPEBRAND(9),
		/** 视频索引TypeBile广告*/
		TYPETITLE(10),
		/** 视频索引TEXTLINK广告*/
		TEXTLINK(11);

		/**
		 * value() returns the declared number; for example, PAUSE gives 6.
		 */
		private int _value;

		private BaseLetvAdZoneType(int value) {
			_value = value;
		}

		public int value() {
			return this._value;
		}
	}


	public ArkAdReqParam getArkAdReqParam() {
		ArkAdReqParam param = new ArkAdReqParam();
		param.arkId = arkId;
		// Maps each local type to the library type of the same name; all four constants are
		// covered, so the final else runs only for a null adReqType, which becomes on-demand.
		if (BaseAdReqType.REQ_Vod == adReqType) {
			param.adReqType = ArkAdReqParam.AdReqType.REQ_Vod;
		} else if (BaseAdReqType.REQ_Live == adReqType) {
			param.adReqType = ArkAdReqParam.AdReqType.REQ_Live;
		} else if (BaseAdReqType.REQ_Loop == adReqType) {
			param.adReqType = ArkAdReqParam.AdReqType.REQ_Loop;
		} else if (BaseAdReqType.REQ_Offline == adReqType) {
			param.adReqType = ArkAdReqParam.AdReqType.REQ_Offline;
		}else{
			param.adReqType = ArkAdReqParam.AdReqType.REQ_Vod;
		}

		param.adZoneType = ArkAdReqParam.LetvAdZoneType.PREROLL;

		param.iPlayerStatusDelegate = new PlayerStatusDelegate(this);

		param.dynamicParams = new HashMap<String, String>();
		// vid, vlen and uuid become fields of the result, and androidId goes into the result's own
		// dynamicParams map.
		String vid = dynamicParams.get("vid");
		String vlen = dynamicParams.get("vlen");
		String uuid = dynamicParams.get("uuid");
		String py = dynamicParams.get("py");
		String androidId = dynamicParams.get("androidId");
		
		// streamId on the result comes from sid, not from this object's streamId field.
		param.streamId = sid;
		param.uuid = uuid;
		param.vlen = vlen;
		param.vid = vid;
		param.dynamicParams.put("androidId", androidId);

		return param;
	}

	/**
	 * 告诉播放器层是否需要过滤视频小窗口，如果为false,走自定义UI逻辑
	 *
	 * @param arkAdReqParam
	 *            填充参数
	 * @param iPlayerStatus
	 *            主要用来判断各种播放器状态是否播放了广告
	 * @return
	 */
	public ArkAdReqParam setIPlayerStatus(
			ArkAdReqParam arkAdReqParam,
			IPlayerStatus iPlayerStatus) {

		// Returns null when either argument is null, and otherwise the given param unchanged;
		// iPlayerStatus is only null-checked.
		if (arkAdReqParam == null || iPlayerStatus == null) {
			return null;
		}

		return arkAdReqParam;
	}
}
