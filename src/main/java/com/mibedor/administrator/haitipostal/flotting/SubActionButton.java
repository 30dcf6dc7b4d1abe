/*
 * Collects the background drawable and frame layout parameters for sub-buttons through a chained
 * builder. Each setter stores its value and returns the same builder.
 */
package com.mibedor.administrator.haitipostal.flotting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * The look of the buttons a FloatingActionMenu opens: their background and size.
 */
public class SubActionButton {

    /**
     * Both fields stay null until their setters are called.
     */
    public static class Builder {
        private Drawable backgroundDrawable;
        private FrameLayout.LayoutParams layoutParams;

        public Builder(Activity activity) {
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }
    }
}
