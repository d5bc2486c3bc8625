/*
 * Drives the app from its launcher entry inside Robolectric. It builds each activity the previous
 * one starts, up to three, and lets their work settle between launches. The last activity's window
 * is then laid out at a fixed 480 by 800 pixels, drawn into a bitmap, written as PNG, and its
 * class name printed.
 */
package com.synovia.creatorlitepro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): brings up the Data API stand-in on
 * src/test/resources/standin-data.json, puts the stand-in account on the device as a returning
 * user's saved account, launches the manifest's launcher activity, follows the screens it opens
 * and saves the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Environment first, then the saved sign-in, both before any activity is created.
        TestEnv.start();
        TestEnv.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop stops after three launches or when a screen starts nothing further, leaving
        // activity as the last one built. The package needs a launcher entry; with none the loop
        // never runs and activity stays null.
        for (int i = 0; i < 3 && intent != null; i++) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Advances the main looper clock by three seconds so delayed posts run before the next
            // intent is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            TestEnv.idle();
            // Only the next started activity is followed; any others a screen starts stay queued.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the bitmap's 480 by 800 size, whatever the views ask for, so the
        // drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException. try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + "; screen saved to target/screen.png");
    }
}
