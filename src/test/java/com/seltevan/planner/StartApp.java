/*
 * Launches MainActivity with the package's launch intent and lets the main looper and background
 * work run for a while. It then prints the visible texts of the window and renders the decor view
 * to target/main-screen.png. Native graphics mode and the fixed 400x800 dp xhdpi qualifiers give a
 * real pixel render at a set size. There are no assertions: the output goes to standard output and
 * the image file.
 */
package com.seltevan.planner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** Starts the app as the launcher would, prints what the main screen shows, saves it as target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager answers from the launcher entry in the manifest; its component class
        // name is printed below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // 20 rounds of 50 ms of looper time plus 25 ms of real sleep give one second of posted
        // work and about half a second for background threads to deliver.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + app.getClass().getSimpleName() + " started " + launch.getComponent().getClassName());
        printTexts(root);
        // The bitmap matches the laid-out decor view, whose size comes from the qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the first draw starts the rows' fade-in; a manual draw has no frame clock, so end it
        root.draw(new Canvas(bitmap));
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).clearAnimation();
        }
        // Clears the first frame's pixels so the saved image holds only the second draw, with the
        // rows settled.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        // Relative path, resolved against the working directory; the stream throws if target does
        // not exist.
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips hidden views with their whole subtrees. A Spinner,
     * itself a ViewGroup, prints only its selected item. A group prints the non-empty visible
     * TextView children directly under it on one line, then recurses into its other children.
     * TextView subclasses such as buttons and edit fields count as text, and leaf views of other
     * kinds print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            System.out.println("[spinner] " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                        && ((TextView) child).getText().length() > 0) {
                    // " | " goes only between items, e.g. two texts A and B print "A | B".
                    line.append(line.length() > 0 ? " | " : "").append(((TextView) child).getText());
                }
            }
            if (line.length() > 0) {
                System.out.println(line);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(group.getChildAt(i) instanceof TextView)) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
