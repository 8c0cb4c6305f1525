/*
 * Robolectric tests that carry items from the buy screen's lap and amount calculators into the
 * cart. They check the amount, laps and bonus shown on each row, delete a row by swiping it open,
 * and pay through the cart's web view, whose client decides success or failure from the URL it is
 * asked to load. Most steps act on the UI and then poll AppTestHelper.waitFor until the server's
 * reply shows. Order matters: the buy screen must start the cart before openCart can build it from
 * that intent, and pay must run before the payment web view holds a URL.
 */
package calririx.de.ncp;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.fragments.buy.AmountCalculatorFragment;
import calririx.de.ncp.fragments.buy.LapCalculatorFragment;
import calririx.de.ncp.util.NRAppHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void cartMergesDeletesAndDeclinedPaymentShowsError() throws Exception {
        // a '+' in the e-mail reaches the payment page as it is, not as a space
        String email = "driver+" + System.nanoTime() + "@example.com";
        // signUp returns a URL under AppTestHelper.API, and http takes only the part after that
        // prefix, so this requests the returned link for the new account before openBuy logs it
        // in.
        AppTestHelper.http("GET", AppTestHelper.signUp(email).substring(AppTestHelper.API.length()), null);
        BuyProductsActivity buy = AppTestHelper.openBuy(email, 1);
        // Every expected amount, lap count and bonus below is derived from this price, so the
        // assertions hold whichever daily price applies.
        int p = buy.getTodaysPrice();
        CartActivity cart = addLapsToCart(buy, 4);
        // Four laps cost 4 * p and earn p / 5 bonus in integer division; at p = 25 the row reads
        // €100, 4 laps, +5 GHC.
        assertRow(cart, 0, "€" + 4 * p, "4 laps", "+" + p / 5 + " GHC");

        View amount = AppTestHelper.page(buy, AmountCalculatorFragment.class);
        AppTestHelper.click(amount, R.id.firstLl);
        ((EditText) amount.findViewById(R.id.amountEdt)).setText("120");
        AppTestHelper.click(amount, R.id.addToCartBtn);
        // The cart now holds three rows, so adding to a cart that already has items keeps the
        // earlier rows.
        cart = openCart(shadowOf(buy).getNextStartedActivity(), 3);
        // The €50 row earns no bonus while €120 earns 6, and laps count amount plus bonus: at p =
        // 25 that gives 50 / 25 = 2 laps and 126 / 25 = 5 laps.
        assertRow(cart, 1, "€50", laps(50 / p), "+0 GHC");
        assertRow(cart, 2, "€120", laps(126 / p), "+6 GHC");
        // The total sums euros only, bonus excluded: 100 + 50 + 120 = €270 at p = 25.
        assertEquals("€" + (4 * p + 170), text(cart, R.id.totalTv));

        // The delete control sits behind the row and can be clicked only after the row is swiped
        // open.
        swipeOpen((SwipeRevealLayout) row(cart, 1));
        AppTestHelper.click(row(cart, 1), R.id.delete_layout);
        final RecyclerView list = rows(cart);
        // The row disappears only after the delete round trip, so wait for the adapter to shrink
        // to two.
        AppTestHelper.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The €120 row moves up into the deleted row's index.
        assertRow(cart, 1, "€120", laps(126 / p), "+6 GHC");
        assertEquals("€" + (4 * p + 120), text(cart, R.id.totalTv));

        String url = pay(cart);
        assertTrue(url, url.startsWith("http://localhost:18080/payment?PSPID=NCPSTANDIN&ORDERID=ORD"));
        // AMOUNT is in cents: at p = 25 the cart total of €220 becomes 22000.
        assertTrue(url, url.contains("&AMOUNT=" + (4 * p + 120) * 100 + "&CURRENCY=EUR&"));
        assertTrue(url, url.contains("&CN=Test%20Driver&EMAIL=" + URLEncoder.encode(email, "UTF-8") + "&OWNERZIP=53520&OWNERADDRESS=Ring%201&"));
        // Redirects are not followed, so the 302 and its Location header can be read directly.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String decline = page.getHeaderField("Location");
        // The payment page answers by redirecting to the DECLINEURL the app itself put into the
        // query.
        assertEquals(Uri.parse(url).getQueryParameter("DECLINEURL"), decline);
        WebView webView = cart.findViewById(R.id.paymentWebView);
        // The client claims the decline URL instead of letting the web view load it, and the cart
        // then switches to its failure result.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, decline));
        AppTestHelper.waitFor(() -> true);
        assertEquals("Payment failed", text(cart, R.id.resultTv));
        assertEquals("Something went wrong", text(cart, R.id.titleTv));

        // A declined payment keeps the cart: reopened from the drawer it still has both rows.
        CartActivity fromDrawer = backToDashboardAndOpenCart(cart, 2);
        // Without extras the cart fetches the first location's (Grand-Prix) price of today.
        int grand = fromDrawer.getTodaysPrice();
        assertTrue(grand == 28 || grand == 35);
        // Without extras the lap count uses that other price: 126 / 28 = 4 laps, 126 / 35 = 3
        // laps.
        assertRow(fromDrawer, 1, "€120", laps(126 / grand), "+6 GHC");
    }

    /** Only scheme, authority and path of ACCEPTURL count; a match pays and empties the cart, other pages load. */
    @Test
    public void acceptUrlMatchingDecidesSuccessWhichEmptiesTheCart() {
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.newValidatedUser(), 1);
        CartActivity cart = addLapsToCart(buy, 2);
        // ACCEPTURL is read from the query of the URL the cart loaded.
        String accept = Uri.parse(pay(cart)).getQueryParameter("ACCEPTURL");
        WebView webView = cart.findViewById(R.id.paymentWebView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Each variant differs from ACCEPTURL in host, path or scheme alone.
        String[] others = {accept.replace("localhost", "127.0.0.1"), accept.replace("/accept", "/accepted"),
                accept.replace("http:", "https:")};
        for (String other : others) {
            // A non-matching URL returns false, so the web view loads it, and the payment stays
            // unsuccessful.
            assertFalse(client.shouldOverrideUrlLoading(webView, other));
            AppTestHelper.waitFor(() -> true);
            assertFalse(other, cart.isSuccessPayment());
        }
        // Upper-case scheme and host with a different query still match, so the comparison ignores
        // case and the query, while the https variant above did not match.
        client.shouldOverrideUrlLoading(webView, "HTTP://LOCALHOST:18080/payment/accept?orderId=other");
        AppTestHelper.waitFor(() -> true);
        assertEquals("Payment successful", text(cart, R.id.resultTv));
        assertEquals("Your credit has been added to your account.", text(cart, R.id.descriptionTv));

        // A successful payment empties the cart, so it reopens with no rows and buying shows the
        // empty-cart toast.
        CartActivity fromDrawer = backToDashboardAndOpenCart(cart, 0);
        AppTestHelper.click(fromDrawer.findViewById(android.R.id.content), R.id.buyBtn);
        assertEquals("Your shopping cart is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRefusedAfterLeavingTheCartClosesItsDialog() {
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.newValidatedUser(), 1);
        CartActivity cart = addLapsToCart(buy, 2);
        swipeOpen((SwipeRevealLayout) row(cart, 0));
        // an expired session: the server refuses the change
        NRAppHelper.getInstance().setUserAuth("expired");
        // The delete request opens a dialog that stays up while the refused reply is pending.
        row(cart, 0).findViewById(R.id.delete_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Leaving the cart before that reply arrives must still close the dialog.
        AppTestHelper.leaveBeforeReply(cart, R.id.cartContainer);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sets the lap seek bar, adds to cart and opens the cart the buy screen started; openCart
     * waits for exactly one row, so the user's cart must be empty beforehand.
     */
    static CartActivity addLapsToCart(BuyProductsActivity buy, int laps) {
        View lap = AppTestHelper.page(buy, LapCalculatorFragment.class);
        ((SeekBar) lap.findViewById(R.id.seekBar)).setProgress(laps);
        AppTestHelper.click(lap, R.id.addToCartBtn);
        return openCart(shadowOf(buy).getNextStartedActivity(), 1);
    }

    /**
     * Builds the cart from the intent and waits until its adapter holds exactly rows items and,
     * for a non-empty cart, at least one row view is laid out, so row can reach a view holder.
     */
    private static CartActivity openCart(Intent intent, final int rows) {
        final CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        AppTestHelper.waitFor(() -> rows(cart) != null && rows(cart).getAdapter() != null
                && rows(cart).getAdapter().getItemCount() == rows && (rows == 0 || rows(cart).getChildCount() > 0));
        return cart;
    }

    /** Buys the cart: the payment tab creates the order; gives the URL its page was given. */
    static String pay(final CartActivity cart) {
        AppTestHelper.click(cart.findViewById(android.R.id.content), R.id.buyBtn);
        // The web view appears only after the buy click, so wait for both the view and its first
        // loaded URL.
        AppTestHelper.waitFor(() -> cart.findViewById(R.id.paymentWebView) != null
                && shadowOf((WebView) cart.findViewById(R.id.paymentWebView)).getLastLoadedUrl() != null);
        return shadowOf((WebView) cart.findViewById(R.id.paymentWebView)).getLastLoadedUrl();
    }

    /**
     * Leaves through the result screen's dashboard link, which finishes the cart and starts
     * NRActivity, then opens drawer entry 4; that entry starts the cart with no extras, and the
     * reopened cart is awaited with the given row count.
     */
    private static CartActivity backToDashboardAndOpenCart(CartActivity cart, int rows) {
        AppTestHelper.click(cart.findViewById(android.R.id.content), R.id.goBackTodashTv);
        assertTrue(cart.isFinishing());
        Intent dash = shadowOf(cart).getNextStartedActivity();
        assertEquals(NRActivity.class.getName(), dash.getComponent().getClassName());
        final NRActivity nr = Robolectric.buildActivity(NRActivity.class, dash).setup().get();
        AppTestHelper.click(nr.findViewById(android.R.id.content), R.id.drawerMenuIv);
        RecyclerView drawer = nr.findViewById(R.id.leftDrawerList);
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppTestHelper.waitFor(() -> true);
        Intent cartIntent = shadowOf(nr).getNextStartedActivity();
        assertEquals(null, cartIntent.getExtras());
        return openCart(cartIntent, rows);
    }

    /**
     * Fakes a leftward drag: down 20 px inside the right edge at mid-height, ten moves of 40 px
     * every 10 ms, and up 400 px left of the start at 200 ms; the assertion fails if the row did
     * not open.
     */
    private static void swipeOpen(SwipeRevealLayout row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 20;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x - k * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 400, y, 0));
        AppTestHelper.waitFor(() -> true);
        assertTrue(row.isOpened());
    }

    /**
     * Singular only for exactly one: laps(1) gives "1 lap", while laps(0) and laps(4) use "laps".
     */
    private static String laps(int n) {
        return n + (n == 1 ? " lap" : " laps");
    }

    private static View row(CartActivity cart, int index) {
        // A position that is not laid out has no view holder, so scroll to it and let layout run
        // first.
        rows(cart).scrollToPosition(index);
        AppTestHelper.waitFor(() -> true);
        return rows(cart).findViewHolderForAdapterPosition(index).itemView;
    }

    private static RecyclerView rows(CartActivity cart) {
        return cart.findViewById(R.id.recyclerView);
    }

    private static void assertRow(CartActivity cart, int index, String amount, String laps, String ghc) {
        View row = row(cart, index);
        assertEquals(amount, ((TextView) row.findViewById(R.id.amountTv)).getText().toString());
        assertEquals(laps, ((TextView) row.findViewById(R.id.lapsTv)).getText().toString());
        assertEquals(ghc, ((TextView) row.findViewById(R.id.ghcTv)).getText().toString());
        // Each row also shows a non-empty date.
        assertFalse(((TextView) row.findViewById(R.id.dateTv)).getText().toString().isEmpty());
    }

    private static String text(CartActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }
}
