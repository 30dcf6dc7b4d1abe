package com.mibedor.administrator.haitipostal.flotting;

import android.app.Activity;
import android.view.View;

/**
 * The arc, from startAngle to endAngle at radius, on which sub action buttons would open around
 * the main button. None are added, so the main button keeps its own click listener.
 */
public class FloatingActionMenu {
    private View mainActionView;
    private int radius;
    private int startAngle;
    private int endAngle;

    public FloatingActionMenu(View mainActionView, int radius, int startAngle, int endAngle) {
        this.mainActionView = mainActionView;
        this.radius = radius;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    public static class Builder {
        private View mainActionView;
        private int radius;
        private int startAngle;
        private int endAngle;

        public Builder(Activity activity) {
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder attachTo(View mainActionView) {
            this.mainActionView = mainActionView;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(mainActionView, radius, startAngle, endAngle);
        }
    }
}
