/*
 * Bottom sheet that lists six fixed playback speeds and reports a tapped speed to a listener the
 * caller supplies. The constructor inflates the layout, wires the cancel view to onClick and then
 * calls initData, which fills speedList, attaches a non-scrolling RecyclerView and hooks item
 * clicks. Callers may then call initSpeed to mark the current speed and setOnSpeedListener to
 * receive choices. Picking a speed does not close the sheet; only the cancel view does.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.AudioSpeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAudioSpeedDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private AudioSpeedAdapter mAdapter;
        /**
         * The field initialisers run after super(context) and before the constructor body, so
         * initData appends to an empty list on each construction.
         */
        private List<Float> speedList = new ArrayList<>();
        private OnCommonListener listener;
        private RecyclerView rvSpeed;

        public Builder(Context context) {
            super(context);
            openFullScreen(true);//填满全屏
            setContentView(R.layout.dialog_choose_audio_speed);
            setAnimStyle(R.style.BottomAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(true);
            rvSpeed = findViewById(R.id.rv_audio_speed);

            findViewById(R.id.tv_cancel).setOnClickListener(this);
            // initData must run after rvSpeed is found, because it sets the layout manager and
            // adapter on it. It also creates mAdapter, which initSpeed uses.
            initData();
        }

        public void initSpeed(float speed) {
            mAdapter.initCurrentSpeed(speed);
            mAdapter.notifyDataSetChanged();
        }

        public Builder setOnSpeedListener(OnCommonListener listener) {
            this.listener = listener;
            return this;
        }

        protected void initData() {
            speedList.add(0.5f);
            speedList.add(0.75f);
            speedList.add(1f);
            speedList.add(1.25f);
            speedList.add(1.5f);
            speedList.add(2f);
            // Vertical scrolling is turned off so the six rows are laid out in place and the list
            // never scrolls inside the sheet.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvSpeed.setLayoutManager(linearLayoutManager);
            mAdapter = new AudioSpeedAdapter(R.layout.item_audio_speed, speedList);
            rvSpeed.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (listener != null) {
                    // position indexes the same list the adapter was built from, so tapping the
                    // third row reports 1f.
                    listener.onSelectAudioSpeed(speedList.get(position));
                }
            });

        }

        @Override
        public void onClick(View v) {
            dismiss();
        }

        public interface OnCommonListener {
            void onSelectAudioSpeed(float speed);
        }

    }

}
