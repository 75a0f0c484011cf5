/*
 * Turns a SpecialCompareBean into chart-ready numbers. setDataConversion rescales each avg/my pair
 * so the larger side reaches a fixed cap: 60 for sign-in, 90 for MakeTitle, 80 for ErrorTitle and
 * 70 for video. getAvgData and getMyData then return the four scaled values in one fixed order.
 * The boxed fields are null until setDataConversion or the setters fill them, so those lists can
 * hold nulls.
 */
package com.evdanix.specialarea.model.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecialCompareBean2 {

    /**
     * Boxed Double, so an unset value reads as null, not 0.
     */
    private Double avgErrorTitleTotal;
    private Double avgMakeTitleTotal;
    private Double avgSignInTotal;
    private Double avgVideoTotal;
    private Double myErrorTitleTotal;
    private Double myMakeTitleTotal;
    private Double mySignInTotal;
    private Double myVideoTotal;

    /**
     * The order is sign-in, MakeTitle, ErrorTitle, video, matching getMyData index for index and
     * the caps 60, 90, 80, 70. Changing one list's order without the other misaligns the
     * comparison.
     */
    public List<Double> getAvgData() {
        List<Double> datas = new ArrayList<>();
        datas.add(avgSignInTotal);
        datas.add(avgMakeTitleTotal);
        datas.add(avgErrorTitleTotal);
        datas.add(avgVideoTotal);
        return datas;
    }

    public Double getAvgErrorTitleTotal() {
        return avgErrorTitleTotal;
    }

    public Double getAvgMakeTitleTotal() {
        return avgMakeTitleTotal;
    }

    public Double getAvgSignInTotal() {
        return avgSignInTotal;
    }

    public Double getAvgVideoTotal() {
        return avgVideoTotal;
    }

    public List<Double> getMyData() {
        List<Double> datas = new ArrayList<>();
        datas.add(mySignInTotal);
        datas.add(myMakeTitleTotal);
        datas.add(myErrorTitleTotal);
        datas.add(myVideoTotal);
        return datas;
    }

    public Double getMyErrorTitleTotal() {
        return myErrorTitleTotal;
    }

    public Double getMyMakeTitleTotal() {
        return myMakeTitleTotal;
    }

    public Double getMySignInTotal() {
        return mySignInTotal;
    }

    public Double getMyVideoTotal() {
        return myVideoTotal;
    }

    public void setAvgErrorTitleTotal(Double avgErrorTitleTotal) {
        this.avgErrorTitleTotal = avgErrorTitleTotal;
    }

    public void setAvgMakeTitleTotal(Double avgMakeTitleTotal) {
        this.avgMakeTitleTotal = avgMakeTitleTotal;
    }

    public void setAvgSignInTotal(Double avgSignInTotal) {
        this.avgSignInTotal = avgSignInTotal;
    }

    public void setAvgVideoTotal(Double avgVideoTotal) {
        this.avgVideoTotal = avgVideoTotal;
    }

    // 每项中较大的一方取该项满值（60/90/80/70），另一方按比例换算，为0的一方取0
    public void setDataConversion(SpecialCompareBean bean) {
        // Zero case: a side with total 0 gets 0 and a non-zero side gets the full cap. So avg 0
        // and my 5 give 0 and 60, and both 0 give 0 and 0. Taking this branch first also keeps the
        // ratio below from dividing by 0.
        if ((bean.getAvgSignInTotal() == 0) || (bean.getMySignInTotal() == 0)) {
            avgSignInTotal = bean.getAvgSignInTotal() == 0 ? 0d : 60d;
            mySignInTotal = bean.getMySignInTotal() == 0 ? 0d : 60d;
        } else {
            // Ratio case: the strictly larger side gets 60 and the other gets 60 times its share,
            // in double arithmetic. So avg 4 and my 2 give 60 and 30, and avg 1 and my 3 give 20
            // and 60. Equal totals fall to the ratio on both sides and give 60 each.
            avgSignInTotal = bean.getAvgSignInTotal() > bean.getMySignInTotal() ? 60d : (60d * bean.getAvgSignInTotal() / bean.getMySignInTotal());
            mySignInTotal = bean.getMySignInTotal() > bean.getAvgSignInTotal() ? 60d : (60d * bean.getMySignInTotal() / bean.getAvgSignInTotal());
        }
        // Same rule with cap 90, so avg 2 and my 3 give 60 and 90.
        if ((bean.getAvgMakeTitleTotal() == 0) || (bean.getMyMakeTitleTotal() == 0)) {
            avgMakeTitleTotal = bean.getAvgMakeTitleTotal() == 0 ? 0d : 90d;
            myMakeTitleTotal = bean.getMyMakeTitleTotal() == 0 ? 0d : 90d;
        } else {
            avgMakeTitleTotal = bean.getAvgMakeTitleTotal() > bean.getMyMakeTitleTotal() ? 90d : (90d * bean.getAvgMakeTitleTotal() / bean.getMyMakeTitleTotal());
            myMakeTitleTotal = bean.getMyMakeTitleTotal() > bean.getAvgMakeTitleTotal() ? 90d : (90d * bean.getMyMakeTitleTotal() / bean.getAvgMakeTitleTotal());
        }
        // Cap 80. The double literal is multiplied first, so avg 1 and my 3 give 80*1/3, about
        // 26.67, with no integer truncation.
        if ((bean.getAvgErrorTitleTotal() == 0) || (bean.getMyErrorTitleTotal() == 0)) {
            avgErrorTitleTotal = bean.getAvgErrorTitleTotal() == 0 ? 0d : 80d;
            myErrorTitleTotal = bean.getMyErrorTitleTotal() == 0 ? 0d : 80d;
        } else {
            avgErrorTitleTotal = bean.getAvgErrorTitleTotal() > bean.getMyErrorTitleTotal() ? 80d : (80d * bean.getAvgErrorTitleTotal() / bean.getMyErrorTitleTotal());
            myErrorTitleTotal = bean.getMyErrorTitleTotal() > bean.getAvgErrorTitleTotal() ? 80d : (80d * bean.getMyErrorTitleTotal() / bean.getAvgErrorTitleTotal());
        }
        // Cap 70 for video, same rule.
        if ((bean.getAvgVideoTotal() == 0) || (bean.getMyVideoTotal() == 0)) {
            avgVideoTotal = bean.getAvgVideoTotal() == 0 ? 0d : 70d;
            myVideoTotal = bean.getMyVideoTotal() == 0 ? 0d : 70d;
        } else {
            avgVideoTotal = bean.getAvgVideoTotal() > bean.getMyVideoTotal() ? 70d : (70d * bean.getAvgVideoTotal() / bean.getMyVideoTotal());
            myVideoTotal = bean.getMyVideoTotal() > bean.getAvgVideoTotal() ? 70d : (70d * bean.getMyVideoTotal() / bean.getAvgVideoTotal());
        }
    }

    public void setMyErrorTitleTotal(Double myErrorTitleTotal) {
        this.myErrorTitleTotal = myErrorTitleTotal;
    }

    public void setMyMakeTitleTotal(Double myMakeTitleTotal) {
        this.myMakeTitleTotal = myMakeTitleTotal;
    }

    public void setMySignInTotal(Double mySignInTotal) {
        this.mySignInTotal = mySignInTotal;
    }

    public void setMyVideoTotal(Double myVideoTotal) {
        this.myVideoTotal = myVideoTotal;
    }
}
