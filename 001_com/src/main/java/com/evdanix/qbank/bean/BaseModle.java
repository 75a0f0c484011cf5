package com.evdanix.qbank.bean;

/**
 * Response envelope of the question bank API: code (200 success, 302 success without data, 550
 * failure that still carries the result), msg, the payload result and sso_url (handed on as the
 * failure's third argument by QbankResponseCallback).
 */
public class BaseModle<T> {

   private int code;
   private String msg;
   private T result;
   private String sso_url;

   public int getCode() {
      return this.code;
   }

   public String getMsg() {
      return this.msg;
   }

   public T getResult() {
      return this.result;
   }

   public String getSso_url() {
      return this.sso_url;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setResult(T result) {
      this.result = result;
   }

   public void setSso_url(String sso_url) {
      this.sso_url = sso_url;
   }
}
