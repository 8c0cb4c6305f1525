/*
 * Robolectric tests of login against a backend started before each test. The seed user reaches the
 * dashboard with a stored token, and a reply arriving after the screen is left stores the token
 * but opens nothing. A wrong password shows the server's message, and an unvalidated account is
 * offered a resend that sends a fresh validation link.
 */
package calririx.de.ncp;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.constants.NRSharedPrefsConstants;
import calririx.de.ncp.fragments.dashboard.DashboardFragment;
import calririx.de.ncp.util.NRAppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestHelper.startBackend();
    }

    @Test
    public void seedUserReachesDashboard() {
        NRActivity activity = AppTestHelper.login(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        assertNotNull(NRAppHelper.getInstance().getUserAuth());
        // The dashboard fragment is the first page shown after login.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment);
        // deleting the account needs the password, which stays out of the preferences file
        assertEquals(AppTestHelper.SEED_PASSWORD, NRAppHelper.getInstance().getUserPassword());
        assertNull(activity.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE).getString("password", null));
    }

    @Test
    public void loginReplyAfterLeavingTheScreenOpensNothing() {
        LoginActivity activity = AppTestHelper.submitLogin(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        AppTestHelper.leaveBeforeReply(activity, R.id.fragment_container);
        // The token is stored even though the screen is gone, yet no next screen is started.
        assertNotNull(NRAppHelper.getInstance().getUserAuth());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = AppTestHelper.submitLogin(AppTestHelper.SEED_EMAIL, "Wrong12345");
        AppTestHelper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        // A wrong password is not a validation problem, so the resend link stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.resendValidationTv).getVisibility());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void unvalidatedAccountOffersResendWhichMailsNewLink() {
        // nanoTime makes the address new on each run, so sign-up does not meet an existing
        // account.
        String email = "new" + System.nanoTime() + "@example.com";
        AppTestHelper.signUp(email);
        final LoginActivity activity = AppTestHelper.submitLogin(email, AppTestHelper.SEED_PASSWORD);
        final View resend = activity.findViewById(R.id.resendValidationTv);
        AppTestHelper.waitFor(() -> resend.getVisibility() == View.VISIBLE);
        assertEquals("Account not validated, please validate your account before login", ShadowToast.getTextOfLatestToast());
        // captureLink returns the link sent while the block runs; the second toast confirms the
        // resend after the first, not-validated one.
        String link = AppTestHelper.captureLink(() -> {
            resend.performClick();
            AppTestHelper.waitFor(() -> ShadowToast.shownToastCount() == 2);
        });
        assertTrue(link, link.startsWith(AppTestHelper.API + "users/validate/"));
        // The resend link hides itself after use.
        assertEquals(View.GONE, resend.getVisibility());
    }
}
