/*
 * Mutable look settings that an indicator and its styler share by reference. The constructor fixes
 * widths, height and margin, and chainable setters change radius, colours and gravity.
 * RoundLinesIndicator reads the values on each draw, while Banner reads gravity and margin once,
 * when it places the indicator.
 */
package com.briririx.baseframe.custom.banner.config;

import android.graphics.Color;
import android.view.Gravity;

/** Look of a banner indicator: sizes in px, colours, corner radius and where it sits. */
public class IndicatorConfig {

    /**
     * -1 is the sentinel for half the height; RoundLinesIndicator resolves it at draw time.
     */
    private int radius = -1;
    private int normalWidth;
    private int selectedWidth;
    private int height;
    /**
     * Unselected is white with 0x88 alpha, and selected is opaque white.
     */
    private int normalColor = Color.parseColor("#88FFFFFF");
    private int selectedColor = Color.WHITE;
    /**
     * Bottom centre by default; Banner uses this as the layout gravity of the indicator view.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int margin;

    public IndicatorConfig(int normalWidth, int selectedWidth, int height, int margin) {
        this.normalWidth = normalWidth;
        this.selectedWidth = selectedWidth;
        this.height = height;
        this.margin = margin;
    }

    /** Corner radius in px; -1 (default) means half the height (fully round ends). */
    public IndicatorConfig setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getRadius() {
        return radius;
    }

    public IndicatorConfig setNormalColor(int color) {
        this.normalColor = color;
        return this;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public IndicatorConfig setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public int getHeight() {
        return height;
    }

    public IndicatorConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMargin() {
        return margin;
    }
}
