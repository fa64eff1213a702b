/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): a TextView with a rounded, bordered shape background set from XML or code. */
package cn.hotapk.fastandrutils.widget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * XML 属性（res/values/stub_rtv_values.xml，declare-styleable RTextView，命名空间 app:）：
 * rtv_corner_radius、rtv_border_width（dimension），rtv_border_color_normal、rtv_background_normal、
 * rtv_text_color_normal（color）。
 */
public class RTextView extends AppCompatTextView {

    private RTextViewHelper helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RTextViewHelper(this, attrs);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
