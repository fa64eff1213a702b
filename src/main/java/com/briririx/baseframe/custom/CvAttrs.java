package com.briririx.baseframe.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Arrays;

/**
 * Reads the custom views' XML attributes (res/values/cv_attrs.xml) by name, so the views do not
 * depend on a generated R.styleable. Attribute ids are looked up once per view, sorted as
 * obtainStyledAttributes requires, and read back by the index of the name given to {@link #obtain}.
 */
public final class CvAttrs {

    private static final String RES_PACKAGE = "com.briririx.baseframe";

    private final TypedArray array;
    /** For each requested name, its index in the sorted id array, or -1 if the attr is unknown. */
    private final int[] slots;

    private CvAttrs(TypedArray array, int[] slots) {
        this.array = array;
        this.slots = slots;
    }

    public static CvAttrs obtain(Context context, AttributeSet attrs, String... names) {
        int[] slots = new int[names.length];
        Arrays.fill(slots, -1);
        if (attrs == null) {
            return new CvAttrs(null, slots);
        }
        String pkg = context.getPackageName();
        int[] byName = new int[names.length];
        int[] ids = new int[names.length];
        int n = 0;
        for (int i = 0; i < names.length; i++) {
            byName[i] = context.getResources().getIdentifier(names[i], "attr", pkg);
            if (byName[i] == 0 && !RES_PACKAGE.equals(pkg)) {
                // The applicationId may differ from the package the resources were built for.
                byName[i] = context.getResources().getIdentifier(names[i], "attr", RES_PACKAGE);
            }
            if (byName[i] != 0) {
                ids[n++] = byName[i];
            }
        }
        int[] sorted = Arrays.copyOf(ids, n);
        Arrays.sort(sorted);
        for (int i = 0; i < names.length; i++) {
            slots[i] = byName[i] == 0 ? -1 : Arrays.binarySearch(sorted, byName[i]);
        }
        TypedArray array = n == 0 ? null : context.obtainStyledAttributes(attrs, sorted);
        return new CvAttrs(array, slots);
    }

    private boolean has(int i) {
        return array != null && slots[i] >= 0 && array.hasValue(slots[i]);
    }

    public String getString(int i, String def) {
        if (!has(i)) return def;
        CharSequence s = array.getText(slots[i]);
        return s == null ? def : s.toString();
    }

    public int getInt(int i, int def) {
        return has(i) ? array.getInt(slots[i], def) : def;
    }

    public float getFloat(int i, float def) {
        return has(i) ? array.getFloat(slots[i], def) : def;
    }

    public boolean getBoolean(int i, boolean def) {
        return has(i) ? array.getBoolean(slots[i], def) : def;
    }

    public int getColor(int i, int def) {
        return has(i) ? array.getColor(slots[i], def) : def;
    }

    public float getDimension(int i, float def) {
        return has(i) ? array.getDimension(slots[i], def) : def;
    }

    public void recycle() {
        if (array != null) {
            array.recycle();
        }
    }

    /** dp to px with the context's display metrics. */
    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** sp to px with the context's display metrics. */
    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
