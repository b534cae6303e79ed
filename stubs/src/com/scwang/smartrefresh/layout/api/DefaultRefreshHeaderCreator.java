// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the header of every SmartRefreshLayout whose layout gives none.
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
