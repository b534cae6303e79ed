/*
 * Renders message records of one category, fixed per adapter by msgType, into rows with a title,
 * highlighted content, a relative timestamp, an unread dot and a category icon. Full binds run
 * convert(holder, item). Int payload updates reach onRefreshItemView, which only re-evaluates the
 * unread dot, so callers can mark a message read without rebinding the row. initImageDrawable
 * picks the icon from msgType combined with each record's second type and title.
 */
package com.telnetec.tool.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.SubMessageResponse;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.TimeFormatUtil;

import java.util.List;

public class SubMessageAdapter extends BaseQuickAdapter<SubMessageResponse.SubMessageInfo.MessageRecord, BaseViewHolder> {
    private String msgType;

    public SubMessageAdapter(int layoutResId, @Nullable List<SubMessageResponse.SubMessageInfo.MessageRecord> data, String msgType) {
        super(layoutResId, data);
        this.msgType = msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubMessageResponse.SubMessageInfo.MessageRecord item, @NonNull List<?> payloads) {
        if (!ObjectUtils.isEmpty(payloads)) {
            int payload = (int) payloads.get(0);
            onRefreshItemView(payload, helper, item);
        } else {
            convert(helper, item);
        }
    }

    private void onRefreshItemView(int type, BaseViewHolder baseView, SubMessageResponse.SubMessageInfo.MessageRecord item) {
        // Status "1" counts as read and hides the dot; any other value shows it, the same rule
        // convert applies.
        if (item.getStatus().equals("1")) {
            baseView.getView(R.id.iv_msg_read).setVisibility(View.GONE);
        } else {
            baseView.getView(R.id.iv_msg_read).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SubMessageResponse.SubMessageInfo.MessageRecord item) {
        // Only the last row shows the bottom margin view: with 5 items, positions 0 to 3 hide it
        // and position 4 shows it.
        if (holder.getPosition() < getItemCount() - 1) {
            holder.getView(R.id.view_margin).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_margin).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_msg_type, item.getTitle());

        if (!ObjectUtils.isEmpty(item.getContent())) {
            // Content containing # is treated as carrying <#...#> highlight markers and rendered
            // as HTML. Plain content is set as it is, and empty content clears text left over from
            // a recycled row.
            if (item.getContent().contains("#")) {
                holder.setText(R.id.tv_msg_content, getFormatContent(item.getContent()));
            } else {
                holder.setText(R.id.tv_msg_content, item.getContent());
            }
        } else {
            holder.setText(R.id.tv_msg_content, "");
        }
        // createTime needs at least 16 characters. The first ten go to getTimeDiff as the date,
        // and characters 11 to 15 give the clock time shown after the today (0) or yesterday (-1)
        // label. Any other difference shows the first 16 characters unchanged.
        int timeDiff = TimeFormatUtil.getTimeDiff(item.getCreateTime().substring(0, 10));
        if (timeDiff == 0) {
            holder.setText(R.id.tv_msg_time, "今天" + item.getCreateTime().substring(11, 16));
        } else if (timeDiff == -1) {
            holder.setText(R.id.tv_msg_time, "昨天" + item.getCreateTime().substring(11, 16));
        } else {
            holder.setText(R.id.tv_msg_time, item.getCreateTime().substring(0, 16));
        }

        if (item.getStatus().equals("1")) {
            holder.getView(R.id.iv_msg_read).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_msg_read).setVisibility(View.VISIBLE);
        }
        holder.setImageResource(R.id.iv_msg_icon, initImageDrawable(msgType, item));
    }

    private int initImageDrawable(String msgType, SubMessageResponse.SubMessageInfo.MessageRecord item) {
        // Types 2, 3 and 4 each map straight to one icon, type 5 picks by secondMsgType, and
        // unlisted types get icon_mt.
        switch (msgType) {
            case "2":
                return R.drawable.icon_level_up;
            case "3":
                return R.drawable.icon_msg_profit;
            case "4":
                return R.drawable.icon_sub_msg_lesson;
            case "5":
                String secondMsgType = item.getSecondMsgType();
                switch (secondMsgType) {
                    case "1":
                        return R.drawable.icon_sub_msg_moment;
                    case "2":
                        //图片
                        return R.drawable.icon_sub_msg_img;
                    case "3":
                        //文件
                        return R.drawable.icon_sub_msg_file;
                    case "4":
                        //视频
                        return R.drawable.icon_sub_msg_video;
                    case "5":
                        //案例
                        return R.drawable.icon_sub_msg_anli;

                }
                // unknown second type: fall through to the title checks
            case "7":
                // Title keywords are checked in order and the first hit wins, so a title
                // containing both 考试 and 勋章 gets the test icon.
                if (item.getTitle().contains("考试")) {
                    //考试
                    return R.drawable.icon_sub_msg_test;

                } else if (item.getTitle().contains("闯关")) {
                    //闯关
                    return R.drawable.icon_sub_msg_game;

                } else if (item.getTitle().contains("勋章")) {
                    //勋章
                    return R.drawable.icon_sub_msg_degree;

                }
                return R.mipmap.icon_mt;
            default:
                return R.mipmap.icon_mt;
        }
    }

    private Spanned getFormatContent(String content) {
        Spanned spanned;
        // <# becomes an opening font tag in #FF490D and #> closes it, so 获得<#10#>积分 renders 10 in
        // that color. Any other HTML in the content is interpreted too.
        String content2 = content.replace("<#", "<font color=\"#FF490D\">");
        String complete = content2.replace("#>", "</font>");
        spanned = Html.fromHtml(complete);
        return spanned;
    }
}
