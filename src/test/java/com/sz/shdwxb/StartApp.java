package com.sz.shdwxb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric creates App and launches the launcher activity for a
 * signed-in user, with the server replacement on loopback; prints the screen and writes
 * target/main-screen.png. Not one of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        MainActivity main = start(MainActivity.class, launch);
        // Reading or drawing the screen before the home fragment shows would capture an unfinished
        // screen.
        await(() -> main.homeFragment.isVisible());
        View root = main.getWindow().getDecorView();
        // Ends running drawable transitions so the screenshot shows their final state.
        root.jumpDrawablesToCurrentState();
        System.out.println("Main screen (" + launch.getComponent().getShortClassName() + ") shows: " + texts(root)
                + " home tab checked: " + main.home.isChecked());
        // Needs the NATIVE graphics mode set on the class, or drawing yields no pixels. A zero
        // width or height from an unlaid-out view makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; this throws if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }
}
