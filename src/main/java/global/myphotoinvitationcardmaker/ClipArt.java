/*
 * Wraps one ImageView in a layout that moves and selects itself. Each move is measured in raw
 * screen coordinates from the finger and view positions saved at ACTION_DOWN, so the view sits at
 * its start plus the finger's travel. Selection is plain View selected state, which the background
 * turns into a border.
 */
package global.myphotoinvitationcardmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker or a text added to EditImage's layer. A tap runs its click listener and then selects
 * it, which shows a border; a drag moves it within its parent. disableAll deselects it, so a
 * saved picture holds no border.
 */
public class ClipArt extends RelativeLayout {

    public ImageView image;
    float downX, downY, startX, startY;
    /**
     * Once set by passing the touch slop, it keeps small later moves following the finger and
     * stops ACTION_UP from counting as a tap.
     */
    boolean dragged;

    public ClipArt(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(4, Color.parseColor("#2095f2"));
        // No state but selected has an item, so an unselected clip art draws no background;
        // padding equal to the stroke width keeps the image inside the border.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, border);
        setBackground(states);
        setPadding(4, 4, 4, 4);
    }

    public void disableAll() {
        setSelected(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    View parent = (View) getParent();
                    // Kept between 0 and the parent's size minus this view's size: a 100-wide clip
                    // art in a 300-wide parent, dragged 5000 to the right from x 0, stops at x
                    // 200.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
        }
        // Consuming every action keeps the MOVE and UP events of the same gesture coming to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        // The listener deselects every clip art first; this one stays selected.
        boolean handled = super.performClick();
        setSelected(true);
        return handled;
    }
}
