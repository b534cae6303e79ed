// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view. Pulling the content down past the header's height and letting go
 * refreshes; pulling it up past the footer's height loads more. Either stays open until
 * finishRefresh / finishLoadMore. Load more is off until a load-more listener is set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Header and footer states. */
    public static final int STATE_NONE = 0;
    /**
     * These int states stand in for the library's RefreshState enum: its headers and footers get
     * onStateChanged with the layout and the old and new RefreshState, not a single int.
     */
    public static final int STATE_RELEASE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FINISH = 3;

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4, FINISHING = 5;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private int mode = IDLE;
    private int offset;
    private float downY;
    private final int touchSlop;

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            mode = IDLE;
            moveTo(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Returns nothing here, while the library's setters return the RefreshLayout so calls can be
     * chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * Opens the header and refreshes as if the user had pulled. Returns false while refresh is
     * off or another refresh or load is running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || (mode != IDLE && mode != FINISHING)) {
            return false;
        }
        removeCallbacks(reset);
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mode == REFRESHING) {
            mode = FINISHING;
            if (header != null) {
                header.onStateChanged(STATE_FINISH);
            }
            postDelayed(reset, 300);
        }
        return this;
    }

    /**
     * Returns void here and is missing from this stub's RefreshLayout interface; in the library it
     * returns RefreshLayout and is declared on that interface, so listeners can call it on the
     * layout they are given.
     */
    public void finishLoadMore() {
        if (mode == LOADING) {
            mode = FINISHING;
            if (footer != null) {
                footer.onStateChanged(STATE_FINISH);
            }
            postDelayed(reset, 300);
        }
    }

    private void startRefresh() {
        mode = REFRESHING;
        moveTo(threshold(header != null ? header.getView() : null));
        if (header != null) {
            header.onStateChanged(STATE_LOADING);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mode = LOADING;
        moveTo(-threshold(footer != null ? footer.getView() : null));
        if (footer != null) {
            footer.onStateChanged(STATE_LOADING);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private int threshold(View view) {
        if (view != null && view.getMeasuredHeight() > 0) {
            return view.getMeasuredHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the content by the given offset and tells the header or footer whether letting go
     * now would start its work.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        if (mode == PULL_DOWN && header != null) {
            header.onStateChanged(offset >= threshold(header.getView()) ? STATE_RELEASE : STATE_NONE);
        } else if (mode == PULL_UP && footer != null) {
            footer.onStateChanged(-offset >= threshold(footer.getView()) ? STATE_RELEASE : STATE_NONE);
        } else if (mode == IDLE) {
            if (header != null) header.onStateChanged(STATE_NONE);
            if (footer != null) footer.onStateChanged(STATE_NONE);
        }
        requestLayout();
    }

    /**
     * Picks the pull that a vertical move of dy starts, or IDLE when the content can still scroll
     * that way or the pull is off.
     */
    private int pullFor(float dy) {
        if (mode != IDLE) {
            return IDLE;
        }
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return PULL_UP;
        }
        return IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int pull = pullFor(ev.getY() - downY);
            if (pull != IDLE) {
                mode = pull;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == IDLE) {
                    mode = pullFor(dy);
                }
                if (mode == PULL_DOWN) {
                    moveTo((int) Math.max(0, dy / 2));
                } else if (mode == PULL_UP) {
                    moveTo((int) Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == PULL_DOWN) {
                    if (release && offset >= threshold(header != null ? header.getView() : null)) {
                        startRefresh();
                    } else {
                        mode = IDLE;
                        moveTo(0);
                    }
                } else if (mode == PULL_UP) {
                    if (release && -offset >= threshold(footer != null ? footer.getView() : null)) {
                        startLoadMore();
                    } else {
                        mode = IDLE;
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        if (content != null && content.getVisibility() != GONE) {
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), top + contentHeight);
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View view = footer.getView();
            int footerTop = top + contentHeight;
            view.layout(left, footerTop, left + view.getMeasuredWidth(), footerTop + view.getMeasuredHeight());
        }
    }
}
