// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served under this package.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners and creators see it.
 */
public interface RefreshLayout {

    /**
     * Ends a running refresh and hides the header.
     */
    RefreshLayout finishRefresh();
}
