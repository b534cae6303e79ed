/*
 * Opens a package's details page through a market URI, first limited to one store app, then
 * through whatever app the system resolves for that URI, and shows a toast if neither can be
 * started.
 */
package com.telnetec.tool.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用市场的应用详情页（优先应用宝）
 */
public final class YingYongbaoUtil {

    private static final String YINGYONGBAO_PACKAGE = "com.tencent.android.qqdownloader";

    private YingYongbaoUtil() {
    }

    /**
     * 没装应用宝时交给其他市场，都没有时提示
     */
    public static void openApplicationMarket(String packageName, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(YINGYONGBAO_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package keeps the same URI and lets the system choose any installed
            // handler.
            intent.setPackage(null);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                ToastUtils.showShort("未找到应用市场");
            }
        }
    }
}
