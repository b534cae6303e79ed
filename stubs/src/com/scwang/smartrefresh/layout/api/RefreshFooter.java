// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown below the content while it is pulled up. The state is one of the
 * SmartRefreshLayout.STATE_* values.
 */
public interface RefreshFooter {

    View getView();

    void onStateChanged(int state);
}
