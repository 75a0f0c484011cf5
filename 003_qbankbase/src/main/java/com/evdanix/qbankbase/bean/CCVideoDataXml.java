/*
 * Simple XML maps a <video> root to this class, collecting each direct <copy> child into list;
 * strict=false skips unknown elements and attributes.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "video",strict = false)
public class CCVideoDataXml {
    /**
     * required=false lets a <video> with no <copy> parse, leaving list null instead of failing.
     */
    @ElementList(entry = "copy", inline = true, required = false)
    public List<CCVideoXml> list;


    public List<CCVideoXml> getList() {
        return list;
    }

    public void setList(List<CCVideoXml> list) {
        this.list = list;
    }
}
