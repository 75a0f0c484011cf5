/*
 * Serializable bean for one user entry in a report list. It holds four numeric fields named by
 * single letters, plus a picture link, a user name and a vip value. Each field has a plain getter
 * and setter with no checks or conversion.
 */
package com.evdanix.qbank.bean.report;

import java.io.Serializable;

public class MockListUserInfoVo implements Serializable {
   private int a;
   /**
    * A double, so unlike the int and long fields it keeps fractional values.
    */
   private double c;
   private long d;
   private long e;
   /**
    * Reference fields stay null until set; numeric fields default to zero.
    */
   private String picUrl;
   private String username;
   private int vip;

   public int getA() {
      return this.a;
   }

   public double getC() {
      return this.c;
   }

   public long getD() {
      return this.d;
   }

   public long getE() {
      return this.e;
   }

   public String getPicUrl() {
      return this.picUrl;
   }

   public String getUsername() {
      return this.username;
   }

   public int getVip() {
      return this.vip;
   }

   public void setA(int a) {
      this.a = a;
   }

   public void setC(double c) {
      this.c = c;
   }

   public void setD(long d) {
      this.d = d;
   }

   public void setE(long e) {
      this.e = e;
   }

   public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public void setVip(int vip) {
      this.vip = vip;
   }
}
