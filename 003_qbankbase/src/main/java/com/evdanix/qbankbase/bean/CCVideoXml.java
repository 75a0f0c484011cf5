package com.evdanix.qbankbase.bean;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Written for CCVideoDataXml, whose list holds one of these per "copy" element of the CC video
 * answer: the element's text is the address of one copy of the video, which the analysis pages
 * hand to the video page as "onLineUrl" (getCopy).
 */
@Root(name = "copy", strict = false)
public class CCVideoXml {
    @Text(required = false)
    private String copy;

    public String getCopy() {
        return copy;
    }

    public void setCopy(String copy) {
        this.copy = copy;
    }
}
