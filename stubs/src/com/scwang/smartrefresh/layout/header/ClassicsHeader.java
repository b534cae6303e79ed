// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The classic header: a line of text that follows the pull, with a spinner while refreshing.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        progress = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size));
        title = new TextView(context);
        title.setPadding(size / 2, 0, 0, 0);
        addView(title);
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        progress.setVisibility(state == SmartRefreshLayout.STATE_LOADING ? VISIBLE : GONE);
        // Texts are fixed here; the library's header takes them from public static
        // REFRESH_HEADER_* fields, which this stub lacks, and it also shows an arrow and a
        // last-update time.
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE:
                title.setText("释放立即刷新");
                break;
            case SmartRefreshLayout.STATE_LOADING:
                title.setText("正在刷新...");
                break;
            case SmartRefreshLayout.STATE_FINISH:
                title.setText("刷新完成");
                break;
            default:
                title.setText("下拉可以刷新");
                break;
        }
    }
}
