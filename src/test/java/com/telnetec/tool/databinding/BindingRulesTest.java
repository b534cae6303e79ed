/*
 * Checks through Robolectric that the login screen's data binding keeps views in step with
 * LoginViewModel. A new value set on enviromentName shows in the domain TextView once the main
 * looper idles. A click on the agreement row flips isCheck and swaps the bound icon's drawable.
 * The ViewModel comes from the activity's own ViewModelProvider, so it is the instance the binding
 * observes.
 */
package com.telnetec.tool.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.ui.activity.LoginActivity;
import com.telnetec.tool.ui.viewmodel.LoginViewModel;
import com.telnetec.tool.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The data-binding rules the screens rest on, on the login screen's binding. */
public class BindingRulesTest extends AppTestBase {

    @Test
    public void boundTextsFollowTheirLiveDataAndBoundClicksReachThePresenter() {
        // The privacy guide is marked as shown before the activity starts, so the screen opens
        // without the consent dialog over it.
        UserInfoUtil.saveIsShowPrivatyGuide(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel viewModel = new ViewModelProvider(login).get(LoginViewModel.class);

        TextView domain = login.findViewById(R.id.tv_change_domain);
        assertEquals(RetrofitClient.getEnviromentName(), domain.getText().toString());
        viewModel.enviromentName.setValue("预发环境");
        // The binding applies LiveData changes on a later main-looper pass, so the looper is idled
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预发环境", domain.getText().toString());

        // The agreement row's click goes through the generated listener to Presenter.onCheck,
        // and the ticked state comes back into the bound icon.
        ViewGroup agreement = login.findViewById(R.id.ll_bottom_layout);
        // The tick icon is the row's first child. The resource id its drawable was created from
        // tells which of the two icons is shown.
        ImageView box = (ImageView) agreement.getChildAt(0);
        assertFalse(viewModel.isCheck.getValue());
        assertEquals(R.drawable.icon_circle_uncheck, shadowOf(box.getDrawable()).getCreatedFromResId());
        agreement.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.isCheck.getValue());
        assertEquals(R.drawable.icon_circle_check, shadowOf(box.getDrawable()).getCreatedFromResId());
    }
}
