/*
 * Shared assertion for the activity tests: takes Robolectric's latest dialog, checks that it is a
 * showing ProgressDialog whose private message field reads "Loading...", and returns it so a test
 * can later check that it closed.
 */
package wc.sportstech.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

final class TestSupport {
    /**
     * Only static helpers, so no instances.
     */
    private TestSupport() {
    }

    /** The showing "Loading..." dialog. */
    static Dialog loadingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("Loading...", ReflectionHelpers.getField(dialog, "mMessage").toString());
        return dialog;
    }
}
