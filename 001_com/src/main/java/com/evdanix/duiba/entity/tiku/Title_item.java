package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One line of a journal-entry (fenlu) question's right answer: debit or credit, the account and the
 * amount, by question id.
 */
@Table(name = "ti_title_item")
public class Title_item implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "title_id")
    private int title_id;
    /** debit or credit */
    @Column(column = "loan_type")
    private String loan_type;
    /** the account */
    @Column(column = "item_name")
    private String item_name;
    /** the amount */
    @Column(column = "price")
    private String price;
    @Column(column = "answer")
    private String answer;

    public String getLoan_type() {
        return loan_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getPrice() {
        return price;
    }

    public String getAnswer() {
        return answer;
    }
}
