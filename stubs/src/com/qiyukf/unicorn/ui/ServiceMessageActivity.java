// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The service screen: the title and a line saying that no agent can be reached here.
 */
public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(TextUtils.isEmpty(title) ? "在线客服" : title);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("暂时无法连接客服，请稍后再试");
        setContentView(text);
    }
}
