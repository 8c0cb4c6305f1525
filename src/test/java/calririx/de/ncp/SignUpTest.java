/*
 * Walks the two-step registration in RegistrationActivity under Robolectric. The personal step
 * covers fields, validation messages, the date picker and a camera photo. The address step, the
 * RegisterAddressInfo fragment, covers the country list, submitting, the hint dialog and the move
 * to LoginActivity. Each test starts the backend and a fresh activity. current() reports the
 * fragment in the registration container, and AppTestHelper.captureLink collects the validation
 * link so the test can request it and log in. Two tests leave the screen before a reply arrives
 * and check that the late reply opens no step and no dialog.
 */
package calririx.de.ncp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.RegistrationActivity;
import calririx.de.ncp.fragments.registration.RegisterAddressInfo;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.realm.RealmUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private RegistrationActivity activity;

    @Before
    public void setUp() {
        AppTestHelper.startBackend();
        // A fresh activity per test means no field or fragment carries over between tests.
        activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    @Test
    public void signUpInTwoStepsShowsRegistrationDialogThenLoginAndStoresTheForm() throws Exception {
        // nanoTime makes the address unique on each run, so the server does not report it as in
        // use.
        String email = "signup" + System.nanoTime() + "@example.com";
        fill(R.id.nameEdt, "Anna");
        fill(R.id.surnameEdt, "Schmidt");
        fill(R.id.emailEdt, email);
        fill(R.id.passwordEdt, "Nordschleife1");
        fill(R.id.confirmEdt, "Nordschleife1");
        fill(R.id.phoneEdt, "02691");
        RadioButton female = activity.findViewById(R.id.femaleRb);
        female.performClick();
        // Choosing female unchecks male and underlines the chosen button's text.
        assertFalse(((RadioButton) activity.findViewById(R.id.maleRb)).isChecked());
        assertTrue((female.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.companyAccCb);
        fill(R.id.companyNameEdt, "Ring Racing");

        click(R.id.birthEdt);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        AppTestHelper.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05.03.1990", text(R.id.birthEdt));

        takePhotoWithCamera();

        click(R.id.nextBtn);
        // A valid personal step replaces the container's fragment with the address step after the
        // server's check.
        AppTestHelper.waitFor(() -> current() instanceof RegisterAddressInfo);
        final Spinner countries = activity.findViewById(R.id.countrySpn);
        // The countries arrive asynchronously; the test waits for more than one entry and expects
        // entry 1 to be Germany.
        AppTestHelper.waitFor(() -> countries.getCount() > 1);
        assertEquals("Germany", ((TextView) countries.getAdapter().getView(1, null, countries)).getText());

        click(R.id.signUpBtn);
        // Submitting an empty address step shows all five field errors.
        for (int error : new int[]{R.id.streetErrorTv, R.id.houseNoErrorTv, R.id.postalErrorTv, R.id.cityErrorTv, R.id.countryErrorTv}) {
            assertEquals(View.VISIBLE, activity.findViewById(error).getVisibility());
        }
        fill(R.id.streetEdt, "Ring");
        fill(R.id.houseNoEdt, "1");
        fill(R.id.postalEdt, "53520");
        fill(R.id.cityEdt, "Adenau");
        countries.setSelection(1);
        click(R.id.newslettersCb);
        String link = AppTestHelper.captureLink(() -> {
            click(R.id.signUpBtn);
            AppTestHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        });
        assertTrue(link, link.startsWith(AppTestHelper.API + "users/validate/"));
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // The hint dialog shows the registration message; its positive button starts LoginActivity
        // and finishes the registration screen.
        assertEquals(activity.getString(R.string.registration_message), shadowOf(hint).getMessage());
        AppTestHelper.click(hint.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Requesting the validation link lets the login succeed; the stored user then reflects the
        // form's gender, month, company, country, newsletter choice and photo.
        AppTestHelper.http("GET", link.substring(AppTestHelper.API.length()), null);
        AppTestHelper.login(email, "Nordschleife1");
        RealmUser user = RealmHelper.getUser();
        assertEquals("female", user.getGender());
        assertEquals(2, user.getMonth());
        assertEquals("Ring Racing", user.getCompany().getName());
        assertEquals("DE", user.getAddress().getCountry());
        assertTrue(user.isNewsletters());
        assertNotNull(user.getImage());
    }

    @Test
    public void personalStepShowsEachErrorAndResellerHidesPasswords() {
        // An empty submit marks all five personal fields as required.
        click(R.id.nextBtn);
        for (int error : new int[]{R.id.nameErrorTv, R.id.surnameErrorTv, R.id.emailErrorTv, R.id.passwordErrorTv, R.id.confirmErrorTv}) {
            assertEquals(activity.getString(R.string.required_field), text(error));
        }
        fill(R.id.nameEdt, "Anna");
        fill(R.id.surnameEdt, "Schmidt");
        fill(R.id.emailEdt, "anna@");
        fill(R.id.passwordEdt, "short1");
        fill(R.id.confirmEdt, "short2");
        click(R.id.companyAccCb);
        click(R.id.nextBtn);
        // A valid name makes its error INVISIBLE rather than GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nameErrorTv).getVisibility());
        assertEquals(activity.getString(R.string.incorrect_email_format), text(R.id.emailErrorTv));
        assertEquals(activity.getString(R.string.incorrect_password_format), text(R.id.passwordErrorTv));
        assertEquals(activity.getString(R.string.password_mismatch), text(R.id.confirmErrorTv));
        assertEquals(activity.getString(R.string.required_field), text(R.id.companyNameErrorTv));

        click(R.id.companyAccCb);
        assertEquals(View.GONE, activity.findViewById(R.id.companyLayout).getVisibility());
        // The seed address passes the format check but fails the server's availability check, so
        // the form stays on the personal step.
        fill(R.id.emailEdt, AppTestHelper.SEED_EMAIL);
        fill(R.id.passwordEdt, "Nordschleife1");
        fill(R.id.confirmEdt, "Nordschleife1");
        click(R.id.nextBtn);
        AppTestHelper.waitFor(() -> activity.getString(R.string.email_address_in_use).equals(text(R.id.emailErrorTv)));
        assertFalse(current() instanceof RegisterAddressInfo);

        click(R.id.resellerCb);
        // Checking reseller hides the password fields; unchecking it shows them again.
        assertEquals(View.GONE, activity.findViewById(R.id.passwordContainerLl).getVisibility());
        click(R.id.resellerCb);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordContainerLl).getVisibility());
    }

    @Test
    public void resellerRequestNeedsNoPasswordAndItsReplyAfterLeavingShowsNothing() {
        fill(R.id.nameEdt, "Anna");
        fill(R.id.surnameEdt, "Schmidt");
        fill(R.id.emailEdt, "reseller" + System.nanoTime() + "@example.com");
        // As a reseller request, the step passes without any password and continues.
        click(R.id.resellerCb);
        click(R.id.nextBtn);
        AppTestHelper.waitFor(() -> current() instanceof RegisterAddressInfo);
        // For a reseller, the submit button's label changes to the reseller-request text.
        assertEquals(activity.getString(R.string.send_reseller_request), text(R.id.signUpBtn));
        // Waits until the country list has loaded, so count holds its full size.
        AppTestHelper.awaitReplies();
        int count = ((Spinner) activity.findViewById(R.id.countrySpn)).getCount();
        assertTrue(count > 1);
        // the step's view made anew, as on a return from the back stack, lists each country once
        Fragment step = (Fragment) current();
        activity.getSupportFragmentManager().beginTransaction().detach(step).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(step).commitNow();
        AppTestHelper.awaitReplies();
        Spinner countries = activity.findViewById(R.id.countrySpn);
        // An unchanged count after rebuilding the view means the countries were not added a second
        // time.
        assertEquals(count, countries.getCount());

        fill(R.id.streetEdt, "Ring");
        fill(R.id.houseNoEdt, "1");
        fill(R.id.postalEdt, "53520");
        fill(R.id.cityEdt, "Adenau");
        countries.setSelection(1);
        // Kept so the test can check that no new dialog appears after the late reply.
        Dialog before = ShadowDialog.getLatestDialog();
        String link = AppTestHelper.captureLink(() -> {
            // Uses a plain performClick and no AppTestHelper.click, so leaveBeforeReply can leave
            // the screen before the reply arrives.
            activity.findViewById(R.id.signUpBtn).performClick();
            AppTestHelper.leaveBeforeReply(activity, R.id.reg_fragment_container);
        });
        // A validation link was still produced, so the request reached the server even though the
        // screen was gone.
        assertTrue(link, link.startsWith(AppTestHelper.API + "users/validate/"));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emailCheckAnsweredAfterLeavingOpensNoStep() {
        fill(R.id.nameEdt, "Anna");
        fill(R.id.surnameEdt, "Schmidt");
        fill(R.id.emailEdt, "left" + System.nanoTime() + "@example.com");
        fill(R.id.passwordEdt, "Nordschleife1");
        fill(R.id.confirmEdt, "Nordschleife1");
        // Uses a plain click, so the screen can be left while the e-mail check is still pending.
        activity.findViewById(R.id.nextBtn).performClick();
        AppTestHelper.leaveBeforeReply(activity, R.id.reg_fragment_container);
        // No step was opened: the container holds no fragment.
        assertNull(current());
    }

    /** The camera choice, its permission granted, and the camera app writing the photo. */
    private void takePhotoWithCamera() throws Exception {
        // The permission is granted up front, but the test still answers the activity's permission
        // request below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(R.id.profileIv);
        // Item 1 of the photo-source dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Delivers the grant for the activity's last permission request by calling
        // onRequestPermissionsResult with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void click(int id) {
        AppTestHelper.click(activity.findViewById(id));
    }

    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
    }

    private void fill(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
