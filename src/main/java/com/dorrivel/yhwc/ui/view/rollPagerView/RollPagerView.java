/*
 * Builds a looping banner in code: a ViewPager fills the layout, and a DotHintView sits
 * bottom-centre on top of it. setAdapter jumps the pager to the middle of the LoopPagerAdapter's
 * long run and starts autoplay. playNext then advances one page and reposts itself every
 * PLAY_DELAY ms. Autoplay stops on touch-down and on detach, and restarts on touch-up,
 * touch-cancel and attach, always through restartPlay, which clears any pending run before
 * posting. Page changes map the pager position back to the real page for the dots, and taps reach
 * the listener through performItemClick.
 */
package com.dorrivel.yhwc.ui.view.rollPagerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrivel.yhwc.ui.view.rollPagerView.adapter.LoopPagerAdapter;

/**
 * Banner: a ViewPager that turns to the next page every few seconds while it is on screen and not
 * touched, with a row of dots at the bottom marking the current page.
 */
public class RollPagerView extends RelativeLayout {
    /**
     * Milliseconds between automatic page turns: 4000 means one turn every four seconds.
     */
    private static final long PLAY_DELAY = 4000;

    private final ViewPager viewPager;
    private final DotHintView hintView;
    private LoopPagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // Steps one page forward. With Integer.MAX_VALUE pages, the end of the run is out of
            // practical reach.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // Reposts itself, so the banner keeps turning until removeCallbacks drops it.
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id gives the pager its own view id, which it needs to save and restore its
        // state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintView = new DotHintView(context);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        hintParams.addRule(CENTER_HORIZONTAL);
        addView(hintView, hintParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null && adapter.getRealCount() > 0) {
                    // Maps the pager position to the real page. With 5 real pages, position
                    // 1073741821 gives dot 1.
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    /**
     * With more than one page, the pager starts in the middle of the loop, on real page 0, so it
     * can be swiped both ways.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // With 0 or 1 real pages there is no jump, no dots and no autoplay, because restartPlay
        // and DotHintView both need at least 2.
        int realCount = adapter.getRealCount();
        if (realCount > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Rounds the midpoint down to a multiple of realCount so the banner opens on real page
            // 0. For 5 pages, 1073741823 % 5 = 3, so it starts at 1073741820.
            viewPager.setCurrentItem(middle - middle % realCount, false);
        }
        // Page 0 matches the position chosen above.
        hintView.initView(0, realCount);
        restartPlay();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Called by LoopPagerAdapter when a page is tapped, with the real page position.
     */
    public void performItemClick(int realPosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(realPosition);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Looking at the touch here, before the pager handles it, pauses autoplay even while the
        // pager is consuming a swipe.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the queued run before detaching, so it does not keep turning pages while off
        // screen.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void restartPlay() {
        // Clearing first means repeated calls, such as attach followed by setAdapter, never queue
        // two runs at once.
        removeCallbacks(playNext);
        if (adapter != null && adapter.getRealCount() > 1) {
            postDelayed(playNext, PLAY_DELAY);
        }
    }

    /**
     * One dot per real page; the current one is white, the others half-transparent.
     */
    private static class DotHintView extends LinearLayout implements HintView {
        private final int dotSize;

        DotHintView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            // 6 dp converted to pixels with the screen density. It serves as the dot size, the
            // bottom padding and the total gap between dots.
            dotSize = (int) (6 * density);
            setPadding(0, 0, 0, dotSize);
        }

        @Override
        public void initView(int currentPosition, int count) {
            removeAllViews();
            // a single page needs no marker
            if (count < 2) {
                return;
            }
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(dotSize, dotSize);
                // Half the size on each side, so neighbouring dots sit one full dot size apart.
                params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
                addView(dot, params);
            }
            setCurrent(currentPosition);
        }

        @Override
        public void setCurrent(int currentPosition) {
            // Repaints every dot on each call. A position that matches no dot leaves them all
            // half-transparent.
            for (int i = 0; i < getChildCount(); i++) {
                // A new drawable for each dot gives every dot its own colour, rather than one
                // shared background.
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == currentPosition ? Color.WHITE : 0x80FFFFFF);
                getChildAt(i).setBackground(dot);
            }
        }
    }
}
