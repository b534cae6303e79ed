/*
 * Lesson detail screen that shows a description collapsed to two lines, with a toggle to expand
 * it. After layout, initLessonDesc measures the description and either shows all of it with the
 * toggle hidden, or collapses it through initExpandDesc. initExpandDesc keeps max lines, hint
 * text, arrow icon and the view model's expand state in step. The Presenter's toggle flips that
 * stored state.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.telnetec.tool.R;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivityAudioLessonBinding;
import com.telnetec.tool.ui.dialog.ChooseAudioSpeedDialog;
import com.telnetec.tool.ui.viewmodel.LessonViewModel;

public class AudioLessonActivity extends BaseActivity<ActivityAudioLessonBinding, LessonViewModel> {

    private ChooseAudioSpeedDialog.Builder auidoSpeedDialog;

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_audio_lesson;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must be bound before the layout's click handlers can reach
        // expandLessonDesc.
        binding.setPresenter(new Presenter());
        initCenterTitle("课程详情");
        initLessonDesc();
    }

    /**
     * expandLessonDesc unboxes expandLiveData, so it relies on initExpandDesc having already
     * stored a value. The description must therefore be longer than two lines for the toggle to
     * work.
     */
    public class Presenter{

            @SingleClick
            public void expandLessonDesc(){
                // 切换当前的展开/收起状态
                initExpandDesc(!viewModel.expandLiveData.getValue());
            }

            @SingleClick
            public void openAudioSpedd(){

            }

    }

    private void initLessonDesc(){
        // Posting defers the measurement until after layout; before layout, getLineCount returns
        // 0.
        binding.tvDesc.post(()->{
            int line = binding.tvDesc.getLineCount();
            // Text of up to two lines fits without truncation, so it is shown in full and the
            // expander is hidden.
            if(line == 0 || line == 1 || line == 2){
                // 没有文字 或者   只有一行文字 or 两行文字 => 直接最大，且不显示展开全部
                binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                binding.llExpand.setVisibility(View.GONE);
                return;
            } else{
                //  大于2行，初始化为收起
                initExpandDesc(binding.tvDesc.getLineCount()<=2?true:false);
            }
        });
    }

    /**
     * All four UI and state values change together. expandLiveData is written last and is the
     * value that the presenter toggle reads back.
     */
    private void initExpandDesc(boolean expand) {
        binding.tvDesc.setMaxLines(expand ? Integer.MAX_VALUE : 2);
        viewModel.lessonDescSwitch.setValue(expand ? "点击收起" : "展开全部");
        binding.ivDesc.setImageResource((expand) ? R.drawable.icon_text_up : R.drawable.icon_text_down);
        viewModel.expandLiveData.setValue(expand);
    }
}
