/*
 * A ViewPager subclass that adds no behaviour of its own; both constructors only pass their
 * arguments up to ViewPager.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class QBankPointViewPager extends ViewPager {
    public QBankPointViewPager(Context context) {
        super(context);
    }

    public QBankPointViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
}
