/*
 * Drives the app on Robolectric's simulated main looper. It starts a Backend, points DomainUrl's
 * two base URLs at it, grants every requested permission and builds the launcher activity. It then
 * runs a fixed number of 100 ms steps, and on each step it builds any activity the app has started
 * and prints any new dialog or toast. start(Intent) and print(View, String) print the view tree of
 * each screen. The loop keeps the last screen, dialog and toast in locals, so each one is reported
 * once.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.telnetec.tool.constans.DomainUrl;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): does the host's part as Android would. It starts the backend stand-in on
 * 127.0.0.1, points the app at it, starts MTApplication and the manifest's launcher activity, lets
 * the app run, prints each screen it reaches and follows the activities it starts.
 * Run with: mvn -q test -Prun [-Drun.seconds=8] [-Dbackend.port=0]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Reads the system property backend.port and passes it to Backend.start, with 0 when the
        // property is unset.
        Backend backend = Backend.start(Integer.getInteger("backend.port", 0));
        // Both URLs are set before the application's activities are built, so any code that reads
        // them during launch sees this backend.
        DomainUrl.apiUrl = backend.apiUrl();
        DomainUrl.h5Url = backend.h5Url();
        System.out.println("backend stand-in on " + backend.apiUrl());

        Application app = RuntimeEnvironment.getApplication();
        // The user answers every permission request with "allow".
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Restricting MAIN/LAUNCHER to this package finds the manifest's launcher entry. get(0)
        // throws when none is declared, and it takes the first when there are several.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity shown = start(launch);
        Dialog dialog = null;
        CharSequence toast = null;
        // run.seconds of 8 gives 80 steps, that is 8 s of looper time. The 30 ms real sleep per
        // step adds about 2.4 s of wall time in which background threads can progress.
        long steps = Long.getLong("run.seconds", 8) * 10;
        for (int i = 0; i < steps; i++) {
            // Advances the simulated clock and runs every posted task that falls due within these
            // 100 ms, including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // Takes only the oldest recorded start per step, so a burst of starts is handled over
            // later steps. An intent with no component is skipped and never built.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = start(next);
            }
            // Dialogs are compared by identity, so each one is printed once. A dialog that is not
            // yet showing when first seen is recorded and is not printed later.
            if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() != null) {
                dialog = ShadowDialog.getLatestDialog();
                if (dialog.isShowing()) {
                    System.out.println("-- dialog " + dialog.getClass().getName() + " over " + shown.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView(), "   ");
                }
            }
            // Compares by reference, so a later toast that reuses the same text object is not
            // printed again, while equal text in a new object is printed.
            if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("-- toast: " + toast);
            }
        }
        backend.stop();
    }

    private static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the component class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== screen " + cls.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        // setup() drives the activity through create, start, resume and visible. The idle() that
        // follows runs the tasks posted during those callbacks, before the tree is printed.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "   ");
        return activity;
    }

    /**
     * Depth-first walk of the view tree. A view that is not VISIBLE is skipped together with its
     * whole subtree, and each level is indented two more spaces: the decor view prints at three
     * spaces, its children at five.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id (-1) are skipped here, so no name lookup is attempted for them.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        // Only TextViews with non-empty text get their text appended, in quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
