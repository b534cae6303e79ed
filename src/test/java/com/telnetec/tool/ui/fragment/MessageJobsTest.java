/*
 * Robolectric tests drive the message screens against the backend field from AppTestBase. Each
 * test logs in, then either opens the message tab of the main screen or starts
 * SubMessageListActivity directly. It polls the looper until adapter data arrives, then taps rows
 * and checks the started intents, the dialogs and the request bodies the backend recorded. Taking
 * the count of recorded requests before an action isolates the requests that action caused. The
 * helpers at the end scroll a row into view and idle the main looper before reading its view
 * holder.
 */
package com.telnetec.tool.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.SubMessageResponse;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.SubMessageListActivity;
import com.telnetec.tool.ui.activity.VideoDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Message centre, message list, customer service. */
public class MessageJobsTest extends AppTestBase {

    @Test
    public void messageCentreListsTypesAndAllReadClearsCountsAndRedDot() throws Exception {
        loginNewUser("13900000161");
        bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = openMessageTab(main);
        // The first row is expected to be type "2". Its content carries a foreground span whose
        // covered text and colour are checked next.
        List<MessageResponse.MessageData.MessageInfo> data = adapterData(rows);
        assertEquals("2", data.get(0).getMsgType());
        Spanned content = (Spanned) ((TextView) row(rows, 0).findViewById(R.id.tv_msg_content)).getText();
        // Only the first span found is read, so the assertions expect exactly that span to cover
        // the two characters and use the given colour.
        ForegroundColorSpan red = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals("新课", content.subSequence(content.getSpanStart(red), content.getSpanEnd(red)).toString());
        assertEquals(0xFFFF490D, red.getForegroundColor());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.view_red_icon).getVisibility());
        // The tab's red dot changes after the data loads, so it is polled rather than asserted
        // once.
        runUntil(() -> main.findViewById(R.id.icon_red).getVisibility() == View.VISIBLE);

        // After the tap, the request at this index in the recorded list is the one "all read"
        // caused.
        int marks = backend.requests("/notify/v1/app/msg/updateStatus").size();
        fragment(main, MsgFragment.class).getView().findViewById(R.id.tv_all_read).performClick();
        // Waits for both changes together, since the dot and the row counts update separately. The
        // dot must become INVISIBLE, not GONE.
        runUntil(() -> main.findViewById(R.id.icon_red).getVisibility() == View.INVISIBLE
                && MessageJobsTest.<MessageResponse.MessageData.MessageInfo>adapterData(rows).stream().allMatch(m -> m.getCount() == 0));
        assertTrue(backend.requests("/notify/v1/app/msg/updateStatus").get(marks).contains("msgTime"));

        // Row 2 is expected to hold type "4", which reaches SubMessageListActivity as its msgType
        // extra.
        row(rows, 2).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next one or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubMessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("msgType"));
    }

    @Test
    public void pushOpenedListReportsOpenScrollsToMessageAndPages() throws Exception {
        loginAs("13800000001", "123456");
        // The backend's message store is a mutable list that later tests read too. Every entry
        // added here gets an id starting with "x", so the finally block can remove them by that
        // prefix.
        List<Object> messages = (List<Object>) backend.data().get("messages");
        for (int i = 1; i <= 10; i++) {
            // For example, i = 1 gives id "x1" dated day 29, and i = 10 gives "x10" dated day 20.
            // Each higher i gets an earlier date.
            messages.add(new java.util.HashMap<>(Map.of("id", "x" + i, "msgType", "2", "title", "系统通知",
                    "content", "旧通知" + i, "createTime", "2026-11-" + (30 - i) + " 09:00:00")));
        }
        try {
            // The extra is a JSON string. Its n_extras carry event code "2" and locationId "x9",
            // one of the added ids, which the tracking request must later contain.
            Intent push = new Intent().putExtra("JMessageExtra",
                    "{\"msg_id\":\"m1\",\"rom_type\":0,\"n_extras\":{\"eventCode\":\"2\",\"locationId\":\"x9\"}}");
            ActivityController<SubMessageListActivity> screen = Robolectric.buildActivity(SubMessageListActivity.class, push).setup();
            SubMessageListActivity list = screen.get();
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            // Ten rows means the first page is in. run(200) then lets the list finish scrolling
            // before the last visible position is read.
            runUntil(() -> adapterData(rows).size() == 10);
            run(200);
            // Position 9 is the last of the first page's ten rows.
            assertEquals(9, ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition());
            assertTrue(backend.requests("/tracker/statistics/burying/points").stream().anyMatch(b ->
                    b.contains("MT_app_pushNotification_action") && b.contains("x9")));
            assertTrue(backend.requests("/notify/v1/app/msg/updateStatus").stream().anyMatch(b -> b.contains("\"msgType\":\"2\"")));
            // Pages are counted from 0 in the list request body.
            assertTrue(backend.requests("/notify/v1/app/msg/list").stream().anyMatch(b -> b.contains("\"pageCurrent\":0")));

            // The simulated drag asks for page 1, which here brings one more row, 11 in all.
            pullUp(list.findViewById(R.id.refreshLayout));
            runUntil(() -> adapterData(rows).size() == 11);
            assertTrue(backend.requests("/notify/v1/app/msg/list").stream().anyMatch(b -> b.contains("\"pageCurrent\":1")));
            // Back on the list, it is read again from the first page.
            screen.pause().resume();
            // Pausing and resuming reloads from page 0. The test waits for the size to leave 11,
            // then expects only the first page's ten rows.
            runUntil(() -> adapterData(rows).size() != 11);
            assertEquals(10, adapterData(rows).size());
        } finally {
            // This runs even when an assertion fails, so the added messages never reach later
            // tests that read the same store.
            messages.removeIf(m -> String.valueOf(((Map<?, ?>) m).get("id")).startsWith("x"));
        }
        // A push without its fields still opens the list.
        SubMessageListActivity plain = Robolectric.buildActivity(SubMessageListActivity.class,
                new Intent().putExtra("JMessageExtra", "{\"msg_id\":\"m2\"}")).setup().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void tappingMaterialMessageMarksItReadAndOpensItsTarget() throws Exception {
        loginAs("13800000001", "123456");
        SubMessageListActivity list = Robolectric.buildActivity(SubMessageListActivity.class,
                new Intent().putExtra("msgType", "5")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Type "5" lists five records. The loop finds the record with id "7" by scanning, and it
        // throws IndexOutOfBoundsException if no record has that id.
        runUntil(() -> adapterData(rows).size() == 5);
        List<SubMessageResponse.SubMessageInfo.MessageRecord> data = adapterData(rows);
        int video = 0;
        while (!"7".equals(data.get(video).getId())) {
            video++;
        }
        row(rows, video).performClick();
        // The start is only peeked, without removing it, until an intent is queued. The next line
        // then takes it.
        runUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V1001", next.getStringExtra("videoId"));
        // The record object held by the adapter is expected to change to status "1" in place.
        assertEquals("1", data.get(video).getStatus());
        assertTrue(backend.requests("/notify/v1/app/msg/updateStatus").stream().anyMatch(b -> b.contains("\"id\":\"7\"")));
    }

    @Test
    public void limitedUserTapGetsTheNewbieNoticeInsteadOfTheTarget() throws Exception {
        // A new user is expected to be limited. The tap shows a dialog and starts no activity.
        loginNewUser("13900000162");
        SubMessageListActivity list = Robolectric.buildActivity(SubMessageListActivity.class,
                new Intent().putExtra("msgType", "5")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        runUntil(() -> adapterData(rows).size() == 5);
        row(rows, 0).performClick();
        // Polled until the dialog is showing and its content view exists, since both must hold
        // before the text is read.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("您需要先完成新人必学的课程后才能访问其他板块哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void customerServiceMarksInteractionReadAndOpensServiceScreen() throws Exception {
        loginNewUser("13900000163");
        bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView rows = openMessageTab(main);
        int service = 0;
        // Scans for the type "6" row and throws IndexOutOfBoundsException if none of the six rows
        // has it.
        while (!"6".equals(((MessageResponse.MessageData.MessageInfo) adapterData(rows).get(service)).getMsgType())) {
            service++;
        }
        assertEquals(View.VISIBLE, row(rows, service).findViewById(R.id.view_red_icon).getVisibility());
        // This count is the base for the later waits on reads + 1 and reads + 2.
        int reads = backend.requests("/tu/app/v1/customer/interaction/updateStatus").size();
        row(rows, service).performClick();
        assertEquals(ServiceMessageActivity.class.getName(), startedClass(main));
        runUntil(() -> backend.requests("/tu/app/v1/customer/interaction/updateStatus").size() == reads + 1);
        // The row's count is only expected to reach zero after this pause and resume.
        controller.pause().resume();
        // The lambda below needs an effectively final copy of the index.
        final int s = service;
        runUntil(() -> ((MessageResponse.MessageData.MessageInfo) adapterData(rows).get(s)).getCount() == 0);

        // From Me, with needCheat on, the recording-permission notice comes first.
        MTApplication.isNeedCheat = true;
        try {
            ((MeFragment) fragment(main, MeFragment.class)).new Presenter().contact();
            // With the flag on, contact() shows the notice first and starts nothing until the
            // confirm view is clicked.
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals("需要获取您手机的录音权限，方便和客服沟通时语音输入",
                    ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            notice.findViewById(R.id.tv_confirm).performClick();
            assertEquals(ServiceMessageActivity.class.getName(), startedClass(main));
            runUntil(() -> backend.requests("/tu/app/v1/customer/interaction/updateStatus").size() == reads + 2);
        } finally {
            // The flag is static, so it is reset even if an assertion fails.
            MTApplication.isNeedCheat = false;
        }
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first attached fragment of that type. Optional.get throws
        // NoSuchElementException if none matches.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** Taps the message tab and waits for the six message types. */
    private static RecyclerView openMessageTab(MainActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0)).getChildAt(1).performClick();
        // The click in the previous statement hit the second child of the tab layout's first
        // child, its tab strip.
        RecyclerView rows = fragment(main, MsgFragment.class).getView().findViewById(R.id.recycler_view);
        // Also waits for at least one bound child view, so that row() can find a view holder.
        runUntil(() -> adapterData(rows).size() == 6 && rows.getChildCount() > 0);
        return rows;
    }

    /**
     * The cast is unchecked, and T is inferred from the caller. A wrong type only fails, with
     * ClassCastException, when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> adapterData(RecyclerView rows) {
        return ((BaseQuickAdapter<T, ?>) rows.getAdapter()).getData();
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and then idling lets layout bind the holder. For an unbound position the
        // lookup returns null and .itemView throws.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list up past its end, as a user pulls to load more. */
    private static void pullUp(View layout) {
        // Every event reuses one timestamp taken from the looper's uptime clock.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Presses at y = 600, moves up in steps of 40 from 560 to 200 (ten moves), then lifts at
        // 200: a 400-pixel pull in the middle of the view.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        for (int y = 560; y >= 200; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 200, 0));
    }
}
