// Stand-in for CoolIndicator (com.coolindicator.sdk), not served: the thin progress bar over a web page.
package com.coolindicator.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar.
 */
public class CoolIndicator extends ProgressBar {

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
