/*
 * A ViewPager that adds nothing to its base class; both constructors only pass through, the second
 * so layouts can inflate it.
 */
package calririx.de.ncp.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
