/*
 * setViewPager builds one TextView per page inside a single LinearLayout and wires each tab to
 * move the pager to its page. It also registers this view as the pager's page-change listener.
 * onPageSelected then repaints all tabs and scrolls the row to centre the chosen one; the other
 * listener callbacks do nothing.
 */
package com.galvedex.logo.maker.free.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs named by the pager's page titles: a tap opens that page, and the tab
 * of the shown page is highlighted as the pages are swiped.
 */
public class TabPageIndicator extends HorizontalScrollView
        implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport and a weight of 1 per tab, a few tabs stretch to share the width. When
        // the tabs are wider than the view, the row scrolls instead.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager pager) {
        // Clearing first lets setViewPager be called again to rebuild the tabs.
        tabs.removeAllViews();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // The pager must already have an adapter; its count is read on every pass of the loop.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // The anonymous listener needs a final copy of the loop counter.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(this);
        // Highlights the pager's current page straight away, because no page-change event arrives
        // for it.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab gets a blue background with white text, and the others get grey
            // with black text.
            tab.setBackgroundColor(i == position ? 0xFF1565C0 : 0xFFE0E0E0);
            tab.setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
        // getChildAt returns null for a position with no tab, so an out-of-range page is ignored.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the row's centre. Example: a tab at left 400, 100
            // wide, in a 300-wide row gives 400 - (300 - 100) / 2 = 300. Negative targets near the
            // start are clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
