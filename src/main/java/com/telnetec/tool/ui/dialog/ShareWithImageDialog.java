/*
 * Presents a cancelable bottom share sheet with a three-column grid of selectable pictures and
 * resizes itself to fit them. initImageList fills the shared imageList, which the adapter displays
 * directly, marks every picture checked and computes the base height. Each grid tap toggles one
 * picture, except the last checked one, and then refreshes the counter and height through
 * initShareHint. The share action reads the checks at tap time: exactly one checked picture is
 * shared by index, otherwise the listener is asked to save to the album. Call initImageList after
 * construction, and set a listener before the actions are tapped.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.ShareImageAdapter;
import com.telnetec.tool.bean.ShareImageBean;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;

import java.util.ArrayList;

public class ShareWithImageDialog {
    public static final class Builder extends BaseCommonDialog.Builder<Builder> {
        private AppCompatTextView tvShareHint, tvMutiHint;
        private RecyclerView rvImage;
        private Builder.OnShareDialogListener listener;

        private ShareImageAdapter mAdapter;
        /**
         * The same list instance is handed to the adapter, so it is only cleared and refilled in
         * place, never reassigned.
         */
        private ArrayList<ShareImageBean> imageList = new ArrayList<>();
        /**
         * dialogHeightDP is the full height in dp including the multi-select hint; initShareHint
         * subtracts 67 dp whenever that hint is hidden.
         */
        private int imageWidth, dialogHeightDP;

        public Builder(Context context) {
            super(context);

            openFullScreen(true);
            imageWidth = 110;//一张图片的尺寸（dp）

            setContentView(R.layout.dialog_share_with_image);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(R.style.BottomAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(true);

            tvShareHint = (AppCompatTextView) findViewById(R.id.tv_share_hint);
            tvMutiHint = (AppCompatTextView) findViewById(R.id.tv_muti_hint);

            findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                dismiss();
            });

            findViewById(R.id.cl_goto_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int checkNum = 0, checkItem = -1;
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).isCheck()) {
                            checkNum++;
                            checkItem = i;
                        }
                    }
                    // Zero checked pictures (possible only after an empty list) and two or more
                    // both fall through to saveToAlbum. With exactly one check, checkItem, the
                    // last checked index seen, is that picture's position.
                    if (checkNum == 1) {
                        listener.shareWxFriend(checkItem);
                    } else {
                        listener.saveToAlbum();
                    }
                    dismiss();
                }
            });

            findViewById(R.id.cl_goto_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickCopy();
                    dismiss();
                }
            });

            rvImage = (RecyclerView) findViewById(R.id.rv_image);
            initRecyelview();
        }

        private void initRecyelview() {
            mAdapter = new ShareImageAdapter(R.layout.item_share_image, imageList);
            rvImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvImage.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                int checkNum = initCheckImageSize();

                // With only one picture left checked, tapping it would leave nothing selected, so
                // that tap is refused with a toast and nothing changes.
                if (checkNum == 1 && imageList.get(position).isCheck()) {
                    ToastUtils.showShort("至少选择一张");
                    return;
                }

                boolean isCheck = imageList.get(position).isCheck();
                imageList.get(position).setCheck(!isCheck);

                // Passing a payload asks the adapter for a partial rebind of just that item
                // instead of a full redraw.
                mAdapter.notifyItemChanged(position, 0);
                initShareHint();
            });
        }

        public Builder initImageList(ArrayList<String> pictures) {
            imageList.clear();
            for (String pic : pictures) {
                imageList.add(new ShareImageBean(pic, true));
            }
            // The adapter already holds imageList, so it only needs to be told the content
            // changed.
            mAdapter.notifyDataSetChanged();

            // Rows are ceil(n / 3) for 1 to 9 pictures, and each row adds 5 dp of spacing; any
            // other count leaves both values at 0.
            int itemNumColum = 0, dialogHeight = 0;
            switch (pictures.size()) {
                case 1:
                case 2:
                case 3:
                    itemNumColum = 1;
                    dialogHeight = 5;
                    break;
                case 4:
                case 5:
                case 6:
                    itemNumColum = 2;
                    dialogHeight = 10;
                    break;
                case 7:
                case 8:
                case 9:
                    itemNumColum = 3;
                    dialogHeight = 15;
                    break;
            }

            // Example: 5 pictures give 2 rows, so 10 + 327 + 110 * 2 = 557 dp. More than 9
            // pictures get only the 327 dp base, with no row height.
            dialogHeightDP = dialogHeight + 327 + (imageWidth * itemNumColum);
            setHeight(ScreenUtil.dpToPx(dialogHeightDP));

            // All pictures start checked, so the hint shows n/n. Two or more pictures keep the
            // full height, while a single picture shrinks from 442 to 442 - 67 = 375 dp.
            initShareHint();
            return this;
        }

        private void initShareHint() {
            int checkNum = 0;
            for (ShareImageBean bean : imageList) {
                if (bean.isCheck()) {
                    checkNum++;
                }
            }
            tvShareHint.setText("请选择要分享的图片（" + checkNum + "/" + imageList.size() + "）");

            // With at most one checked picture the multi-select hint is hidden and its 67 dp
            // removed, e.g. 557 becomes 490 dp. The full height returns as soon as a second
            // picture is checked.
            if(checkNum <= 1){
                tvMutiHint.setVisibility(View.GONE);
                setHeight(ScreenUtil.dpToPx(dialogHeightDP - 67));
            }else {
                tvMutiHint.setVisibility(View.VISIBLE);
                setHeight(ScreenUtil.dpToPx(dialogHeightDP));
            }
        }

        /**
         * Counts checked pictures the same way initShareHint does; the item click handler calls it
         * before toggling, to enforce the at-least-one rule.
         */
        private int initCheckImageSize() {
            int checkNum = 0;
            for (ShareImageBean bean : imageList) {
                if (bean.isCheck()) {
                    checkNum++;
                }
            }

            return checkNum;
        }

        public Builder setOnShareDialogListener(Builder.OnShareDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnShareDialogListener {
            void shareWxFriend(int pos);

            void saveToAlbum();

            void onClickCopy();
        }
    }

}
