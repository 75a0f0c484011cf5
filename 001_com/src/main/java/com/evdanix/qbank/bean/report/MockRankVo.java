/*
 * Groups a list of user entries with an int, a string and one MyMockRankInfo value through plain
 * accessors. The list is stored and returned by reference, so callers who edit it change this
 * object.
 */
package com.evdanix.qbank.bean.report;

import java.util.ArrayList;

public class MockRankVo {

   /**
    * Null until setBs is called.
    */
   private ArrayList<MockListUserInfoVo> bs;
   private int d;
   private MyMockRankInfo h;
   private String m;

   public ArrayList<MockListUserInfoVo> getBs() {
      return this.bs;
   }

   public int getD() {
      return this.d;
   }

   public MyMockRankInfo getH() {
      return this.h;
   }

   public String getM() {
      return this.m;
   }

   public void setBs(ArrayList<MockListUserInfoVo> bs) {
      this.bs = bs;
   }

   public void setD(int d) {
      this.d = d;
   }

   public void setH(MyMockRankInfo h) {
      this.h = h;
   }

   public void setM(String m) {
      this.m = m;
   }
}
