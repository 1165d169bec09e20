// Small stand-in for AndroidTagView's TagContainerLayout, written from the project's callers.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Shows tags as a row of rounded labels.
 */
public class TagContainerLayout extends LinearLayout {

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    /**
     * Unlike AndroidTagView, which wraps tags onto further lines, this stub puts every label in
     * one horizontal row that never wraps; a null list just clears the row.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        int space = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; tags != null && i < tags.size(); i++) {
            TextView view = new TextView(getContext());
            view.setText(tags.get(i));
            view.setTextSize(12);
            view.setTextColor(0xFF1E88E5);
            view.setSingleLine(true);
            view.setPadding(space * 2, space / 2, space * 2, space / 2);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(space * 2);
            background.setStroke(Math.max(1, space / 6), 0xFF1E88E5);
            view.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = space;
            addView(view, params);
        }
    }
}
