/*
 * Robolectric tests for the BSE and NSE mandate upload screens, opened from home with a client
 * object holding bseid, uccMandateCode and customerid. The helpers play out activity-for-result
 * round trips: answer replies to the caller's last request directly, run builds the activity that
 * was requested from its intent, and handBack passes that activity's result code and data back to
 * the caller. The tests cover picking an image through the picker screen, cropping, the PDF size
 * check, BSE upload then finish, the NSE upload, check and submit steps, a denied permission and
 * an expired session at each server path.
 */
package lorvabex.client.fragments.mandate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import helper.AppConfigStore;
import lorvabex.AppRunner;
import lorvabex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Function;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadMandateTest {

    /**
     * Camera and storage permissions are granted only when asked, so a test passing false can
     * drive the denied path.
     */
    private static Activity open(String button, boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        JSONObject client = new JSONObject().put("bseid", "B-9").put("uccMandateCode", "UMC-1").put("customerid", "IIN-5");
        Activity home = AppRunner.open(null, new JSONObject(), new JSONObject().put(AppConfigStore.CLIENT_OBJECT, client.toString()));
        return AppRunner.click(home, button);
    }

    /** Answers the activity's last request for a result as the started screen (or the device's app) would. */
    private static void answer(Activity caller, Intent data) {
        // getNext removes the pending request, so each call answers the next one; the result is
        // always RESULT_OK with the given data.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, data);
        AppRunner.settle();
    }

    /** Runs the screen that the caller started for a result and hands its answer back. */
    private static Activity run(Activity caller) {
        // peek leaves the request pending so handBack can take it later; the class named in its
        // component is built and set up with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).peekNextStartedActivityForResult();
        try {
            Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, request.intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapped as unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void handBack(Activity caller, Activity started) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Forwards whatever result code and intent the started activity set before finishing.
        shadowOf(caller).receiveResult(request.intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        AppRunner.settle();
    }

    /** Picks the image from the gallery through the picker screen. */
    private static void pickFromGallery(Activity screen, File image) {
        // Item 1 of the source chooser starts the picker screen; the picker gets the image's file
        // URI and its result is then handed back to the mandate screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity picker = run(screen);
        answer(picker, new Intent().setData(Uri.fromFile(image)));
        handBack(screen, picker);
    }

    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG names get a real 40x40 image so it decodes to a bitmap and size is ignored;
            // other names get size zero bytes, e.g. big.pdf holds 150*1024 = 153600.
            if (name.endsWith(".png")) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[size]);
            }
        }
        return file;
    }

    /** Runs the step while the path answers 401, as for an expired session; the login dialog then shows. */
    private static void expiredAt(String path, Runnable step) {
        // Swaps the path's reply for a 401, runs the step and settles, then restores the old
        // handler even on failure. The login dialog is checked with the path as the failure
        // message and dismissed so the next check sees a new one.
        Function<HttpExchange, String> old = AppRunner.server().route(path, exchange -> StubServer.error(exchange, 401, "Session expired"));
        try {
            step.run();
            AppRunner.settle();
        } finally {
            AppRunner.server().route(path, old);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(path, "Please log in again to continue.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void thePickerAndTheCropperAnswerWithTheChosenImage() throws Exception {
        BseUploadMandateActivity screen = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        // Picking from the gallery sets galleryBitmap and a non-negative size in KB.
        pickFromGallery(screen, file("mandate.png", 0));
        assertNotNull(screen.galleryBitmap);
        assertTrue(screen.fileSizeKb >= 0);

        // An image chosen by browse is answered directly and shown in the preview; the screen then
        // starts the cropper, whose done button returns the crop, and fileName comes from the URI,
        // here scan.png.
        screen.binding.browseButton.performClick();
        answer(screen, new Intent().setData(Uri.fromFile(file("scan.png", 0))));
        assertEquals(View.VISIBLE, screen.binding.previewImage.getVisibility());
        Activity cropper = run(screen);
        cropper.findViewById(R.id.btnCropDone).performClick();
        handBack(screen, cropper);
        assertEquals("scan.png", screen.fileName);
        assertNotNull(screen.galleryBitmap);
    }

    @Test
    public void aPdfShowsItsNameGreenUnder150KbAndTheSizeLimitRedOver() throws Exception {
        BseUploadMandateActivity screen = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        screen.binding.browseButton.performClick();
        // Exactly 150*1024 bytes is already rejected with the red limit text and cross, while
        // 153599 bytes passes with the file's name and a green check; a PDF hides the image
        // preview.
        answer(screen, new Intent().setData(Uri.fromFile(file("big.pdf", 150 * 1024))));
        assertEquals("File Size Limit: 2MB", screen.binding.statusText.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.red), screen.binding.statusText.getCurrentTextColor());
        assertEquals(R.drawable.red_cross, shadowOf(screen.binding.statusIcon.getDrawable()).getCreatedFromResId());

        screen.binding.browseButton.performClick();
        answer(screen, new Intent().setData(Uri.fromFile(file("small.pdf", 150 * 1024 - 1))));
        assertEquals("small.pdf", screen.binding.statusText.getText().toString());
        assertEquals(R.drawable.green_checked, shadowOf(screen.binding.statusIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.binding.previewImage.getVisibility());
    }

    @Test
    public void bseUploadSendsThePdfOrTheImageThenTheMandateAndCloses() throws Exception {
        BseUploadMandateActivity screen = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        screen.binding.browseButton.performClick();
        // A file name with spaces and an ampersand still uploads; the secondary button sends it,
        // toasts "Mandate uploaded" and finishes.
        answer(screen, new Intent().setData(Uri.fromFile(file("signed & dated.pdf", 2048))));
        screen.binding.secondaryButton.performClick();
        AppRunner.settle();
        assertEquals("Mandate uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        screen = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        // A gallery image goes through the same upload and also finishes the screen.
        pickFromGallery(screen, file("photo.png", 0));
        screen.binding.secondaryButton.performClick();
        AppRunner.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeniedPermissionOffersSettingsAndAnExpiredSessionTheLoginDialog() throws Exception {
        BseUploadMandateActivity screen = (BseUploadMandateActivity) open("btnBseMandateUpload", false);
        // Request code 22 with the camera denied brings up the "Permissions needed" dialog.
        // Earlier started activities are cleared so the next one read is the settings screen that
        // the positive button opens.
        screen.onRequestPermissionsResult(22, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions needed", shadowOf(dialog).getTitle().toString());
        shadowOf(screen).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        screen = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        screen.binding.browseButton.performClick();
        answer(screen, new Intent().setData(Uri.fromFile(file("late.pdf", 1024))));
        // With the session replaced, the upload click ends in the login dialog.
        AppConfigStore.getInstance(screen).put(AppConfigStore.SESSION, "SESSION=gone");
        screen.binding.secondaryButton.performClick();
        AppRunner.settle();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("Please log in again to continue.", ((TextView) expired.findViewById(android.R.id.message)).getText().toString());

        BseUploadMandateActivity later = (BseUploadMandateActivity) open("btnBseMandateUpload", true);
        later.binding.browseButton.performClick();
        answer(later, new Intent().setData(Uri.fromFile(file("later.pdf", 1024))));
        // A fresh screen is used so the 401 comes from the BSE upload path itself.
        expiredAt("/mandates/bse/upload", () -> later.binding.secondaryButton.performClick());
    }

    @Test
    public void nseUploadVerifiesTheFileThenOneSubmitCreatesTheMandate() throws Exception {
        NseUploadMandateActivity screen = (NseUploadMandateActivity) open("btnNseMandateUpload", true);
        pickFromGallery(screen, file("nse.png", 0));
        assertNotNull(screen.galleryBitmap);
        // The upload button sends the picked image and has it checked, then reports the .png name
        // and asks for submit.
        screen.binding.uploadButton.performClick();
        AppRunner.settle();
        assertTrue(screen.fileName.endsWith(".png"));
        assertEquals(screen.fileName + " uploaded and checked: submit to create the mandate", screen.binding.viewerLayout.getText().toString());

        // Two quick submit clicks show only one more dialog, so a second click while the first is
        // running starts no second submission.
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.binding.submitButton.performClick();
        screen.binding.submitButton.performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        AppRunner.settle();
        assertEquals("Mandate created", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachNseStepEndsOnAnExpiredSessionWithTheLoginDialog() throws Exception {
        NseUploadMandateActivity screen = (NseUploadMandateActivity) open("btnNseMandateUpload", true);
        pickFromGallery(screen, file("nse.png", 0));
        // The same upload button reaches two paths in order: with the first restored, the second
        // click passes /files/upload and expires at /mandates/nse/file; submit then expires at
        // /mandates/nse/create.
        expiredAt("/files/upload", () -> screen.binding.uploadButton.performClick());
        expiredAt("/mandates/nse/file", () -> screen.binding.uploadButton.performClick());
        expiredAt("/mandates/nse/create", () -> screen.binding.submitButton.performClick());
    }
}
