/*
 * Pairs one PaperList item with a list of PaperList items. Both are set in the constructor and
 * exposed through public fields as well as through getters and setters.
 */
package com.evdanix.qbankbase.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecialPracticeLev0 {
    /**
     * The constructor takes an ArrayList, but the field and setter accept any List; the list is
     * stored by reference, not copied.
     */
    public SpecialPracticeLev0(PaperList.PaperListItem specialPracticealVo, ArrayList<PaperList.PaperListItem> mList) {
        this.specialPracticealVo = specialPracticealVo;
        this.mList = mList;
    }

    public PaperList.PaperListItem specialPracticealVo;

    public List<PaperList.PaperListItem> mList;

    public PaperList.PaperListItem getSpecialPracticealVo() {
        return specialPracticealVo;
    }

    public void setSpecialPracticealVo(PaperList.PaperListItem specialPracticealVo) {
        this.specialPracticealVo = specialPracticealVo;
    }

    public List<PaperList.PaperListItem> getmList() {
        return mList;
    }

    public void setmList(List<PaperList.PaperListItem> mList) {
        this.mList = mList;
    }
}
