package lorvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import androidx.fragment.app.Fragment;

import helper.AppConfigStore;
import lorvabex.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * Starts the app under Robolectric with the stand-in server: the launcher, or the screen named by
 * -Dscreen (an activity, or a fragment shown in the launcher's container) with the extras of the JSON file -Dextras; -Dsettings (a JSON file) adds stored
 * settings, -Dclick (view id names, comma-separated) clicks through. Prints what each screen shows
 * and saves its picture as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * Started once and kept for every test in the JVM; tests that change a route put it back.
     */
    private static StubServer server;
    /**
     * Counts pictures across the run, so file names keep rising from screen-1.
     */
    private static int shots;

    @Test
    public void run() throws Exception {
        Activity activity = open(System.getProperty("screen"), read(System.getProperty("extras")),
                read(System.getProperty("settings")));
        show(activity);
        // With no -Dclick the split yields one empty name, which the check skips.
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isEmpty()) {
                activity = click(activity, id);
                show(activity);
            }
        }
    }

    /** Seeds the stored settings (host, base path, session, then the given ones) and opens the screen. */
    public static Activity open(String screen, JSONObject extras, JSONObject settings) throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers (Picasso's among them) at start.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring and closing each provider's client makes Robolectric create it, as Android
            // does at start.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        AppConfigStore store = AppConfigStore.getInstance(app);
        // Written before the given settings, so a setting with the same key replaces these
        // defaults.
        store.put(AppConfigStore.DOMAIN_NAME, server.host());
        store.put(AppConfigStore.BASE_PATH, StubServer.BASE_PATH);
        store.put(AppConfigStore.SESSION, server.newSession());
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is stored as a string; a nested object is stored as its JSON text.
            store.put(key, settings.get(key).toString());
        }
        Class<?> type = screen == null ? null : Class.forName(screen);
        boolean fragment = type != null && Fragment.class.isAssignableFrom(type);
        // A fragment screen starts from the launcher, which then shows it; the class needs a
        // public no-argument constructor.
        Intent intent = type == null || fragment
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, type);
        for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = extras.get(key);
            // Booleans keep their type; every other value, numbers included, becomes a string
            // extra.
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else {
                intent.putExtra(key, value.toString());
            }
        }
        Activity activity = started(intent);
        if (fragment) {
            ((HomeActivity) activity).show((Fragment) type.getConstructor().newInstance());
            settle();
        }
        return activity;
    }

    /** The running stand-in, for a test that swaps a route's answer to reach an error branch. */
    public static StubServer server() {
        return server;
    }

    /** Clicks the view of that id name; a screen that the click opens becomes the current one. */
    public static Activity click(Activity activity, String idName) {
        // The name must be an id of the app's package: an unknown name gives id 0, no view is
        // found and the click throws.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        activity.findViewById(id).performClick();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A started intent with no component, such as an implicit one, leaves the current screen
        // in place.
        return next == null || next.getComponent() == null ? activity : started(next);
    }

    private static Activity started(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create through resume and makes the screen visible; settle then lets its
            // first requests finish.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until no request to the stand-in is under way (at most 20 s). */
    public static void settle() {
        // Stops after 20 quiet checks in a row, about 200 ms with no Volley work, or after 2000
        // rounds; any busy check resets the count.
        for (int quiet = 0, i = 0; quiet < 20 && i < 2000; i++) {
            quiet = busy() ? 0 : quiet + 1;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Whether a Volley thread is at work (anywhere but its wait for the next request: sending one,
     * or between taking it and handing on the reply), or a request waits in a Volley queue.
     */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!thread.getKey().getClass().getName().startsWith("com.android.volley.")) {
                continue;
            }
            // A thread with no stack counts as waiting; a frame named take means it waits for the
            // next request.
            boolean waiting = thread.getValue().length == 0;
            for (StackTraceElement frame : thread.getValue()) {
                waiting |= frame.getMethodName().equals("take");
            }
            if (!waiting) {
                return true;
            }
            // Even a waiting thread counts as busy while any collection field it holds is
            // non-empty, a request still queued.
            for (java.lang.reflect.Field field : thread.getKey().getClass().getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object queue = field.get(thread.getKey());
                    if (queue instanceof java.util.Collection && !((java.util.Collection<?>) queue).isEmpty()) {
                        return true;
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a field that can't be read holds no request
                }
            }
        }
        return false;
    }

    private static JSONObject read(String file) throws Exception {
        // A missing property gives an empty object; the file is read as UTF-8.
        return file == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
    }

    /** Lays the screen out at 480x800, as a phone would before drawing it. */
    public static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    private static void show(Activity activity) throws Exception {
        View root = layOut(activity);
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
        print(root);
        // 480x800 matches layOut; the target directory must exist before the picture is written.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + (++shots) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // App resource ids carry 0x7f in their top byte; framework ids and NO_ID (-1, top byte
            // 0xff) get no name prefix.
            String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
            System.out.println(name + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
