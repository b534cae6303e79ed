/*
 * Screen that lists six fixed environment labels in a vertical list using EnvironmentAdapter.
 * initData sets the title and then builds the list. The layout manager and adapter are handed to
 * the binding, not to the RecyclerView directly, so the layout must bind them.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.EnvironmentAdapter;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivityEnviromentChangeBinding;
import com.telnetec.tool.ui.viewmodel.EnvirnmentViewModel;

import java.util.ArrayList;

public class EnvironmentChangeActivity extends BaseActivity<ActivityEnviromentChangeBinding,EnvirnmentViewModel>{

    private EnvironmentAdapter mAdapter;

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_enviroment_change;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @CallSuper
    @Override
    public void initData() {
        super.initData();
        initCenterTitle("切换域名");
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void initRecyclerView() {
        // The labels are built fresh on each call in a fixed order. Any code that uses adapter
        // positions depends on this order.
        ArrayList<String> environmentUrls = new ArrayList<>();
        environmentUrls.add("测试环境");
        environmentUrls.add("开发环境");
        environmentUrls.add("生产环境");
        environmentUrls.add("Stage环境");
        environmentUrls.add("灰度环境");
        environmentUrls.add("Local环境");

        mAdapter = new EnvironmentAdapter(R.layout.item_enviroment, environmentUrls);
        // These are binding variable setters, so the layout must declare layoutManager and adapter
        // variables for the list to appear.
        binding.setLayoutManager(new LinearLayoutManager(this));
        binding.setAdapter(mAdapter);
    }
}
