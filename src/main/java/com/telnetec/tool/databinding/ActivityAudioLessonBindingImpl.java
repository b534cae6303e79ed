package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnetec.tool.R;
import com.telnetec.tool.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener, so generated click callbacks are routed through this
 * binding.
 */
public class ActivityAudioLessonBindingImpl extends ActivityAudioLessonBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are tracked, so inclue_tabbar is bound as a plain View.
        sIncludes = null;
        // Maps each view id to its binding slot. The slots here run from 5 to 19, and an id must
        // not appear twice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 5);
        sViewsWithIds.put(R.id.cl_lesson_info, 6);
        sViewsWithIds.put(R.id.iv_lesson_cover, 7);
        sViewsWithIds.put(R.id.tv_lesson_title, 8);
        sViewsWithIds.put(R.id.tv_lesson_sub_title, 9);
        sViewsWithIds.put(R.id.tv_lesson_teacher, 10);
        sViewsWithIds.put(R.id.tv_read_amount, 11);
        sViewsWithIds.put(R.id.cl_video_control, 12);
        sViewsWithIds.put(R.id.iv_time_back, 13);
        sViewsWithIds.put(R.id.iv_time_forward, 14);
        sViewsWithIds.put(R.id.iv_video_play, 15);
        sViewsWithIds.put(R.id.iv_video_last, 16);
        sViewsWithIds.put(R.id.iv_video_next, 17);
        sViewsWithIds.put(R.id.iv_desc, 18);
        sViewsWithIds.put(R.id.csb_login, 19);
    }
    // views
    @NonNull
    private final RelativeLayoutHolder unusedHolderPlaceholder = null;
}
