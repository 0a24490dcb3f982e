/*
 * Single trends cell: the Context-only constructor inflates group_layout_trends_box and looks up
 * tv_number. SetResult then fills that text view with a fight number and a background chosen by
 * the win side.
 */
package com.controller.s388app.UI.Trends;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.controller.s388app.R;

public class trends_layout_box extends RelativeLayout {
    Context context;
    View rootview;
    TextView tv_number;

    public trends_layout_box(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public trends_layout_box(Context context) {
        super(context);
        this.context = context;
        rootview = inflate(context, R.layout.group_layout_trends_box, this);
        tv_number = rootview.findViewById(R.id.tv_number);
    }
    /**
     * Does nothing for an empty win_side and throws on null. Otherwise it shows fight_no, e.g.
     * SetResult("12", "W") gives "12" in white on trends_circle_wala. A non-empty value other than
     * M, W, D or C shows the number but keeps the previous colour and background. Needs tv_number,
     * which only the Context-only constructor sets.
     */
    public void SetResult(String fight_no, String win_side){
        if (win_side.length() > 0){
            tv_number.setText(fight_no);
            tv_number.setVisibility(VISIBLE);
            if (win_side.equals("M")) {
                tv_number.setTextColor(Color.WHITE);
                tv_number.setBackgroundResource(R.drawable.trends_circle_meron);
            } else if (win_side.equals("W")) {
                tv_number.setTextColor(Color.WHITE);
                tv_number.setBackgroundResource(R.drawable.trends_circle_wala);
            } else if (win_side.equals("D")) {
                tv_number.setTextColor(Color.BLACK);
                tv_number.setBackgroundResource(R.drawable.trends_circle_draw);
            } else if (win_side.equals("C")) {
                // Clears the number set above, and leaves the text colour as it was.
                tv_number.setText("");
                tv_number.setBackgroundResource(R.drawable.icon_trends_cancelled);
            }
        }
    }
}
