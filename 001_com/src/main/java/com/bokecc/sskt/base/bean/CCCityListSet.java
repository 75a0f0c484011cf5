/*
 * Serializable container for a city list: it holds a list of CCCityInteractBean alongside an
 * abroad flag, an area code, a status string, a location and a raw JSON string. Its getters and
 * setters store and return the values as given.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：
 * 城市列表对象
 */
public class CCCityListSet implements Serializable{

   public static ChangeQuickRedirect changeQuickRedirect;
   private ArrayList<CCCityInteractBean> mCityList;
   /**
    * Starts at 0; the other fields stay null until their setters run.
    */
   private int abroad = 0;
   private String mAreaCode ;
   private String mAreaCodeStatus ;
   private String mLoc;
   private String baseJson;

   public int getAbroad() {
        return abroad;
    }

   public String getBaseJson() {
        return baseJson;
    }

   /**
    * Returns the stored list itself, not a copy, so changes the caller makes to it show up in this
    * object.
    */
   public ArrayList<CCCityInteractBean> getLiveListSet() {
        return mCityList;
    }

   public String getareacode() {
        return mAreaCode;
    }

   public String getloc() {
        return mLoc;
    }

   /**
    * Returns mAreaCodeStatus; setresult is its matching setter.
    */
   public String getresult() {
        return mAreaCodeStatus;
    }

   public void setAbroad(int abroad) {
        this.abroad = abroad;
    }

   public void setBaseJson(String baseJson) {
        this.baseJson = baseJson;
    }

   /**
    * Stores the caller's list reference as it is; later changes to that list are seen here.
    */
   public void setLiveListSet(ArrayList<CCCityInteractBean> mCityList) {
        this.mCityList = mCityList;
    }

   public void setareacode(String mAreaCode) {
        this.mAreaCode = mAreaCode;
    }

   public void setloc(String mLoc) {
        this.mLoc = mLoc;
    }

   public void setresult(String mAreaCodeStatus) {
        this.mAreaCodeStatus = mAreaCodeStatus;
    }
   
}
