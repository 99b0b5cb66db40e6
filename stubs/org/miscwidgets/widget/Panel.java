/*
 * Stand-in for org.miscwidgets.widget.Panel, which no package registry serves. It keeps only
 * what this app calls: a LinearLayout for layouts, whose toggle() opens or closes the panel. The
 * first child is the handle and stays shown; the other children are the content.
 */
package org.miscwidgets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class Panel extends LinearLayout {

    private boolean open = true;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        open = !open;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
