/*
 * An AppCompat button whose shape and colours come entirely from the layout; its only change is
 * turning off all-caps text. The two-argument constructor passes the AppCompat buttonStyle
 * attribute, so the theme's default button style still applies.
 */
package com.telnetec.tool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 通用按钮：形状、颜色由布局里的背景决定，文字不转大写
 */
public class CommonShapeButton extends AppCompatButton {

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }
}
