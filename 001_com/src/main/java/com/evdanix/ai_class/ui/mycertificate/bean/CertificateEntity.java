/*
 * Plain mutable pair of a certificate title and an image address. Both are null until set, and
 * neither value is checked.
 */
package com.evdanix.ai_class.ui.mycertificate.bean;

/**
 * 职业证书（getProfessionalCertificate 接口的一项）：名称与图片地址。
 */
public class CertificateEntity {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
