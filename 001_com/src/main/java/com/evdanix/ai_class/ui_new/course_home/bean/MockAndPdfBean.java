/*
 * Row values are set only in the constructors and read through getters, since there are no
 * setters. The two-argument constructor delegates with a null download record for a mock that has
 * no handout download. Readers must therefore null-check getTextDownBean before use.
 */
package com.evdanix.ai_class.ui_new.course_home.bean;

import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.textdown.TextDownBean;

/**
 * 班级主页列表中的模考一行：当前模考、其讲义的下载记录（无则为 null）以及是否还有更多模考。
 */
public class MockAndPdfBean {

    private MockExamBean mockExamBean;
    private TextDownBean textDownBean;
    private boolean showMore;

    public MockAndPdfBean(MockExamBean mockExamBean, boolean showMore) {
        this(mockExamBean, null, showMore);
    }

    public MockAndPdfBean(MockExamBean mockExamBean, TextDownBean textDownBean, boolean showMore) {
        this.mockExamBean = mockExamBean;
        this.textDownBean = textDownBean;
        this.showMore = showMore;
    }

    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    public TextDownBean getTextDownBean() {
        return textDownBean;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
