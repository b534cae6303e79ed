/*
 * Shows a list of playback speed values, each rendered as its number followed by "x". The item
 * equal to the stored current speed is drawn in a highlight color and the rest in a default color.
 */
package com.telnetec.tool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;

import java.util.List;

/**
 * 音频倍速引用
 */
public class AudioSpeedAdapter extends BaseQuickAdapter<Float, BaseViewHolder> {

    /**
     * Compared to each item by exact float equality after unboxing, so 1.5f matches only an item
     * that is exactly 1.5f.
     */
    private float currentSpeed;

    public AudioSpeedAdapter(int layoutResId, List<Float> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the value; rows already on screen keep their colors until the adapter is
     * refreshed.
     */
    public void initCurrentSpeed(float position) {
        currentSpeed = position;
    }

    private void initTextColor(BaseViewHolder viewHolder, String id){
    }

    private void onRefreshItemView(int positions, BaseViewHolder viewHolders, Object objects){
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Float s) {
        if (s==currentSpeed){
            viewHolder.setTextColor(R.id.tv_spedd, getContext().getResources().getColor(R.color.COLOR_FF0080FF));
        }else {
            viewHolder.setTextColor(R.id.tv_spedd, getContext().getResources().getColor(R.color.COLOR_FF1F264D));
        }
        viewHolder.setText(R.id.tv_spedd, s + "x");
    }
}
