/*
 * Column container: the Context-only constructor inflates group_layout_trends_col into this
 * LinearLayout and keeps its inner layout_trends_col, to which AddChild appends views.
 */
package com.controller.s388app.UI.Trends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.controller.s388app.R;

public class trends_layout_col extends LinearLayout {
    Context context;
    View rootview;
    LinearLayout layout_trends_col;

    public trends_layout_col(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public trends_layout_col(Context context) {
        super(context);
        this.context = context;
        rootview = inflate(context, R.layout.group_layout_trends_col, this);
        layout_trends_col = rootview.findViewById(R.id.layout_trends_col);
    }

    /**
     * Appends to the inner layout_trends_col, not to this view itself, so children stack in that
     * layout's order.
     */
    public void AddChild(View child) {
        layout_trends_col.addView(child);
    }
}
