package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A question of the pre-packaged question bank (read-only, opened by Read_TikuDB): its paper, its parent
 * question (0 for none; the parts of a case question share one), its type code (TypeCodeUtil names them),
 * its difficulty (10 to 50), the text, options A to D, the right answer and the analysis.
 */
@Table(name = "ti_title")
public class Title implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "paper_id")
    private int paper_id;
    /** the parent question (ti_parent_title), 0 when the question stands alone */
    @Column(column = "parent_id")
    private int parent_id;
    @Column(column = "type_code")
    private int type_code;
    @Column(column = "diffculty_level")
    private int diffculty_level;
    /** the question text */
    @Column(column = "des")
    private String des;
    @Column(column = "itemA")
    private String itemA;
    @Column(column = "itemB")
    private String itemB;
    @Column(column = "itemC")
    private String itemC;
    @Column(column = "itemD")
    private String itemD;
    @Column(column = "answer")
    private String answer;
    @Column(column = "analyze_text")
    private String analyze_text;
    @Column(column = "analyze_video_url")
    private String analyze_video_url;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getType_code() {
        return type_code;
    }

    public int getDiffculty_level() {
        return diffculty_level;
    }

    public String getDes() {
        return des;
    }

    public String getItemA() {
        return itemA;
    }

    public String getItemB() {
        return itemB;
    }

    public String getItemC() {
        return itemC;
    }

    public String getItemD() {
        return itemD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalyze_text() {
        return analyze_text;
    }

    public String getAnalyze_video_url() {
        return analyze_video_url;
    }
}
