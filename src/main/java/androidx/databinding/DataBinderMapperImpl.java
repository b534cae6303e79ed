/*
 * Maps a layout id and its inflated root view to the binding class for that layout. Before
 * constructing the binding, it requires the root's tag to be exactly "layout/<name>_0" through
 * checkTag. An id outside the switch yields null. A mismatched or missing tag throws instead.
 */
package androidx.databinding;

import android.view.View;

import com.telnetec.tool.R;
import com.telnetec.tool.databinding.*;

/**
 * The mapper that the binding compiler generates for the app: gives each of the 27 binding
 * layouts its binding, once the root's tag shows that the view is that layout's root.
 * activity_error is bound by ActivityEmptyBindingImpl, the binding its screen uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A new binding layout needs its own case here, with its tag name and binding class; without
     * one this method returns null for it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag is read once and checked against the expected string. For example, the root of
        // activity_login must carry "layout/activity_login_0".
        Object tag = view.getTag();
        // The case labels must be compile-time constants, so this switch compiles only while the
        // R.layout fields are final constants.
        switch (layoutId) {
            case R.layout.activity_audio_lesson:
                checkTag(tag, "activity_audio_lesson");
                return new ActivityAudioLessonBindingImpl(bindingComponent, view);
            case R.layout.activity_book_detail:
                checkTag(tag, "activity_book_detail");
                return new ActivityBookDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_enviroment_change:
                checkTag(tag, "activity_enviroment_change");
                return new ActivityEnviromentChangeBindingImpl(bindingComponent, view);
            // The tag checked is still activity_error's own, so only a root inflated from that
            // layout passes.
            case R.layout.activity_error:
                checkTag(tag, "activity_error");
                return new ActivityEmptyBindingImpl(bindingComponent, view);
            case R.layout.activity_full_web:
                checkTag(tag, "activity_full_web");
                return new ActivityFullWebBindingImpl(bindingComponent, view);
            case R.layout.activity_large_image:
                checkTag(tag, "activity_large_image");
                return new ActivityLargeImageBindingImpl(bindingComponent, view);
            case R.layout.activity_lesson_detail:
                checkTag(tag, "activity_lesson_detail");
                return new ActivityLessonDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_login:
                checkTag(tag, "activity_login");
                return new ActivityLoginBindingImpl(bindingComponent, view);
            case R.layout.activity_main:
                checkTag(tag, "activity_main");
                return new ActivityMainBindingImpl(bindingComponent, view);
            case R.layout.activity_moment_share:
                checkTag(tag, "activity_moment_share");
                return new ActivityMomentShareBindingImpl(bindingComponent, view);
            case R.layout.activity_preview_pdf:
                checkTag(tag, "activity_preview_pdf");
                return new ActivityPreviewPdfBindingImpl(bindingComponent, view);
            case R.layout.activity_search:
                checkTag(tag, "activity_search");
                return new ActivitySearchBindingImpl(bindingComponent, view);
            case R.layout.activity_select_recommend:
                checkTag(tag, "activity_select_recommend");
                return new ActivitySelectRecommendBindingImpl(bindingComponent, view);
            case R.layout.activity_setting:
                checkTag(tag, "activity_setting");
                return new ActivitySettingBindingImpl(bindingComponent, view);
            case R.layout.activity_share_tool:
                checkTag(tag, "activity_share_tool");
                return new ActivityShareToolBindingImpl(bindingComponent, view);
            case R.layout.activity_special_detail:
                checkTag(tag, "activity_special_detail");
                return new ActivitySpecialDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_splash:
                checkTag(tag, "activity_splash");
                return new ActivitySplashBindingImpl(bindingComponent, view);
            case R.layout.activity_sub_message:
                checkTag(tag, "activity_sub_message");
                return new ActivitySubMessageBindingImpl(bindingComponent, view);
            case R.layout.activity_video_detail:
                checkTag(tag, "activity_video_detail");
                return new ActivityVideoDetailBindingImpl(bindingComponent, view);
            case R.layout.activity_web:
                checkTag(tag, "activity_web");
                return new ActivityWebBindingImpl(bindingComponent, view);
            case R.layout.activity_web_new:
                checkTag(tag, "activity_web_new");
                return new ActivityWebNewBindingImpl(bindingComponent, view);
            // Dialog and fragment layouts go through the same tag check as the activity layouts.
            case R.layout.dialog_system:
                checkTag(tag, "dialog_system");
                return new DialogSystemBindingImpl(bindingComponent, view);
            case R.layout.fragment_big_image:
                checkTag(tag, "fragment_big_image");
                return new FragmentBigImageBindingImpl(bindingComponent, view);
            case R.layout.fragment_message:
                checkTag(tag, "fragment_message");
                return new FragmentMessageBindingImpl(bindingComponent, view);
            case R.layout.fragment_tab_home:
                checkTag(tag, "fragment_tab_home");
                return new FragmentTabHomeBindingImpl(bindingComponent, view);
            case R.layout.fragment_tab_me:
                checkTag(tag, "fragment_tab_me");
                return new FragmentTabMeBindingImpl(bindingComponent, view);
            case R.layout.fragment_ten_hot_list:
                checkTag(tag, "fragment_ten_hot_list");
                return new FragmentTenHotListBindingImpl(bindingComponent, view);
        }
        // Any other id yields null rather than an exception, so callers must handle a missing
        // binding.
        return null;
    }

    /**
     * A null tag throws RuntimeException, and a wrong tag throws IllegalArgumentException naming
     * the received value.
     */
    private static void checkTag(Object tag, String layoutName) {
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // equals is called on the built string, so a tag that is not a String simply fails the
        // comparison instead of causing a cast error. Only the "_0" suffix is accepted; a root
        // tagged "_1" is rejected.
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }
}
