/*
 * Robolectric tests of the main screen after login, against a backend started before each test.
 * They check the seed user's credit, prices and affordable laps per weekday, the date and five-day
 * forecast texts and icons, and the recomputation after switching location. They also check the
 * drawer header and where each entry leads, the history's newest-first order, and that pausing,
 * resuming or leaving while replies are pending leaves no dialog showing. dashboard waits for both
 * the price and forecast replies before a test reads the screen; openDrawerEntry opens the drawer,
 * clicks a row and runs the main looper so the result is in place.
 */
package calririx.de.ncp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.fragments.dashboard.DashboardFragment;
import calririx.de.ncp.fragments.history.HistoryFragment;
import calririx.de.ncp.fragments.qr.QrFragment;
import calririx.de.ncp.network.RestClient;
import calririx.de.ncp.network.request.PaymentRequest;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.realm.RealmHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard, drawer and order history (the drawer's history entry). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the backend up.
        AppTestHelper.startBackend();
    }

    @Test
    public void dashboardShowsCreditPricesLapsAndForecastAndRecomputesForAnotherLocation() {
        NRActivity activity = dashboard(AppTestHelper.SEED_EMAIL);
        // The seed user holds 120 € credit and 15 GHC bonus; the lap counts in assertPrices divide
        // their sum, 135.
        assertEquals("120 €", text(activity, R.id.balanceCreditTv));
        assertEquals("15 GHC", text(activity, R.id.bonusCreditTv));
        Spinner locations = activity.findViewById(R.id.locationSpn);
        // The dashboard opens on the second location.
        assertEquals(1, locations.getSelectedItemPosition());
        assertEquals("Nordschleife", ((TextView) locations.getSelectedView()).getText().toString());
        // 120 + 15 credit; Nordschleife 25 (Mon-Thu) / 30 (Fri-Sun), Grand-Prix 28 / 35 per stint
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Friday counts toward the higher price here.
        boolean weekend = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        // Today's price follows the weekday: on a Saturday it is 30, on a Tuesday 25.
        assertPrices(activity, weekend ? 30 : 25, 25, 30, "Lap", "Laps");
        // Formatted with the JVM's default locale, which the screen's text must match.
        assertEquals("Today\n" + new SimpleDateFormat("EEE d MMM yyyy").format(new Date()), text(activity, R.id.todayTv));
        // Today plus five forecast days, compared as one list so a mismatch shows all six values.
        int[] temperatures = {R.id.todaysWeatherTv, R.id.weatherFirstTv, R.id.weatherSecondTv, R.id.weatherThirdTv,
                R.id.weatherForthTv, R.id.weatherFifthTv};
        String[] shown = new String[6];
        for (int i = 0; i < 6; i++) {
            shown[i] = text(activity, temperatures[i]);
        }
        assertEquals(Arrays.asList("17°", "16°", "12°", "12°", "14°", "17°"), Arrays.asList(shown));
        int[] names = {R.id.dayFirstTv, R.id.daySecondTv, R.id.dayThirdTv, R.id.dayForthtTv, R.id.dayFifthTv};
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 5; i++) {
            // Day names start tomorrow: the first forecast slot is one day ahead, the fifth five
            // days ahead.
            day.add(Calendar.DATE, 1);
            assertEquals(new SimpleDateFormat("EEE").format(day.getTime()), text(activity, names[i]));
        }
        int[] icons = {R.id.todaysWeatherIv, R.id.weatherFirstIv, R.id.weatherSecondIv, R.id.weatherThirdIv,
                R.id.weatherForthIv, R.id.weatherFifthIv};
        // Expected drawables, in the same order as the icon views.
        int[] art = {R.drawable.a01d, R.drawable.a02d, R.drawable.a10d, R.drawable.a09d, R.drawable.a03d, R.drawable.a04d};
        for (int i = 0; i < 6; i++) {
            final ImageView icon = activity.findViewById(icons[i]);
            // Picasso hands its result to the main thread after a delay on its own looper's clock
            AppTestHelper.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return icon.getDrawable() != null;
            });
            // Pixels are compared with sameAs, which relies on the native graphics mode set on the
            // class.
            assertTrue(BitmapFactory.decodeResource(activity.getResources(), art[i])
                    .sameAs(((BitmapDrawable) icon.getDrawable()).getBitmap()));
        }

        // Selecting index 0 switches location; idling the main looper runs the selection callback,
        // and the prices then use that location's values and the unit stint.
        locations.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertPrices(activity, weekend ? 35 : 28, 28, 35, "stint", "stints");
    }

    @Test
    public void drawerShowsUserAndTotalCreditAndOpensEachEntry() {
        NRActivity activity = dashboard(AppTestHelper.SEED_EMAIL);
        // Opened by hand here because the header is read before any openDrawerEntry call.
        activity.findViewById(R.id.drawerMenuIv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View header = drawerRow(activity, 0);
        assertEquals("Max Fahrer", ((TextView) header.findViewById(R.id.nameTv)).getText().toString());
        // The header total is credit plus bonus, 120 + 15.
        assertEquals("Total: 135", ((TextView) header.findViewById(R.id.primaryCreditTv)).getText().toString());

        // Entries by position, as the assertions below show: 1 dashboard, 2 QR code, 3 profile, 4
        // cart, 5 history.
        openDrawerEntry(activity, 2);
        assertTrue(shownFragment(activity) instanceof QrFragment);
        assertEquals("QR code", text(activity, R.id.mainToolbarTitle));
        // The toolbar's QR icon is hidden while the QR page is shown and is visible again on the
        // dashboard.
        assertEquals(View.GONE, activity.findViewById(R.id.qrCodeIv).getVisibility());
        openDrawerEntry(activity, 5);
        assertTrue(shownFragment(activity) instanceof HistoryFragment);
        openDrawerEntry(activity, 1);
        assertTrue(shownFragment(activity) instanceof DashboardFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qrCodeIv).getVisibility());
        openDrawerEntry(activity, 4);
        // The cart opens as a new activity on top, and the dashboard stays alive.
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());
        openDrawerEntry(activity, 3);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the profile, unlike the cart, finishes the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderHistoryListsTheUsersOrdersNewestFirst() throws Exception {
        // A new user has no orders, so the history holds exactly the two created here.
        String email = AppTestHelper.newValidatedUser();
        NRActivity activity = dashboard(email);
        // 250 is created after 100, so it must come first.
        createOrder(100);
        createOrder(250);
        openDrawerEntry(activity, 5);
        final ListView history = activity.findViewById(R.id.historyLv);
        // The adapter is set only after the history reply arrives.
        AppTestHelper.waitFor(() -> history.getAdapter() != null);
        ListAdapter rows = history.getAdapter();
        assertEquals(2, rows.getCount());
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        for (int i = 0; i < 2; i++) {
            // Rows are built straight from the adapter, so the check does not depend on the list's
            // layout.
            View row = rows.getView(i, null, history);
            assertEquals(i == 0 ? "250 €" : "100 €", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
            // text1 starts with today's date as dd.MM.yyyy, and text2 holds the amount.
            assertTrue(((TextView) row.findViewById(android.R.id.text1)).getText().toString().startsWith(today));
        }
    }

    @Test
    public void resumingOrLeavingWhileTheDashboardOrTheHistoryLoadsLeavesNoDialogOpen() {
        // The local store is cleared first, so the login below starts from empty local data.
        RealmHelper.getInstance().clearDb();
        final LoginActivity login = AppTestHelper.submitLogin(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        AppTestHelper.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The dashboard intent is reused for two separate screens.
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        // Created, started and resumed but not made visible, then left while its first load is
        // pending.
        NRActivity left = Robolectric.buildActivity(NRActivity.class, dashboard).create().start().resume().get();
        AppTestHelper.leaveBeforeReply(left, R.id.main_fragment_container);
        AppTestHelper.waitFor(DashboardTest::noDialogShowing);

        ActivityController<NRActivity> screen = Robolectric.buildActivity(NRActivity.class, dashboard).create().start().resume();
        // A pause and resume while loading must leave no dialog showing once the replies arrive.
        screen.pause().resume().visible();
        AppTestHelper.waitFor(DashboardTest::noDialogShowing);

        AppTestHelper.click(screen.get().findViewById(R.id.drawerMenuIv));
        drawerRow(screen.get(), 5).performClick();
        // Runs the drawer's fragment switch now instead of idling the looper.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(shownFragment(screen.get()) instanceof HistoryFragment);
        screen.pause().resume();
        AppTestHelper.waitFor(DashboardTest::noDialogShowing);
        // The history is paused and resumed again, then left before its reply; the check runs at
        // once, with no wait.
        screen.pause().resume();
        AppTestHelper.leaveBeforeReply(screen.get(), R.id.main_fragment_container);
        assertTrue(noDialogShowing());
    }

    /**
     * True when none of the dialogs ever shown is still showing, and also when none were shown at
     * all.
     */
    private static boolean noDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Logs in through the app and waits until the dashboard has its credit and prices. */
    private static NRActivity dashboard(String email) {
        final NRActivity activity = AppTestHelper.login(email, AppTestHelper.SEED_PASSWORD);
        // Waiting on the rounds text and the last forecast day covers both loads that the
        // assertions read.
        AppTestHelper.waitFor(() -> text(activity, R.id.todaysRoundTv).length() > 0 && text(activity, R.id.weatherFifthTv).length() > 0);
        return activity;
    }

    /** Orders the amount through the app's own service, as the cart's buy does, with the logged-in token. */
    private static void createOrder(int amount) throws Exception {
        PaymentRequest request = new PaymentRequest();
        // One CREDIT product with the given amount; execute runs the call synchronously on the
        // test thread.
        request.setProducts(Arrays.asList(new ProductExtension(amount, "CREDIT")));
        assertTrue(RestClient.getInstance().getService().buyProducts(request).execute().isSuccessful());
    }

    /**
     * Each price appears as "N / unit"; laps per price are 135 / N in integer division, for
     * example 135 / 25 = 5, 135 / 30 = 4, 135 / 28 = 4 and 135 / 35 = 3.
     */
    private static void assertPrices(NRActivity activity, int today, int monThu, int friSun, String unit, String units) {
        assertEquals(today + " / " + unit, text(activity, R.id.todaysPriceTv));
        assertEquals(monThu + " / " + unit, text(activity, R.id.weekDayPriceTv));
        assertEquals(friSun + " / " + unit, text(activity, R.id.weekEndPriceTv));
        assertEquals(135 / today + " " + units, text(activity, R.id.todaysRoundTv));
        assertEquals(135 / monThu + " " + units, text(activity, R.id.workDayRoundsTv));
        assertEquals(135 / friSun + " " + units, text(activity, R.id.weekendRoundsTv));
    }

    /**
     * Position 0 is the user header; findViewHolderForAdapterPosition returns null for rows not
     * laid out, which callers avoid by opening the drawer first.
     */
    private static View drawerRow(NRActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.leftDrawerList);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The first idle lays out the opened drawer so the row exists; the 500 ms idle runs the
     * click's posted work, such as the fragment switch.
     */
    private static void openDrawerEntry(NRActivity activity, int position) {
        activity.findViewById(R.id.drawerMenuIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drawerRow(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static android.support.v4.app.Fragment shownFragment(NRActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    private static String text(NRActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
