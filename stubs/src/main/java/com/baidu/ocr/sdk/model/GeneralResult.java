// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.GeneralResult): a recognition answer,
// kept as the service's JSON text.
package com.baidu.ocr.sdk.model;

public class GeneralResult {

    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
