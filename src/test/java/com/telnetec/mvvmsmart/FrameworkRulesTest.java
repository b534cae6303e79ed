/*
 * Checks two mvvmsmart behaviours through real app screens: an MVVM activity and each of its
 * fragments bind their layout to their own view model with the right lifecycle owner, and
 * DownLoadUtil writes a whole file to disk before it calls onSuccess, while a missing file ends in
 * an error and leaves nothing behind. The field helper reads the base classes' private binding and
 * view model by reflection. The tracked helper pulls tracking events out of the backend's recorded
 * requests. Download callbacks append to one shared list, which the of helper filters by prefix.
 */
package com.telnetec.mvvmsmart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnetec.mvvmsmart.base.BaseActivityMVVM;
import com.telnetec.mvvmsmart.base.BaseFragmentMVVM;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.AppTestBase;
import com.telnetec.tool.R;
import com.telnetec.tool.databinding.ActivitySearchBinding;
import com.telnetec.tool.databinding.FragmentTenHotListBinding;
import com.telnetec.tool.ui.activity.SearchActivity;
import com.telnetec.tool.utils.MediaSaver;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The mvvmsmart rules that every screen and download rests on. */
public class FrameworkRulesTest extends AppTestBase {

    @Test
    public void activitySetsUpInOrderAndEachFragmentHasItsOwnViewModel() throws Exception {
        // Saves a logged-in user before the screen starts, so the search screen's requests and
        // tracking run with an authorization.
        loginAs("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("fromPage", SearchActivity.FROM_HOME);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // The layout is bound to the view model made from the type argument, with the activity as
        // its lifecycle owner.
        ActivitySearchBinding binding = field(search, BaseActivityMVVM.class, "binding");
        // field looks the name up on BaseActivityMVVM itself, because getDeclaredField only sees
        // fields declared by that exact class, not those inherited by SearchActivity.
        Object viewModel = field(search, BaseActivityMVVM.class, "viewModel");
        assertSame(search.findViewById(R.id.viewpager), binding.viewpager);
        assertSame(viewModel, binding.getViewModel());
        assertSame(search, binding.getLifecycleOwner());
        // initData reported the opening through the view model with the source initParam had read.
        runUntil(() -> tracked("MT_searchSouce_action").contains("{\"searchSource\":1}"));

        // The six top-ten pages share a view model class, yet each fragment gets its own, and each
        // binding follows the lifecycle of its fragment's view.
        ViewPager pager = search.findViewById(R.id.viewpager);
        Set<Object> models = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            // instantiateItem creates or returns the pager's fragment at each position from 0 to
            // 5, so each page's view and binding exist before they are read.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            FragmentTenHotListBinding pageBinding = field(page, BaseFragmentMVVM.class, "binding");
            Object pageModel = field(page, BaseFragmentMVVM.class, "viewModel");
            assertSame(pageModel, pageBinding.getViewModel());
            assertSame(page.getViewLifecycleOwner(), pageBinding.getLifecycleOwner());
            // A page must never reuse the activity's view model, even though both come from the
            // same framework base.
            assertNotSame(viewModel, pageModel);
            models.add(pageModel);
        }
        // The set keeps only models that are not equal, so a size of six means no two pages
        // returned the same one.
        assertEquals(6, models.size());
    }

    @Test
    public void downloadsWriteTheWholeFileBeforeSuccessAndAMissingFileFails() throws Exception {
        File dir = MediaSaver.getDestinationDirectory(RuntimeEnvironment.getApplication(), "media");
        String audio = backend.baseUrl() + "files/F-A1/lesson1.wav";
        String pdf = backend.baseUrl() + "files/F-D1/guide.pdf";
        // Download callbacks may arrive on other threads while the test polls the list, so a
        // copy-on-write list keeps iteration and indexOf consistent.
        CopyOnWriteArrayList<String> events = new CopyOnWriteArrayList<>();
        // Several at once, as the share jobs load a moment's files.
        DownLoadUtil.getInstance().load(audio, recorder(dir, "lesson1.wav", events));
        DownLoadUtil.getInstance().load(pdf, recorder(dir, "guide.pdf", events));
        DownLoadUtil.getInstance().load(backend.baseUrl() + "files/F-NONE/none.pdf", recorder(dir, "none.pdf", events));
        // Waits for one end event per download: done for each of the two real files and error for
        // the missing one, three in all.
        runUntil(() -> events.stream().filter(e -> e.startsWith("done ") || e.startsWith("error ")).count() == 3);

        for (String[] file : new String[][] {{audio, "lesson1.wav"}, {pdf, "guide.pdf"}}) {
            byte[] served;
            // The expected bytes are fetched straight from the backend URL, so the comparison does
            // not depend on any fixed file size.
            try (InputStream in = new URL(file[0]).openStream()) {
                served = in.readAllBytes();
            }
            // Exactly one success event must exist, and the file length it recorded must equal the
            // served length, which proves the file was complete when onSuccess ran.
            assertEquals(List.of("success " + file[1] + " " + served.length), of(events, "success " + file[1]));
            assertTrue(events.contains("progress " + file[1] + " " + served.length + "/" + served.length));
            // Both indexes come from the same list, so done must have been added after success;
            // success is known to be present from the check above.
            assertTrue(events.indexOf("done " + file[1]) > events.indexOf("success " + file[1] + " " + served.length));
            assertArrayEquals(served, Files.readAllBytes(new File(dir, file[1]).toPath()));
        }
        assertTrue(events.contains("error none.pdf"));
        assertEquals(List.of(), of(events, "success none.pdf"));
        assertFalse(new File(dir, "none.pdf").exists());
    }

    /** A callback as the app's callers write it, noting what it sees on disk at each step. */
    private static ProgressCallBack<ResponseBody> recorder(File dir, String name, CopyOnWriteArrayList<String> events) {
        // load only takes a URL and this callback, so the directory and name given here decide
        // where the file is written, and onSuccess measures that same file.
        return new ProgressCallBack<ResponseBody>(null, dir.getPath(), name) {
            @Override
            public void onSuccess(ResponseBody body) {
                // Records the file's length on disk at the moment of success; a partly written
                // file would show a smaller number here.
                events.add("success " + name + " " + new File(dir, name).length());
            }

            @Override
            public void progress(long progress, long total) {
                events.add("progress " + name + " " + progress + "/" + total);
            }

            @Override
            public void onCompleted() {
                events.add("done " + name);
            }

            @Override
            public void onError(Throwable e) {
                events.add("error " + name);
            }
        };
    }

    /**
     * Matches by prefix, so "success guide.pdf" picks out only that file's success events whatever
     * length follows.
     */
    private static List<String> of(List<String> events, String prefix) {
        return events.stream().filter(e -> e.startsWith(prefix)).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked, so a wrong target type only fails with ClassCastException where
        // the caller assigns the result.
        return (T) f.get(owner);
    }

    private static Set<String> tracked(String target) {
        Set<String> out = new HashSet<>();
        for (String body : backend.requests("/tracker/statistics/burying/points")) {
            // Each tracking request body is JSON whose content field is a string holding a further
            // JSON array of events, so it is parsed twice.
            String content = JsonParser.parseString(body).getAsJsonObject().get("content").getAsString();
            for (JsonElement e : JsonParser.parseString(content).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (target.equals(o.get("target").getAsString())) {
                    // Gson prints data as compact JSON, which is why callers can match an exact
                    // string such as {"searchSource":1}.
                    out.add(o.get("data").toString());
                }
            }
        }
        return out;
    }
}
