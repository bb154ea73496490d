package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: MyApp (the manifest's Application) is created by Robolectric, then
 * SplashActivity is launched and every activity the app starts is followed. Each one is printed and its
 * screen saved under target/screens/. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        System.out.println("First run:");
        follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), "first");
        System.out.println("Later run:");
        follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), "later");
    }

    /** Launches the activity of the intent and follows what it starts; returns the activities in order. */
    public static List<Activity> follow(Intent intent, String run) throws Exception {
        List<Activity> started = new ArrayList<>();
        while (intent != null && started.size() < 8) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            started.add(activity);
            System.out.println("  started " + type.getName());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            save(activity, run + "-" + started.size() + "-" + type.getSimpleName());
            intent = nextActivity(activity);
            View start = activity.findViewById(R.id.yu);
            if (intent == null && start != null && start.isShown()) {
                // The first-run guide: the user taps its start button.
                System.out.println("  tapped the guide's start button" + (start.hasOnClickListeners() ? "" : ", which has no action"));
                start.performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                intent = nextActivity(activity);
            }
        }
        return started;
    }

    /** The next activity of the app that the activity started; intents for the system (permissions …) are printed. */
    static Intent nextActivity(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
            System.out.println("  asked the system: " + intent.getAction());
        }
        return intent;
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
