// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.AccessToken): the OCR access token.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
