// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The classic footer: a line of text that follows the pull, with a spinner while loading. The
 * loading and finish texts are global and read each time the state changes.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        progress = new ProgressBar(context);
        addView(progress);
        title = new TextView(context);
        addView(title);
        setDrawableSize(20);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    /**
     * Sets the spinner's side in dp.
     */
    public ClassicsFooter setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(size, size));
        title.setPadding(size / 2, 0, 0, 0);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == SmartRefreshLayout.STATE_LOADING ? VISIBLE : GONE);
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                title.setText("释放立即加载");
                break;
            case SmartRefreshLayout.STATE_LOADING:
                title.setText(REFRESH_FOOTER_LOADING);
                break;
            case SmartRefreshLayout.STATE_FINISH:
                title.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
                title.setText("上拉加载更多");
                break;
        }
    }
}
