/*
 * Launches the app's launcher activity under Robolectric and prints the visible text and content
 * descriptions of its view tree and of any showing dialog. It then checks that the canvas is shown
 * and that toolButtons holds "pen_PEN".
 */
package com.bridarex.cooldrawingboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The README's start command: opens the app through its launcher intent and reports what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when no activity declares a launcher intent filter, which fails the next
        // assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the tree is walked.
        WhiteboardHomeActivity home = Robolectric.buildActivity(WhiteboardHomeActivity.class, launch).setup().get();
        StringBuilder shown = new StringBuilder();
        describe(home.getWindow().getDecorView(), shown);
        // The latest dialog may be null or already dismissed, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.append("dialog:");
            describe(dialog.getWindow().getDecorView(), shown);
        }
        System.out.println(launch.getComponent().getShortClassName() + " shows: " + shown);
        // isShown is true only if the canvas and all its ancestors are visible and attached.
        assertTrue(home.canvasView.isShown());
        assertTrue(home.toolButtons.containsKey("pen_PEN"));
    }

    private static void describe(View v, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its children are
        // described.
        if (v.getVisibility() != View.VISIBLE) return;
        // Text wins over content description, so an empty TextView falls back to its description.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        } else if (v.getContentDescription() != null) {
            out.append(" <").append(v.getContentDescription()).append('>');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
