/*
 * Works from the package manager's launch intent, so whichever activity the manifest marks as
 * launcher is the one built. Its decor view is drawn into an ARGB_8888 bitmap of the view's
 * laid-out size and written as PNG. The activity is then paused, stopped and destroyed, in that
 * order.
 */
package com.gmail.prebhans.adotspuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the game as a device would: the manifest's launcher activity runs under Robolectric, and
 * a picture of its screen is saved as target/screen.png; then the player leaves it. The log shows
 * what the stand-ins in stubs/ were given. Run it with mvn test -Pstart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Routes android.util.Log output to standard output so the run's log shows in the console.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // This gives null if the manifest declares no launcher activity, and getComponent() then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // and have a size.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is still 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The game's screen is in target/screen.png");
        controller.pause().stop().destroy();
    }
}
