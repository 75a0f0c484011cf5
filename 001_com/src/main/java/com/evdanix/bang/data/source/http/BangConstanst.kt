/*
 * Holds the shared constants for this module's HTTP layer: privacy-policy addresses for three
 * environments, request paths for ads, rankings, the points mall and member status, and a logout
 * topic name. Every member is a compile-time constant, so its value is inlined wherever it is
 * used.
 */
package com.evdanix.bang.data.source.http

object BangConstanst {
    //切换环境的统一管理
    const val USER_PRIVACY_TEST = "https://list.test.vendor.example/policy"
    const val USER_PRIVACY_RD = "https://list.rd.vendor.example/policy"
    const val USER_PRIVACY_RELEASE = "https://list.vendor.example/policy"

    //首页广告
    const val MAIN_ADV = "ad/g-new-ads"

    //每日一悟
    const val MAIN_EVERYDAYPRISE = "practice/g-cr"

    //榜单置顶评论
    const val POST_TIP = "topic/push"

    const val WECHAT_MINI_ID = ""

    const val URL_TYPE1 = 38
    const val URL_TYPE2 = 39
    const val URL_TYPE3 = 40

    //奖励模式首页榜单各个模块的banner
    const val BANG_MINE_ADV = "appBanner/getAppBanner"

    //奖励模式对应条形备考地区接口
    const val BANG_TEXTBOOK_AREA = "/api/individualStudy/initBookOrPrefectureData"

    //条形推荐地区部分用户支付完成调用
    const val BANG_TEXTBOOK_PAY_SUCCESS = "/area/startUpArea"

    /**
     * These are query fragments built for concatenation: a gid value is appended after
     * BANG_LISSTARBODY, and BANG_LISSTARBODYUID is followed by a uid value.
     */
    const val BANG_LISSTARBODY = "g-p/duiba/starRank?gid="
    const val BANG_LISSTARBODYUID = "&uid="
    const val BANG_LISTWAX = "g-p/duiba/listWax?gid="

    //更多榜单
    const val BANG_PRANK_MORE = "api/p-rank/p-rank/more"

    const val BANG_PRANK_SELF = "practice/m-rank"
    const val BANG_PRANK = "p-rank/"

    const val BANG_PRACTICE_RANK = "practice/rank"

    //积分商城商品接口
    const val BANG_SKU = "duiba/g-gps-app"

    //积分商城获取当前会员状态
    const val BANG_MINE_GET_SCORE_STATUS = "/api/user/u-g-m"
    const val BANG_MINE_ADD_SCORE_STATUS = "/api/mon/s-a"

    //积分商品详情接口
    const val BANG_SKU_DETAIL = "duiba/g-gp"

    //星星兑换积分接口
    const val BANG_MINE_STARSCHANGEJF = "mon/s-c-m"

    //首页榜单接口
    const val BANG_HOME_LIST = "app-config/f-d-a"

    //激励模式外部登录退出话题
    const val BANG_LOGOFF_OUT = "duia.login.outside.logout.success"
}
