package com.app.ipoguru;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.ipoguru.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (see README.md), not a test: launches the app under Robolectric against the stand-in
 * backend, as Android would from the manifest, runs the main looper until the screen settles,
 * prints the texts on screen and writes a screenshot.
 * -Dstart.args="[activity] [--es key value]..." names the activity (".activity.TrackerActivity" or
 * a full class name; MainActivity by default) and its string extras, as `am start -n` would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        Class<? extends Activity> activity = MainActivity.class;
        List<String> extras = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--es") && i + 2 < args.length) {
                extras.add(args[++i]);
                extras.add(args[++i]);
            } else if (!args[i].isEmpty()) {
                String name = args[i].startsWith(".") ? "com.app.ipoguru" + args[i] : args[i];
                activity = (Class<? extends Activity>) Class.forName(name);
            }
        }
        AppHost.boot();
        Activity shown = AppHost.launch(activity, extras.toArray(new String[0]));

        System.out.println("== " + activity.getSimpleName() + " against " + System.getProperty("ipoguru.backend"));
        for (String text : AppHost.texts(shown.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : AppHost.texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }

        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("start.screenshot", "target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file);
    }
}
