/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): draws an RTextView's corner/border/background shape and text colour. */
package cn.hotapk.fastandrutils.widget.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Reads corner radius, border width, border colour, background colour and text colour from
 * attributes whose ids are looked up by name at run time. It then sets a rectangle
 * GradientDrawable with those corners as the view's background. Ids are sorted before
 * obtainStyledAttributes, each carrying its name index in the low eight bits. The background and
 * border colour setters rebuild the drawable, and the border setter gives at least 1dp when no
 * width was set.
 */
public class RTextViewHelper {

    /** 属性名（在 stub_rtv_values.xml 中声明，运行时按名称查找 id） */
    private static final String[] ATTR_NAMES = {
            "rtv_corner_radius",
            "rtv_border_width",
            "rtv_border_color_normal",
            "rtv_background_normal",
            "rtv_text_color_normal",
    };
    private static final int CORNER = 0;
    private static final int BORDER_WIDTH = 1;
    private static final int BORDER_COLOR = 2;
    private static final int BACKGROUND = 3;
    private static final int TEXT_COLOR = 4;

    private final TextView view;
    private float cornerRadius;
    private int borderWidth;
    private int borderColorNormal;
    private int backgroundColorNormal;

    RTextViewHelper(TextView view, AttributeSet attrs) {
        this.view = view;
        boolean hasShape = false;
        if (attrs != null) {
            hasShape = readAttributes(view.getContext(), attrs);
        }
        if (hasShape) {
            applyBackground();
        }
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        applyBackground();
        return this;
    }

    public RTextViewHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        if (borderWidth <= 0) {
            // 未设置边框宽度时默认 1dp，保证颜色可见
            borderWidth = Math.max(1, Math.round(dp(1)));
        }
        applyBackground();
        return this;
    }

    public RTextViewHelper setTextColorNormal(int color) {
        view.setTextColor(color);
        return this;
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColorNormal);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColorNormal);
        }
        view.setBackground(drawable);
    }

    /** 读取 rtv_ 属性；返回是否设置了任何形状相关属性 */
    private boolean readAttributes(Context context, AttributeSet attrs) {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        // obtainStyledAttributes 要求 id 升序
        long[] pairs = new long[ATTR_NAMES.length];
        int count = 0;
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            int id = res.getIdentifier(ATTR_NAMES[i], "attr", pkg);
            if (id != 0) {
                pairs[count++] = ((long) id << 8) | i;
            }
        }
        if (count == 0) {
            return false;
        }
        pairs = Arrays.copyOf(pairs, count);
        Arrays.sort(pairs);
        int[] ids = new int[count];
        int[] which = new int[count];
        for (int k = 0; k < count; k++) {
            ids[k] = (int) (pairs[k] >>> 8);
            which[k] = (int) (pairs[k] & 0xFF);
        }

        boolean hasShape = false;
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int k = 0; k < count; k++) {
                if (!a.hasValue(k)) {
                    continue;
                }
                switch (which[k]) {
                    case CORNER:
                        cornerRadius = a.getDimension(k, 0);
                        hasShape = true;
                        break;
                    case BORDER_WIDTH:
                        borderWidth = a.getDimensionPixelSize(k, 0);
                        hasShape = true;
                        break;
                    case BORDER_COLOR:
                        borderColorNormal = a.getColor(k, 0);
                        hasShape = true;
                        break;
                    case BACKGROUND:
                        backgroundColorNormal = a.getColor(k, 0);
                        hasShape = true;
                        break;
                    case TEXT_COLOR:
                        view.setTextColor(a.getColor(k, view.getCurrentTextColor()));
                        break;
                    default:
                        break;
                }
            }
        } finally {
            a.recycle();
        }
        return hasShape;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
