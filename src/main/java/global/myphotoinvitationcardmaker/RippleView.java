/*
 * A RelativeLayout that is clickable and draws a translucent white ripple over its children while
 * pressed; all three constructors end in the same setup, so built in code or inflated from layout
 * it behaves alike.
 */
package global.myphotoinvitationcardmaker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A button of the editor and share screens: a clickable RelativeLayout holding its label, with
 * a ripple drawn over it while pressed.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The white ColorDrawable only masks the ripple to the view's bounds; the null content
        // leaves the background as it is.
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.argb(96, 255, 255, 255)), null,
                new ColorDrawable(Color.WHITE)));
    }
}
