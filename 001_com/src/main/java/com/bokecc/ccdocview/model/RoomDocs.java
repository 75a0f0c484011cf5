/*
 * Serializable holder for a room's documents, split into done and undone lists of DocInfo, plus an
 * image host string. Setters store the given list references and getters return them unchanged.
 * Every field stays null until it is set.
 */
package com.bokecc.ccdocview.model;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomDocs implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<DocInfo> doneDocs;
    private String imgHost;
    private ArrayList<DocInfo> undoneDocs;

    public ArrayList<DocInfo> getDoneDocs() {
        return this.doneDocs;
    }

    public String getImgHost() {
        return this.imgHost;
    }

    public ArrayList<DocInfo> getUndoneDocs() {
        return this.undoneDocs;
    }

    public void setDoneDocs(ArrayList<DocInfo> doneDocs) {
        this.doneDocs = doneDocs;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public void setUndoneDocs(ArrayList<DocInfo> undoneDocs) {
        this.undoneDocs = undoneDocs;
    }
}
