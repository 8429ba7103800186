/*
 * When expanded, measures its height against the largest AT_MOST size a measure spec can hold, so
 * the list grows to fit every row instead of scrolling inside a scrolling page. Otherwise it
 * measures like a plain ListView. setExpanded only sets the flag, so it takes effect at the next
 * measure pass.
 */
package in.co.telmebex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures tall enough to show all its rows inside a scrolling
 * page.
 */
public class ExpandedListview extends ListView {
    private boolean expanded = false;

    public ExpandedListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest height that a measure spec can carry, so every row is measured.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
