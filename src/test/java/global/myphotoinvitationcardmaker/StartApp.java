/*
 * Launches the app's first screen through Flow.launch, draws its decor view into a bitmap and
 * saves it; nothing is asserted, so the test fails only if launching, drawing or writing throws.
 */
package global.myphotoinvitationcardmaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the launcher activity from the manifest, created under
 * Robolectric. Writes a PNG of the screen it shows to target/start-screen.png and prints its path.
 * The screen is a tablet's, wide enough for the whole Gallery. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Flow.launch();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + png);
    }
}
