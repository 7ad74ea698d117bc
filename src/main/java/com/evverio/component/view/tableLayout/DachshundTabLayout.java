/*
 * A TabLayout whose built-in underline is hidden and replaced by a pluggable animated indicator,
 * drawn on top of the tabs and driven by ViewPager scroll callbacks. Each scroll event gives the
 * indicator start, centre and end x coordinates for the current and target tabs, and sets its play
 * time from the scroll offset. The last scroll values are kept and replayed after every layout, so
 * the indicator follows tab size changes. Optional features use reflection on each tab view's
 * private textView field: bold text and a background on the selected title, custom padding, and
 * text-fitted tab widths with margins.
 */
package com.evverio.component.view.tableLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evverio.component.R;
import com.evverio.component.utils.UiUtils;
import com.evverio.component.view.tableLayout.indicators.AnimatedIndicatorInterface;
import com.evverio.component.view.tableLayout.indicators.AnimatedIndicatorType;
import com.evverio.component.view.tableLayout.indicators.DachshundIndicator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DachshundTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    /**
     * Null until the first onLayout creates it; setters that arrive earlier only store their
     * value, and setAnimatedIndicator applies it later.
     */
    private AnimatedIndicatorInterface mAnimatedIndicator;
    private AnimatedIndicatorType mAnimatedIndicatorType;
    /**
     * mCurrentPosition is the page the indicator animates from; mTempPosition keeps the last
     * scrolled position for onLayout to replay.
     */
    private int mCurrentPosition, mTempPosition;
    private int mIndicatorColor;
    private int mIndicatorHeight;
    private static final int DEFAULT_HEIGHT_DP = 2;
    private ViewPager viewPager;
    /**
     * Index of the title that was last made bold, so changedChildTextBold can set it back to the
     * normal typeface.
     */
    int perSelectPosition = 0;
    /**
     * 设置的字体是否加粗
     */
    private boolean isSelectTextBold;
    private boolean mCenterAlign;
    /**
     * 被选中的背景
     */
    private int textSelectBackgroundId;


    /**
     * Last offset values from onPageScrolled, replayed by onLayout with mTempPosition.
     */
    private float mTempPositionOffset;
    private int mTempPositionOffsetPixels;
    /**
     * The first child of TabLayout is the LinearLayout strip that holds one view per tab; every
     * position lookup indexes into it.
     */
    private LinearLayout mTabStrip;


    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Height 0 hides the built-in indicator so only the animated one is drawn.
        super.setSelectedTabIndicatorHeight(0);
        mTabStrip = (LinearLayout) super.getChildAt(0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DachshundTabLayout);
        isSelectTextBold = a.getBoolean(R.styleable.DachshundTabLayout_ddSelectTextBold, false);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.DachshundTabLayout_ddIndicatorHeight, UiUtils.dip2px(getContext(), DEFAULT_HEIGHT_DP));
        mIndicatorColor = a.getColor(R.styleable.DachshundTabLayout_ddIndicatorColor, Color.WHITE);
        textSelectBackgroundId = a.getResourceId(R.styleable.DachshundTabLayout_ddTextSelectBackground, -1);
        mCenterAlign = a.getBoolean(R.styleable.DachshundTabLayout_ddCenterAlign, false);
        // The attribute value indexes the enum in declaration order; the default 0 selects the
        // first constant.
        int ordinal = a.getInt(R.styleable.DachshundTabLayout_ddAnimatedIndicator, 0);
        mAnimatedIndicatorType = AnimatedIndicatorType.values()[ordinal];
        a.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centring pads the strip so that the first and last tabs can scroll to the middle of the
        // view. Example: width 1080 and first tab 200 give a left padding of 440.
        if (mCenterAlign && mTabStrip.getChildCount() > 0) {
            //解决tabLayout有末尾tab不居中
            View view = ((ViewGroup) getChildAt(0)).getChildAt(0);
            View view1 = ((ViewGroup) getChildAt(0)).getChildAt(((ViewGroup) getChildAt(0)).getChildCount() - 1);
            ViewCompat.setPaddingRelative(getChildAt(0), getWidth() / 2 - view.getWidth() / 2, 0, getWidth() / 2 - view1.getWidth() / 2, 0);
        }
        // The indicator is built on the first layout. For types other than DACHSHUND it stays
        // null, so this check runs again on every layout.
        if (mAnimatedIndicator == null)
            setupAnimatedIndicator();
        // Replaying the last scroll moves the indicator to the new tab coordinates after the
        // layout changes.
        onPageScrolled(mTempPosition, mTempPositionOffset, mTempPositionOffsetPixels);
    }

    private void setupAnimatedIndicator() {
        switch (mAnimatedIndicatorType) {
            case DACHSHUND:
                DachshundIndicator dachshundIndicator = new DachshundIndicator(this);
                // Applies the full-width setting stored by setFullIndicator before the indicator
                // existed.
                dachshundIndicator.setFull(isFull);
                setAnimatedIndicator(dachshundIndicator);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the stored colour and height into the new indicator, so values set earlier are not
     * lost.
     */
    public void setAnimatedIndicator(AnimatedIndicatorInterface animatedIndicatorInterface) {
        mAnimatedIndicator = animatedIndicatorInterface;
        mAnimatedIndicator.setSelectedTabIndicatorColor(mIndicatorColor);
        mAnimatedIndicator.setSelectedTabIndicatorHeight(mIndicatorHeight);
        invalidate();
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        // Stored first so that an indicator created later still gets this colour.
        mIndicatorColor = color;
        if (mAnimatedIndicator != null) {
            mAnimatedIndicator.setSelectedTabIndicatorColor(color);
            invalidate();
        }
    }

    private boolean isFull;

    /**
     * 如果指示器是DachshundIndicator的话是否铺满，默认不是
     */
    public void setFullIndicator(boolean isFull) {
        // Kept for setupAnimatedIndicator, and also applied at once to an existing
        // DachshundIndicator.
        this.isFull = isFull;
        if (getAnimatedIndicator() != null && getAnimatedIndicator() instanceof DachshundIndicator) {
            ((DachshundIndicator) getAnimatedIndicator()).setFull(isFull);
            invalidate();
        }
    }


    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        mIndicatorHeight = height;
        if (mAnimatedIndicator != null) {
            mAnimatedIndicator.setSelectedTabIndicatorHeight(height);
            invalidate();
        }
    }


    private int totalChildPadding;
    private int[] childPadding;

    /**
     * 设置子view的内边距
     */
    public void setChildPadding(int[] childPadding) {
        this.childPadding = childPadding;
        this.totalChildPadding = childPadding[0] + childPadding[2];

    }

    public void setCenterAlign(boolean centerAlign) {
        mCenterAlign = centerAlign;
        requestLayout();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        // The one-argument form always uses a 24 px margin between tabs.
        setupWithViewPager(viewPager, true);
        //设置每个tab之间的间距
        setChildMargin(24);


    }

    /**
     * 设置每个tab之间的间距
     *
     * @param margin 间距 px
     */
    public void setupWithViewPager(ViewPager viewPager, int margin) {
        setupWithViewPager(viewPager, true);
        //设置每个tab之间的间距
        setChildMargin((int) margin);
    }


    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // The listener is detached from the old pager first, so an old pager stops moving the
        // indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        super.setupWithViewPager(viewPager, autoRefresh);
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Removing before adding keeps this listener registered only once on the pager.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // Drawn after super, so the indicator is painted over the tabs.
        super.draw(canvas);
        if (mAnimatedIndicator != null) {
            mAnimatedIndicator.draw(canvas);
        }
    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mTempPosition = position;
        mTempPositionOffset = positionOffset;
        mTempPositionOffsetPixels = positionOffsetPixels;
        // ViewPager reports the left page of the visible pair. If the scroll has gone past the
        // right of the current page, or more than one page to its left, the current page is reset
        // to the reported position.
        if (position > mCurrentPosition || position + 1 < mCurrentPosition) {
            mCurrentPosition = position;
        }
        // Here position is mCurrentPosition - 1, so the swipe is toward the previous tab. Play
        // time runs backwards: with current 2, position 1 and offset 0.75, it is 25% of the
        // duration.
        if (position != mCurrentPosition) {
            int currentStartPosition = (int) getChildXLeft(mCurrentPosition);
            int currentCenterPosition = (int) getChildXCenter(mCurrentPosition);
            int currentEndPosition = (int) getChildXRight(mCurrentPosition);
            int startPosition = (int) getChildXLeft(position);
            int endPosition = (int) getChildXRight(position);
            int targetCenterPosition = (int) getChildXCenter(position);

            if (mAnimatedIndicator != null) {
                mAnimatedIndicator.setIntValues(currentStartPosition, startPosition,
                        currentCenterPosition, targetCenterPosition,
                        currentEndPosition, endPosition);

                mAnimatedIndicator.setCurrentPlayTime((long) ((1 - positionOffset) * (int) mAnimatedIndicator.getDuration()));
            }
        } else {
            int currentStartPosition = (int) getChildXLeft(mCurrentPosition);
            int currentCenterPosition = (int) getChildXCenter(mCurrentPosition);
            int currentEndPosition = (int) getChildXRight(mCurrentPosition);
            int startPosition;
            int endPosition;
            int targetCenterPosition;
            // Swiping toward the next tab. On the last tab there is no next child, so the target
            // is the tab itself and the indicator stays put.
            if (mTabStrip.getChildAt(position + 1) != null) {
                startPosition = (int) getChildXLeft(position + 1);
                endPosition = (int) getChildXRight(position + 1);
                targetCenterPosition = (int) getChildXCenter(position + 1);
            } else {
                startPosition = (int) getChildXLeft(position);
                endPosition = (int) getChildXRight(position);
                targetCenterPosition = (int) getChildXCenter(position);
            }

            if (mAnimatedIndicator != null) {
                mAnimatedIndicator.setIntValues(currentStartPosition, startPosition,
                        currentCenterPosition, targetCenterPosition,
                        currentEndPosition, endPosition);

                // Play time grows with the offset: offset 0.4 with a 500 ms duration plays to 200
                // ms.
                mAnimatedIndicator.setCurrentPlayTime((long) (positionOffset * (int) mAnimatedIndicator.getDuration()));
            }
        }
        // Offset 0 means the page has settled, so the next swipe animates from this page.
        if (positionOffset == 0) {
            mCurrentPosition = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * TabLayout's selectTab(Tab) is private, so it is reached by reflection. A lookup or invoke
     * failure is only printed, and then no tab is selected.
     */
    public void selectTab(int position) {
        try {
            //反射调用方法，源码的方法为private
            Method method = TabLayout.class.getDeclaredMethod("selectTab", Tab.class);
            method.setAccessible(true);
            method.invoke(this, getTabAt(position));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Only the title style changes here; the indicator itself is moved by onPageScrolled.
        changedChildTextBold(position);

    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * These three return 0 when no tab view exists at the position. Centre uses integer halving of
     * the width.
     */
    public float getChildXLeft(int position) {
        if (mTabStrip.getChildAt(position) != null)
            return mTabStrip.getChildAt(position).getX();
        return 0;
    }

    public float getChildXCenter(int position) {
        if (mTabStrip.getChildAt(position) != null)
            return mTabStrip.getChildAt(position).getX() + mTabStrip.getChildAt(position).getWidth() / 2;
        return 0;
    }

    public float getChildXRight(int position) {
        if (mTabStrip.getChildAt(position) != null)
            return mTabStrip.getChildAt(position).getX() + mTabStrip.getChildAt(position).getWidth();
        return 0;
    }

    public AnimatedIndicatorInterface getAnimatedIndicator() {
        return mAnimatedIndicator;
    }

    /**
     * 每个子布局的字体
     */
    public void changedChildTextBold(int perSelectPosition) {
        // Does nothing unless bold selection is on. Then only the new tab and the previously bold
        // tab are changed; when both are the same index it stays bold.
        if (isSelectTextBold) {
            try {
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View mItemView = mTabStrip.getChildAt(i);
                    if (i == perSelectPosition || i == this.perSelectPosition) {
                        // Tab views keep their title in a private field named textView, read here
                        // by reflection. If the field is missing, the loop stops and the error is
                        // printed.
                        Field mTextViewFiled = mItemView.getClass().getDeclaredField("textView");
                        mTextViewFiled.setAccessible(true);
                        TextView mTextViewValue = (TextView) mTextViewFiled.get(mItemView);
                        if (i == perSelectPosition) {
                            //设置选中项标题的字体为加粗
                            mTextViewValue.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            if (textSelectBackgroundId != -1) {
                                mTextViewValue.setBackgroundResource(textSelectBackgroundId);
                            }
                        } else {
                            //恢复上一个选中项标题的常规字体
                            mTextViewValue.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            if (textSelectBackgroundId != -1) {
                                mTextViewValue.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                        // Custom padding is set again after the background change, since a
                        // background drawable with its own padding can replace the view's padding.
                        if (childPadding != null) {
                            mTextViewValue.setPadding(childPadding[0], childPadding[1], childPadding[2], childPadding[3]);
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Recorded only while bold selection is on, and after the loop has run.
            this.perSelectPosition = perSelectPosition;
        }
    }

    /**
     * Runs 80 ms later through postDelayed, on the tab views in the strip at that time. It sizes
     * each tab to its text and sets equal left and right margins.
     */
    public void setChildMargin(final int margin) {
        postDelayed(() -> {
            try {
                int dip2px = UiUtils.dip2px(getContext(), 2);

                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View item = mTabStrip.getChildAt(i);
                    Field mTextViewFiled = item.getClass().getDeclaredField("textView");
                    mTextViewFiled.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewFiled.get(item);
                    // Makes the pager's current title bold at startup and records it, so the first
                    // later page change can restore it to normal.
                    if (isSelectTextBold) {
                        if (viewPager != null) {
                            if (i == viewPager.getCurrentItem()) {
                                perSelectPosition = viewPager.getCurrentItem();
                                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                                if (textSelectBackgroundId != -1) {
                                    mTextView.setBackgroundResource(textSelectBackgroundId);
                                }
                            }
                        }
                    }
                    if (childPadding != null) {
                        mTextView.setPadding(childPadding[0], childPadding[1], childPadding[2], childPadding[3]);
                    }
                    // The tab view's own padding is cleared, so the width set below is made only
                    // of text, the 2 dp extra and the custom padding.
                    item.setPadding(0, 0, 0, 0);
                    // Measured with the current padding, which is then taken out so only the text width remains.
                    mTextView.measure(0, 0);
                    // Example: a measured width of 120 with 10 px padding on each side gives a
                    // text width of 100.
                    int width = mTextView.getMeasuredWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                    //tab宽度为文字宽度加2dp
                    width = width + dip2px;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                    // Continuing the example, with 2 dp as 6 px and totalChildPadding as 20, the
                    // tab width becomes 100 + 6 + 20 = 126.
                    params.width = width + totalChildPadding;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    item.setLayoutParams(params);
                    item.invalidate();
                }


            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }, 80);
    }
}
