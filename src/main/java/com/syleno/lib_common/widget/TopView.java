/*
 * The bar is built entirely in code as a FrameLayout that stacks its children. The back TextView
 * is child 0, at the start edge. The title is centred, and the divider sits along the bottom.
 * Screens act on the bar only through the setters below, and tests reach the back control as
 * getChildAt(0).
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.paylata.client.ng.R;

/** The top bar: a back control with a word on it, a title and a divider below. */
public class TopView extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final View divider;

    /**
     * LayoutInflater calls this two-argument constructor when the bar appears in an XML layout.
     */
    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new TextView(context);
        back.setText(R.string.back);
        // The padding is 32 raw pixels, not dp, so its physical size varies with screen density.
        back.setPadding(32, 32, 32, 32);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START));
        title = new TextView(context);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        divider = new View(context);
        divider.setBackgroundResource(R.color.color_C4CAD5);
        // A height of 1 is one raw pixel, and MATCH_PARENT spans the full bar width.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
