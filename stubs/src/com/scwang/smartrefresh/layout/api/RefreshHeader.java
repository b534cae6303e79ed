// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A view shown above the content while it is pulled down. The state is one of the
 * SmartRefreshLayout.STATE_* values.
 */
public interface RefreshHeader {

    View getView();

    void onStateChanged(int state);
}
