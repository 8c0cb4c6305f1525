/*
 * Drives the sign-up validation link and the password-reset link through LoginActivity on
 * Robolectric against the local backend, which prints each mail's link to standard output, where
 * AppTestHelper.captureLink picks it up. Each test rebuilds LoginActivity, either plainly or
 * through open with a view intent for a link. The helpers below act on whichever activity the
 * field holds last. Clicks go through AppTestHelper.click, so the main looper is idled after each
 * one. A flow counts as working only when a login with the expected password reaches the
 * dashboard.
 */
package calririx.de.ncp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.fragments.dashboard.DashboardFragment;
import calririx.de.ncp.fragments.forgot_password.ChangePasswordFragment;
import calririx.de.ncp.fragments.forgot_password.ForgotPasswordFragment;
import calririx.de.ncp.fragments.login.LoginFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two links the server mails, opened as LoginActivity's deep links. */
@RunWith(RobolectricTestRunner.class)
public class AccountLinksTest {

    /**
     * Replaced by every open call and by each test that builds the activity itself, so a view id
     * looked up after open belongs to the new activity, not the earlier one.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Runs before each test, so the server answers on the API port before any sign-up, link or
        // login request is made.
        AppTestHelper.startBackend();
    }

    @Test
    public void validationLinkValidatesAccountThenLoginReachesDashboard() {
        // System.nanoTime makes the address unique per call, so no earlier sign-up can clash with
        // it.
        final String email = "validate" + System.nanoTime() + "@example.com";
        // The link signUp returns is opened as a deep link, and the screen it lands on must be the
        // login form.
        open(AppTestHelper.signUp(email));
        assertTrue(current() instanceof LoginFragment);
        // Polls a direct login request, made outside the app, until the backend answers 200, so
        // the validation the app sent has taken effect before the form is used.
        AppTestHelper.waitFor(() -> AppTestHelper.http("POST", "auth/login",
                "email=" + email + "&password=" + AppTestHelper.SEED_PASSWORD) == 200);
        logIn(email, AppTestHelper.SEED_PASSWORD);
    }

    @Test
    public void resetLinkOpensChangePasswordWhoseNewPasswordLogsIn() {
        // Already validated, with SEED_PASSWORD as its password.
        final String email = AppTestHelper.newValidatedUser();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first login screen's loginBtn opens the form, and the form's forgotPasswordTv opens
        // the reset request screen.
        click(R.id.loginBtn);
        click(R.id.forgotPasswordTv);
        assertTrue(current() instanceof ForgotPasswordFragment);
        fill(R.id.emailEdt, email);
        // captureLink redirects System.out only while the lambda runs, so waiting for the dialog
        // inside it keeps the output captured until the reply has arrived and the mail has been
        // printed.
        String link = AppTestHelper.captureLink(() -> {
            click(R.id.restoreBtn);
            AppTestHelper.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        });
        Dialog sent = ShadowDialog.getLatestDialog();
        // Confirming the sent dialog must close it.
        AppTestHelper.click(sent.findViewById(R.id.okBtn));
        assertFalse(sent.isShowing());

        // The reset link opens a new LoginActivity, which must show the change-password screen.
        open(link);
        assertTrue(current() instanceof ChangePasswordFragment);
        // With both fields empty, both error views show the required-field text.
        click(R.id.restoreBtn);
        assertEquals(activity.getString(R.string.required_field), text(R.id.newPassErrorTv));
        assertEquals(activity.getString(R.string.required_field), text(R.id.confirmPassError));
        // Six characters with a letter and a digit: only the length is short, so the format error
        // shows although both fields match.
        fill(R.id.newPassEdt, "short1");
        fill(R.id.retypeNewPassEdt, "short1");
        click(R.id.restoreBtn);
        assertEquals(activity.getString(R.string.incorrect_password_format), text(R.id.newPassErrorTv));
        // The retyped value lacks the last character, so the mismatch error is expected.
        fill(R.id.newPassEdt, "Spa2Francorchamps");
        fill(R.id.retypeNewPassEdt, "Spa2Francorchamp");
        click(R.id.restoreBtn);
        assertEquals(activity.getString(R.string.password_mismatch), text(R.id.confirmPassError));
        fill(R.id.retypeNewPassEdt, "Spa2Francorchamps");
        click(R.id.restoreBtn);
        // A successful change returns to the login form with the success toast, and the new
        // password must then log in.
        AppTestHelper.waitFor(() -> current() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.you_are_succ_change_pass), ShadowToast.getTextOfLatestToast());
        logIn(email, "Spa2Francorchamps");
    }

    @Test
    public void resetRequestAnsweredAfterLeavingTheScreenShowsNoDialog() {
        final String email = AppTestHelper.newValidatedUser();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(R.id.loginBtn);
        click(R.id.forgotPasswordTv);
        fill(R.id.emailEdt, email);
        // May be null or a dialog from earlier in the run; the check below only needs it to be
        // unchanged.
        Dialog before = ShadowDialog.getLatestDialog();
        String link = AppTestHelper.captureLink(() -> {
            // A plain performClick without idling, so the reply cannot be handled before the
            // fragment is removed.
            activity.findViewById(R.id.restoreBtn).performClick();
            // Removes the reset screen first, then waits for the app's requests and runs their
            // callbacks.
            AppTestHelper.leaveBeforeReply(activity, R.id.fragment_container);
        });
        // The request still reached the backend: the mailed link ends with the user's address.
        assertTrue(link, link.endsWith("email=" + email));
        // The late reply created no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deepLinksAreReadIntoTheScreensArguments() {
        // A validation link: its last two path segments become user_id and validation_id.
        open("http://localhost:18080/api/v1/users/validate/42/abc7");
        Bundle validation = ((Fragment) current()).getArguments();
        assertEquals("42", validation.getString("user_id"));
        assertEquals("abc7", validation.getString("validation_id"));
        // A reset link: the identificationId and email query parameters become identification_id
        // and email.
        open("http://localhost:18080/change-password?identificationId=id9&email=anna@example.com");
        Bundle reset = ((Fragment) current()).getArguments();
        assertEquals("id9", reset.getString("identification_id"));
        assertEquals("anna@example.com", reset.getString("email"));
    }

    /**
     * Needs the login form to be showing in the activity. The login starts the main activity,
     * which is built from the captured intent and must show the dashboard.
     */
    private void logIn(String email, String password) {
        fill(R.id.emailEdt, email);
        fill(R.id.passwordEdt, password);
        click(R.id.loginbtn);
        AppTestHelper.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        NRActivity main = Robolectric.buildActivity(NRActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment);
    }

    /**
     * Builds and fully sets up a new LoginActivity whose intent views the link, as the system does
     * for a deep link.
     */
    private void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The fragment in the login container, or null when none is there.
     */
    private Object current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Idles the main looper after the click, so the debounced listener accepts the next click.
     */
    private void click(int id) {
        AppTestHelper.click(activity.findViewById(id));
    }

    /**
     * Replaces the field's whole text.
     */
    private void fill(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads the text now shown, such as an error message.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
