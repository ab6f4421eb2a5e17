/*
 * Styles a TextView in its constructor. An oval ShapeDrawable filled red becomes the background,
 * and white text is centred on it. The oval stretches to the view's bounds, so only a square view
 * shows a true circle.
 */
package io.rong.fast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge: its text on a round red flag.
 */
public class DraggableFlagView extends TextView {

    public DraggableFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable flag = new ShapeDrawable(new OvalShape());
        flag.getPaint().setColor(Color.RED);
        setBackground(flag);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
