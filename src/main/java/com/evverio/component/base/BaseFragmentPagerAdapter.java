/*
 * Pager adapter whose page count and tab titles come from the titles passed in, one page per
 * title, while subclasses supply fragments through getItem.
 */
package com.evverio.component.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, String... mTitles) {
        super(fragmentManager);
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * 预加载：滑动超过四分之一时，提前将下一页标记为可见
     */
    public void preloading(ViewPager mPager) {
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                // Once the drag passes a quarter of the way, the fragment getItem returns for
                // position + 1 gets a visible hint of true before the page settles.
                if (positionOffset >= 0.25) {//滑动到一定程度
                    Fragment item = getItem(position + 1);
                    if (item != null) item.setUserVisibleHint(true);
                }
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager every page has changed, so notifyDataSetChanged rebuilds
        // all pages.
        return POSITION_NONE;
    }
}
