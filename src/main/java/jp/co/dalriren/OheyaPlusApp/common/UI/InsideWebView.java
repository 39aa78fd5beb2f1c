package jp.co.dalriren.OheyaPlusApp.common.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that claims the touch stream for itself, so it can scroll inside scrolling parents.
 */
public class InsideWebView extends WebView {
    public InsideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-requested on every event because parents reset the disallow flag when a gesture starts.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Keep parent views from taking over the touch stream while the web view scrolls
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
