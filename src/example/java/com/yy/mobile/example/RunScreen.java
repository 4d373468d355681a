/*
 * Renders one example screen under Robolectric, saves it as a PNG and prints its visible texts.
 * The run test reads the screen name and input from system properties and asks Screens.open for a
 * root view. It then lets the main looper run, and if a dialog is showing it captures the dialog's
 * window instead. The root is drawn into a bitmap under target, and every visible, non-empty text
 * in the tree is printed, so each run yields an image and a text listing.
 */
package com.yy.mobile.example;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RunScreen {

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "profile");
        String input = System.getProperty("input", "");
        View root = Screens.open(screen, input);
        // Fifty rounds of draining the main looper, each followed by a 20 ms sleep, give posted
        // and background work about one second to settle before the capture.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog draws in its own window, which the activity's decor does not contain, so the
        // dialog's decor becomes the captured root.
        if (dialog != null && dialog.isShowing()) root = dialog.getWindow().getDecorView();
        File png = new File("target", "screen-" + screen + ".png");
        save(root, png);
        System.out.println("== screen " + screen + " (" + input + "): " + png.getAbsolutePath());
        printTexts(root);
    }

    static View decorOf(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void save(View root, File png) throws Exception {
        // The 360 by 640 fallback matches the w360dp-h640dp-mdpi qualifiers, where one dp is one
        // pixel; it is used for a root that was never laid out.
        int w = root.getWidth() > 0 ? root.getWidth() : 360;
        int h = root.getHeight() > 0 ? root.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole; texts print in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
