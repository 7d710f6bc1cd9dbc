package stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): the host starts the stand-in server, points the host setting at it,
 * lets Robolectric create the Application named in the manifest and launches the manifest's
 * launcher activity, runs the main looper, then prints the texts the screen shows, one a line.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup()) {
            Host.settle(Long.getLong("start.settle", 3000));
            List<String> texts = new ArrayList<>();
            Host.visibleTexts(controller.get().getWindow().getDecorView(), texts);
            System.out.println("=== " + app.getClass().getName() + " / " + type.getName() + " shows:");
            for (String text : texts)
                System.out.println(text);
        }
    }
}
