/*
 * Robolectric tests of logging out through drawer entry 6 and through the dashboard's log-out
 * control, and of deleting an account, which afterwards cannot log in. assertLoggedOut checks the
 * shared end state: the dashboard is finishing, the local user is gone and login has been started.
 * The token is cleared only once that login screen is set up.
 */
package calririx.de.ncp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRAppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        AppTestHelper.startBackend();
    }

    @Test
    public void logOutFromDrawerAndFromDashboardClearsLocalDataAndOpensLogin() {
        NRActivity activity = AppTestHelper.login(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        AppTestHelper.click(activity.findViewById(R.id.drawerMenuIv));
        RecyclerView drawer = activity.findViewById(R.id.leftDrawerList);
        // Entry 6 may lie below the visible drawer rows, so scroll to it and wait for its holder.
        drawer.scrollToPosition(6);
        AppTestHelper.waitFor(() -> drawer.findViewHolderForAdapterPosition(6) != null);
        AppTestHelper.click(drawer.findViewHolderForAdapterPosition(6).itemView);
        assertLoggedOut(activity);

        // Logs in again to test the second way out.
        activity = AppTestHelper.login(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        AppTestHelper.click(activity.findViewById(R.id.logOutRl));
        assertLoggedOut(activity);
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndOpensLogin() {
        String email = AppTestHelper.newValidatedUser();
        NRActivity activity = AppTestHelper.login(email, AppTestHelper.SEED_PASSWORD);
        AppTestHelper.click(activity.findViewById(R.id.deleteUserBtn));
        // Deletion waits for the server's reply before the dashboard finishes.
        AppTestHelper.waitFor(() -> activity.isFinishing());
        assertLoggedOut(activity);

        AppTestHelper.submitLogin(email, AppTestHelper.SEED_PASSWORD);
        // The deleted account's credentials are now refused like a wrong password.
        AppTestHelper.waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertLoggedOut(NRActivity activity) {
        assertTrue(activity.isFinishing());
        assertNull(RealmHelper.getUser());
        // The token survives the logout itself; only setting up LoginActivity below clears it.
        assertNotNull(NRAppHelper.getInstance().getUserAuth());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertNull(NRAppHelper.getInstance().getUserAuth());
    }
}
