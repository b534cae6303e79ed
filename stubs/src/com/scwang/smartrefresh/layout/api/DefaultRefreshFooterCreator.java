// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the footer of every SmartRefreshLayout whose layout gives none.
 */
public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
