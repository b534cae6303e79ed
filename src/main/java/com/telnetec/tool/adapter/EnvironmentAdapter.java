/*
 * A list adapter of environment names. Clicking row n sets DomainUrl's api and H5 addresses from
 * index n of its arrays, records the name in RetrofitClient, and redraws every row so convert
 * moves the check mark.
 */
package com.telnetec.tool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.constans.DomainUrl;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.utils.ToastUtils;

import java.util.List;

/**
 * 环境列表：第 n 项对应 DomainUrl 各数组的第 n 项，选中后切换服务与 H5 地址，并更新 RetrofitClient 报告的环境名
 */
public class EnvironmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EnvironmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            // position indexes SERVICE_URLS and WEB_URLS as well as the data list, so those arrays
            // need the same order and at least the same length as the names.
            DomainUrl.apiUrl = DomainUrl.SERVICE_URLS[position];
            DomainUrl.h5Url = DomainUrl.WEB_URLS[position];
            RetrofitClient.setEnviromentName(getData().get(position));
            // Every row is redrawn, because the previously checked row also needs its icon
            // cleared.
            notifyDataSetChanged();
            ToastUtils.showShort("已切换到" + getData().get(position));
        });
    }

    /**
     * 当前环境显示选中图标
     */
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
        // The current row is matched by name, so two rows with equal names would both show as
        // checked.
        holder.setImageResource(R.id.iv_check, item.equals(RetrofitClient.getEnviromentName())
                ? R.drawable.icon_circle_check : R.drawable.icon_circle_uncheck);
    }
}
