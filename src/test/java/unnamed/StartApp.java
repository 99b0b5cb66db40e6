/*
 * Resolves the app's launcher activity through the package manager and starts it. It then builds
 * whichever activity that one started, prints the text of every TextView on that screen and saves
 * the rendered decor view as a PNG. NATIVE graphics mode makes draw() produce real pixels instead
 * of a blank bitmap.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with Robolectric as its Android host, prints the screen
 * that shows and saves it as target/start-screen.png. Not a test: run it with
 * mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limits the MAIN/LAUNCHER query to this package, so only the app's own entry activity
        // resolves; get(0) throws if none is declared.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(PetTestSupport.app().getPackageName());
        ResolveInfo entry = PetTestSupport.app().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // Builds the resolved class by name with the launcher intent; setup() takes it through
        // create, start and resume.
        Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class),
                launcher).setup();
        // Under Robolectric, startActivity is recorded, not carried out, so the next screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(PetTestSupport.app()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent()
                .getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs pending main-looper work so the layout is complete before printing and drawing.
        PetTestSupport.idle();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap takes the root view's laid-out size; Bitmap.createBitmap throws if either
        // dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; FileOutputStream does not
        // create a missing target directory.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk in child order. Any TextView, including subclasses such as Button and
     * EditText, prints its text, or its hint when the text is empty. Other leaf views print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : "(hint) " + text.getHint();
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
