/*
 * Shows one row per message category with its name, an icon chosen by type, a red dot when the
 * count is above zero, and the latest message's content and time. Content marked with <# and #> is
 * turned into colored HTML text. The time is shown as 今天 or 昨天 plus the clock time, or else as the
 * date and time. Any exception while filling content and time blanks both fields.
 */
package com.telnetec.tool.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.TimeFormatUtil;

import java.util.List;

public class MainMessageAdapter extends BaseQuickAdapter<MessageResponse.MessageData.MessageInfo, BaseViewHolder> {
    public MainMessageAdapter(int layoutResId, List<MessageResponse.MessageData.MessageInfo> data) {
        super(layoutResId, data);
    }

    private void onRefreshItemView(int position, BaseViewHolder viewHolder, Object payload) {
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, MessageResponse.MessageData.MessageInfo item, List<?> payloads) {
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int) payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageResponse.MessageData.MessageInfo item) {
        int position = viewHolder.getPosition();

        // Row 1 gets the 6dp divider instead of the thin one, other rows the thin one, and the
        // last row neither. For example, with 4 rows, row 1 shows view_line_6dp, rows 0 and 2 show
        // view_line, and row 3 shows nothing.
        if (position < getItemCount() - 1) {
            if (position == 1) {
                viewHolder.setVisible(R.id.view_line, false);
                viewHolder.setVisible(R.id.view_line_6dp, true);
            } else {
                viewHolder.setVisible(R.id.view_line, true);
                viewHolder.setVisible(R.id.view_line_6dp, false);
            }
        } else {
            viewHolder.setVisible(R.id.view_line, false);
            viewHolder.setVisible(R.id.view_line_6dp, false);
        }
        viewHolder.setText(R.id.tv_msg_type, item.getMsgTypeName());
        viewHolder.getView(R.id.view_red_icon).setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        // Types outside 2 to 7 leave the icon as it is.
        switch (item.getMsgType()) {
            case "2":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_msg_system);
                break;
            case "3":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_msg_profit);
                break;
            case "4":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_msg_lesson);
                break;
            case "5":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_msg_source);
                break;
            case "6":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_contact);
                break;
            case "7":
                viewHolder.setImageResource(R.id.iv_msg_icon, R.drawable.icon_msg_learn);
                break;
        }

        try {
            if (!ObjectUtils.isEmpty(item.getLatestMsg())) {
                if (!ObjectUtils.isEmpty(item.getLatestMsg())) {
                    // Only content containing # goes through HTML formatting; other text is set as
                    // is.
                    if (item.getLatestMsg().getContent() != null && item.getLatestMsg().getContent().contains("#")) {
                        viewHolder.setText(R.id.tv_msg_content, getFormatContent(item.getLatestMsg().getContent()));
                    } else {
                        viewHolder.setText(R.id.tv_msg_content, item.getLatestMsg().getContent());
                    }
                    if (!TextUtils.isEmpty(item.getLatestMsg().getCreateTime())) {
                        // Characters 0 to 9 of createTime are taken as the day and 11 to 15 as the
                        // clock time; a string too short for these throws and lands in the catch
                        // below. A difference of 0 gets 今天 and -1 gets 昨天 before the clock time;
                        // any other value shows the first 16 characters.
                        int day = TimeFormatUtil.getTimeDiff(item.getLatestMsg().getCreateTime().substring(0, 10));
                        if (day == 0) {
                            viewHolder.setText(R.id.tv_msg_time, "今天" + item.getLatestMsg().getCreateTime().substring(11, 16));
                        } else if (day == -1) {
                            viewHolder.setText(R.id.tv_msg_time, "昨天" + item.getLatestMsg().getCreateTime().substring(11, 16));
                        } else {
                            viewHolder.setText(R.id.tv_msg_time, item.getLatestMsg().getCreateTime().substring(0, 16));
                        }
                    } else {
                        viewHolder.setText(R.id.tv_msg_time, "");
                    }
                }
            } else {
                // With no latest message, category 6 shows a prompt to contact support and other
                // categories show empty text.
                if (item.getMsgType().equals("6")) {
                    viewHolder.setText(R.id.tv_msg_content, "暂无最新客服消息，点这里可联系客服");
                } else {
                    viewHolder.setText(R.id.tv_msg_content, "");
                }

                viewHolder.setText(R.id.tv_msg_time, "");
            }
        } catch (Exception e) {
            viewHolder.setText(R.id.tv_msg_content, "");
            viewHolder.setText(R.id.tv_msg_time, "");
        }
    }

    /**
     * Replaces each <# with an opening font tag and each #> with a closing one, then parses the
     * result as HTML. For example, "a<#5#>b" becomes "a" plain, "5" colored and "b" plain.
     */
    private Spanned getFormatContent(String content) {
        content = content.replace("<#", "<font color=\"#FF490D\">");
        content = content.replace("#>", "</font>");
        return Html.fromHtml(content);
    }
}
