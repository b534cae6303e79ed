/*
 * Exercises the content jobs of BaseActivity screens against the backend. checkIsExpired routes
 * each content type to its screen or to a toast. The share icon creates a share word and copies
 * it. On resume the clipboard is read and may bring up a paste dialog. A limited new user is
 * offered the newbie book. Favourites toggle with the server's answer. Screens open through open,
 * which waits until the detail has loaded. Dialogs are checked through the latest one only.
 * Backend request counts are taken before an action and compared afterwards, which proves whether
 * a request was sent.
 */
package com.telnetec.tool.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.BookDetailActivity;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.SpecialDetailActivity;
import com.telnetec.tool.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open content by type, share words, favourites. */
public class ContentJobsTest extends AppTestBase {

    /**
     * Backend paths whose recorded requests the tests read or count.
     */
    private static final String SHARE = "/tu/app/v1/class/share/createShareWord";
    private static final String STATUS = "/tu/app/v1/class/courseAndFodder/queryStatusByCode";
    private static final String PASTE = "/tu/app/v1/class/share/getShareWordInfo";

    @Test
    public void routerOpensTheScreenOfEachTypeAndToastsWhatIsOffShelf() throws Exception {
        loginAs("13800000001", "123456");
        BaseActivity<?, ?> book = book("B1001").get();
        // Each row gives a content id, its type code, the short class name of the screen it must
        // open, and the intent extra that must carry the id.
        String[][] table = {{"M1001", "1", "MomentShareActivity", "templateId"},
                {"IMG1001", "2", "LargeImageActivity", "fodderId"}, {"V1001", "4", "VideoDetailActivity", "videoId"},
                {"CASE1001", "5", "WebActivity", "keyword"}, {"B2001", "6", "BookDetailActivity", "bookId"},
                {"S1001", "7", "NormalLessonActivity", "sectionId"}, {"SUB1001", "8", "SpecialDetailActivity", "subjectId"},
                {"TR1001", "10", "WebActivity", "keyword"}};
        for (String[] row : table) {
            book.checkIsExpired(row[0], row[1]);
            Intent[] next = new Intent[1];
            // A one-element array lets the lambda store the intent it found while still being
            // effectively final.
            runUntil(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null);
            // The greedy pattern strips everything up to the last dot, so
            // ".ui.activity.WebActivity" becomes "WebActivity".
            assertEquals(row[2], next[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals(row[0], next[0].getStringExtra(row[3]));
        }
        book.checkIsExpired("IMG1002", "2");
        runUntil(() -> "图片已下架".equals(ShadowToast.getTextOfLatestToast()));
        // The count is taken first so the wait below sees the status request for this type 3 item;
        // after a further 300 ms no screen may have started.
        int asked = backend.requests(STATUS).size();
        book.checkIsExpired("DOC1001", "3");
        runUntil(() -> backend.requests(STATUS).size() > asked);
        run(300);
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    @Test
    public void shareIconPutsTheShareWordOnTheClipboardAndShowsTheCopyDialog() throws Exception {
        loginAs("13800000001", "123456");
        BaseActivity<?, ?> book = book("B1001").get();
        book.ivShare.performClick();
        runUntil(() -> showing(R.id.iv_cancel));
        // The last share request must name this book's code as classifyCode.
        assertTrue(backend.requests(SHARE).get(backend.requests(SHARE).size() - 1).contains("\"classifyCode\":\"B1001\""));
        String word = clipboard().getText().toString();
        // The split needs more than two parts: "a#b#c" gives three, but "a#b#" gives only two
        // because trailing empty strings are dropped, so text must follow the closing '#'.
        assertTrue(word, word.contains("美兔") && word.contains("课本详情") && word.split("#").length > 2);
        // The copy dialog has no tv_title, which tells it apart from the paste dialog.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title));
    }

    @Test
    public void copiedShareWordShowsThePasteDialogAndOpensItsContent() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<BookDetailActivity> controller = book("B1001");
        BaseActivity<?, ?> book = controller.get();
        book.initClipboardCopyContent(8, "SUB1001");
        runUntil(() -> clipboard().getText() != null && clipboard().getText().toString().contains("#"));
        int asked = backend.requests(PASTE).size();
        // Pausing and resuming makes the screen read the clipboard; the count rises by exactly one
        // paste lookup.
        controller.pause().resume();
        runUntil(() -> showing(R.id.tv_title));
        assertEquals(asked + 1, backend.requests(PASTE).size());
        // The clipboard is emptied once the word is used, so the same word is not offered again on
        // the next resume.
        assertEquals("", clipboard().getText().toString());
        Dialog paste = ShadowDialog.getLatestDialog();
        assertEquals("发音专题", ((TextView) paste.findViewById(R.id.tv_title)).getText().toString());
        paste.findViewById(R.id.tv_confirm).performClick();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null);
        assertEquals(SpecialDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("SUB1001", next[0].getStringExtra("subjectId"));
    }

    @Test
    public void clipboardWordsThatOpenNothing() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<BookDetailActivity> controller = book("B1001");
        int asked = backend.requests(PASTE).size();
        // The first text has the app name but no '#' code, and the second has a code but not the
        // app name; neither may send a lookup or change the clipboard.
        for (String text : new String[]{"美兔 没有口令", "#ABCDEFGH# 复制这段话"}) {
            clipboard().setText(text);
            controller.pause().resume();
            run(300);
            assertEquals(text, clipboard().getText().toString());
        }
        assertEquals(asked, backend.requests(PASTE).size());

        // A well-formed word with an unknown code is looked up, toasted as invalid, and cleared
        // from the clipboard.
        clipboard().setText("【美兔】海报 #ZZZZZZZZ# 复制这段话打开App查看素材详情");
        controller.pause().resume();
        runUntil(() -> "口令不存在或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", clipboard().getText().toString());

        controller.get().initClipboardCopyContent(2, "IMG1002");
        runUntil(() -> clipboard().getText().toString().contains("#"));
        controller.pause().resume();
        // Two lookups in all: one for the unknown code above and one for the off-shelf image,
        // which must bring up no paste dialog.
        runUntil(() -> backend.requests(PASTE).size() == asked + 2);
        run(500);
        assertTrue(!showing(R.id.tv_title));
    }

    @Test
    public void limitedNewUserIsOfferedTheNewbieBookInsteadOfThePastedContent() throws Exception {
        loginAs("13800000002", "654321");
        // MainActivity's setup binds the music MediaBrowser, so the service binding is put in
        // place before the screen is built.
        bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.initClipboardCopyContent(8, "SUB1001");
        // Waits until both the newbie lesson id is saved and the share word is on the clipboard,
        // so the resume below sees both.
        runUntil(() -> "B2001".equals(UserInfoUtil.getNewGuyLesson())
                && clipboard().getText() != null && clipboard().getText().toString().contains("#"));
        controller.pause().resume();
        // The first dialog's confirm leads to the newbie message dialog instead of the pasted
        // subject.
        runUntil(() -> showing(R.id.iv_video_icon));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        runUntil(() -> showing(R.id.tv_content));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(message.getText().toString().contains("新人必学"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The start is read straight after the click, so it must happen within the click itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B2001", next.getStringExtra("bookId"));
    }

    @Test
    public void favouriteIconFollowsTheAnswerAndTheReloadedDetail() throws Exception {
        loginAs("13800000001", "123456");
        for (String id : new String[]{"B1001", "SUB1002"}) {
            BaseActivity<?, ?> screen = detail(id);
            assertIcon(screen, R.drawable.icon_uncollect);
            screen.ivCollect.performClick();
            runUntil(() -> showing(R.id.tv_content)
                    && "收藏成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
            assertIcon(screen, R.drawable.icon_collect);
            // A freshly opened screen must show the state the server now holds, not the icon the
            // old screen set.
            BaseActivity<?, ?> reloaded = detail(id);
            assertIcon(reloaded, R.drawable.icon_collect);
            reloaded.ivCollect.performClick();
            runUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
            assertIcon(reloaded, R.drawable.icon_uncollect);
            assertIcon(detail(id), R.drawable.icon_uncollect);
            // Clears the toast record, so the next id's wait cannot match the previous id's toast.
            ShadowToast.reset();
        }
    }

    private static ActivityController<BookDetailActivity> book(String id) {
        return open(BookDetailActivity.class, "bookId", id);
    }

    private static BaseActivity<?, ?> detail(String id) {
        // Ids starting with SUB open the subject screen and all others the book screen.
        return id.startsWith("SUB") ? open(SpecialDetailActivity.class, "subjectId", id).get() : book(id).get();
    }

    /** Opens a detail screen as the router does and waits for its detail response. */
    private static <A extends BaseActivity<?, ?>> ActivityController<A> open(Class<A> screen, String key, String id) {
        ActivityController<A> c = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id)).setup();
        // Both detail screens must hold tv_book_name; its text appearing marks the detail response
        // as applied.
        runUntil(() -> ((TextView) c.get().findViewById(R.id.tv_book_name)).getText().length() > 0);
        return c;
    }

    private static void assertIcon(BaseActivity<?, ?> screen, int drawable) {
        // Compares the resource id the shown drawable was created from, not the drawable object.
        assertEquals(drawable, shadowOf(((ImageView) screen.ivCollect).getDrawable()).getCreatedFromResId());
    }

    /** Whether the latest dialog shows and holds the given view. */
    private static boolean showing(int view) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, so an older dialog still showing does not count.
        return d != null && d.isShowing() && d.findViewById(view) != null;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
