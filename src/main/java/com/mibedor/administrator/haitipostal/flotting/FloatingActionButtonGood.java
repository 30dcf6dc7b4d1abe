/*
 * Builds a clickable frame with a background resource and one content view. When constructed, it
 * attaches itself to the activity's content frame at a gravity chosen by a 1-based position. The
 * nested Builder only gathers the constructor's arguments and passes them on in build.
 */
package com.mibedor.administrator.haitipostal.flotting;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A round button that floats over the activity's content, at one of eight positions numbered
 * clockwise from the top centre (4 is the bottom right corner).
 */
public class FloatingActionButtonGood extends FrameLayout {

    /**
     * The index is the position minus one: position 6 gives index 5, BOTTOM|LEFT.
     */
    private static final int[] POSITIONS = {
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.TOP | Gravity.LEFT};

    public FloatingActionButtonGood(Activity activity, FrameLayout.LayoutParams layoutParams, int position,
                                    int backgroundResId, View contentView, FrameLayout.LayoutParams contentParams) {
        super(activity);
        setBackgroundResource(backgroundResId);
        setClickable(true);
        addView(contentView, contentParams);
        // This gravity overwrites any gravity already set on the caller's params. Positions
        // outside 1 to 8 throw ArrayIndexOutOfBoundsException. The view then joins the content
        // frame as its last child, so it draws above the views set by setContentView.
        layoutParams.gravity = POSITIONS[position - 1];
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, layoutParams);
    }

    /**
     * Unset fields stay null or 0. build needs layoutParams and a position from 1 to 8; without
     * them the constructor throws.
     */
    public static class Builder {
        private Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private int position;
        private int backgroundResId;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public Builder setBackgroundDrawable(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public FloatingActionButtonGood build() {
            return new FloatingActionButtonGood(activity, layoutParams, position, backgroundResId,
                    contentView, contentParams);
        }
    }
}
