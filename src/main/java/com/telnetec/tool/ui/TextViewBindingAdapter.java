/*
 * Data-binding adapters that format text, visibility, alpha and icons for lesson, video and
 * selection screens. Each method is static and keyed by one or more layout attributes. Binding
 * passes the attribute values in their declared order, so the parameter names do not always match
 * the attribute names. Every multi-attribute adapter uses the default requireAll, so it runs only
 * when all of its attributes are set.
 */
package com.telnetec.tool.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;

import com.telnetec.tool.R;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.view.CommonShapeButton;

public class TextViewBindingAdapter {

    @BindingAdapter(value = {"formatVideoTime"})
    public static void formatVideoTime(AppCompatTextView tv, String time) {
        // A null or empty time leaves the existing text unchanged. Any other value must be a
        // decimal number, because Long.valueOf throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(time)) {
            tv.setText(TimeFormatUtil.dataToAspectString(TimeFormatUtil.mode2, Long.valueOf(time)));
        }
    }

    @BindingAdapter(value = {"formatExpandHint"})
    public static void formatExpandHint(AppCompatTextView tv, boolean expand) {
        tv.setText(expand ? "点击收起" : "展开全部");
    }

    /**
     * If isCurrent is false, the icon is hidden no matter what the other two values are. If it is
     * true, the batch flag controls visibility and the check flag picks the checked or unchecked
     * drawable.
     */
    @BindingAdapter(value = {"formatVideoCheckUI","formatCurrentUI","formatBatchIsVisibale"})
    public static void formatVideoCheckUI(AppCompatImageView ivCheckView,boolean isCheck,boolean isCurrent,boolean isBatchVisibale){
        if(isCurrent){
            ivCheckView.setVisibility(isBatchVisibale?View.VISIBLE:View.GONE);
            ivCheckView.setImageResource(isCheck?R.drawable.icon_pic_check:R.drawable.icon_pic_uncheck);
        }else{
            ivCheckView.setVisibility(View.GONE);
        }
    }

    /**
     * Attribute order maps formatCurrentSelectEmpty to isCurrentSelect and formatIsCurrentSelect
     * to isCurrentCreateLesson. Only the select-and-create case sets text and half alpha. In the
     * other visible cases the button keeps whatever text it already has.
     */
    @BindingAdapter(value = {"formatSaveBtnUI","formatCurrentSelectEmpty",
            "formatIsCurrentSelect"})
    public static void formatSaveBtnUI(CommonShapeButton commonShapeButton,boolean isExitSelect,
    boolean isCurrentSelect,boolean isCurrentCreateLesson){
        if(isCurrentSelect){
            // 是单节课表页面
            commonShapeButton.setVisibility(View.VISIBLE);
            if(isCurrentCreateLesson){
                // 单节课新建-按钮是 "一键获取"
                commonShapeButton.setText("一键获取");
                commonShapeButton.setAlpha(isExitSelect?1f:0.5f);
            } else{
                commonShapeButton.setAlpha(1f);
            }
        } else{
            if(isCurrentCreateLesson){
                // 课表-新建课表-按钮隐藏
                commonShapeButton.setVisibility(View.GONE);
            } else{
                // 课表-新建或编辑-按钮显示
                commonShapeButton.setVisibility(View.VISIBLE);
                commonShapeButton.setAlpha(1f);
            }
        }
    }

    /**
     * Here formatIsCurrentSelect feeds isCurrentCreateLesson. The row shows only when the first
     * value is false and the second is true.
     */
    @BindingAdapter(value = {"formatSelectAllUI","formatIsCurrentSelect"})
    public static void formatSelectAllUI(LinearLayout llSelectAll, boolean isCurrentSelect,boolean isCurrentCreateLesson){
        if(!isCurrentSelect){
            llSelectAll.setVisibility(isCurrentCreateLesson?View.VISIBLE:View.GONE);
        }else{
            llSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Attribute order maps formatIsCurrentSelect to isAlbumBatch. Visibility depends only on the
     * first two values: the button shows when isCurrentSelect is false and isAlbumBatch is true.
     */
    @BindingAdapter(value = {"formatImageOneClickAccessUI","formatIsCurrentSelect","formatIsGetClass"})
    public static void formatImageOneClickAccessUI(CommonShapeButton oneClick,boolean isCurrentSelect,
    boolean isAlbumBatch,boolean isGetClass){
        if(!isCurrentSelect){
            oneClick.setVisibility(isAlbumBatch?View.VISIBLE:View.GONE);
        }else{
            oneClick.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"formatLessonBookName"})
    public static void formatLessonBookName(AppCompatTextView tvToolbarTitle,String bookName){
        if(!TextUtils.isEmpty(bookName)){
            tvToolbarTitle.setVisibility(View.VISIBLE);
            // Truncation counts UTF-16 units. For example, a 25-character name shows its first 20
            // characters plus "...", while a name of exactly 20 characters is shown whole. Both
            // cases are wrapped in 《》.
            if(bookName.length()>20){
                tvToolbarTitle.setText("《"+bookName.substring(0,20)+"...》");
            }else{
                tvToolbarTitle.setText("《"+bookName+"》");
            }
        }else{
            tvToolbarTitle.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"formatLessonSectionName","formatIsUnitName"})
    public static void formatLessonSectionName(AppCompatTextView tvSectionName,String sectionName,boolean isUnitName){
        if(isUnitName){
            // Unit names get a fixed run of leading spaces as an indent. A null name here is shown
            // as the text "null", because string concatenation converts null that way.
            tvSectionName.setText("           "+sectionName);
        }else{
            tvSectionName.setText(sectionName);
        }
    }

    @BindingAdapter(value = {"formatDurtionAndProgress","formatDurtionAndProgressViewType"})
    public static void formatDurtionAndProgress(AppCompatTextView tvDurScheduleTime,int duration,int progress){
        // The second attribute, formatDurtionAndProgressViewType, feeds progress. duration is
        // multiplied by 1000 before formatting, so a duration of 90 with progress 40 becomes the
        // formatted 90000 followed by "｜已学40%". Very large durations overflow int.
        tvDurScheduleTime.setText("时长："+TimeFormatUtil.stringForAudioTime(duration*1000,true)+"｜"+"已学"+progress+"%");
    }
}
