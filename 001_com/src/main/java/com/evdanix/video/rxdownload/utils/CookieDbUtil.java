package com.evdanix.video.rxdownload.utils;

import com.evdanix.video.bean.CookieResulteDao;

import java.util.List;

import unnamed.CookieResulte;

/**
 * The cached answers of the download requests (CookieInterceptor): one CookieResulte row per address in the
 * video database's COOKIE_RESULTE table.
 */
public class CookieDbUtil {

    private static volatile CookieDbUtil instance;

    public static CookieDbUtil getInstance() {
        if (instance == null) {
            synchronized (CookieDbUtil.class) {
                if (instance == null) {
                    instance = new CookieDbUtil();
                }
            }
        }
        return instance;
    }

    private CookieResulteDao dao() {
        return DbHelp.getInstance().getDaoSession().getCookieResulteDao();
    }

    public void saveCookie(CookieResulte info) {
        dao().insert(info);
    }

    public void updateCookie(CookieResulte info) {
        dao().update(info);
    }

    /** The stored answer of the address, else null. */
    public CookieResulte queryCookieBy(String url) {
        List<CookieResulte> list = dao().queryBuilder().where(CookieResulteDao.Properties.Url.eq(url)).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
