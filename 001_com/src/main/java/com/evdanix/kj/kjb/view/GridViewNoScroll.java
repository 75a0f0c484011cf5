/*
 * A GridView that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView不能滚动，高度跟据内容自动扩展
 */
public class GridViewNoScroll extends GridView {  
    public GridViewNoScroll(Context context){  
        super(context);  
    }  

    public GridViewNoScroll(Context context,AttributeSet attrs){  
        super(context,attrs);  
    }  

    public GridViewNoScroll(Context context,AttributeSet attrs,int defStyle){  
        super(context,attrs,defStyle);  
    }  
  
  
    @Override  
    /** 
     * 设置不滚动 
     */  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)   
    {  
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the grid takes all the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}
