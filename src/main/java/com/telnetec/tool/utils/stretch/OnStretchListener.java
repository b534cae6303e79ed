package com.telnetec.tool.utils.stretch;

/**
 * Reports scroll deltas, a refresh with its stretch offset, and release.
 */
public interface OnStretchListener {
    /**
     * 滚动时
     */
    void onScrolled(int dx, int dy);

    /**
     * 刷新
     *
     * @param direction 刷新方向
     * @param offset    拉伸偏移量
     */
    void onRefresh(int direction, int offset);

    /**
     * 回弹
     *
     * @param direction 刷新方向
     */
    void onRelease(int direction);

}
