/*
 * Pages a fixed vector of prebuilt views. The pager adds a view when it instantiates a page and
 * removes it when it destroys one, with the view itself as the page key.
 */
package com.galvedex.logo.maker.common.logogrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvedex.logo.maker.free.R;

import java.util.Vector;

/**
 * Pages made of ready views, titled from the logo_tabs array in the same order.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Vector<View> views;

    public ViewPagerAdapter(Vector<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the view itself, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by position, so logo_tabs needs at least as many entries as there are
        // views.
        return views.get(position).getResources().getStringArray(R.array.logo_tabs)[position];
    }
}
