/*
 * Blank cell view: the Context-only constructor inflates group_layout_trends_blank into this
 * RelativeLayout and keeps the context and the returned view, while the attribute-set constructor
 * only calls the superclass and inflates nothing.
 */
package com.controller.s388app.UI.Trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.controller.s388app.R;

public class trends_layout_blank extends RelativeLayout {
    Context context;
    View rootview;

    public trends_layout_blank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public trends_layout_blank(Context context) {
        super(context);
        this.context = context;
        rootview = inflate(context, R.layout.group_layout_trends_blank, this);
    }
}
