/*
 * Robolectric test of the cart's card form. After pay has created the order, the second tab shows
 * the total, a prefilled card holder and month and year choices. It reports per-field errors on
 * confirm, toggles the card type, and opens a dialog once every field passes. assertErrors maps a
 * null message to an invisible error view, and assertImages identifies drawables by the resource
 * they came from.
 */
package calririx.de.ncp;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentFormTest {

    @Test
    public void cardFormChecksFieldsTogglesCardTypeAndListsExpiryDates() {
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.newValidatedUser(), 1);
        int p = buy.getTodaysPrice();
        CartActivity cart = CartTest.addLapsToCart(buy, 3);
        CartTest.pay(cart);
        // Tab 1 is the card form; pay leaves the cart on the payment page.
        cart.getTabLayout().getTabAt(1).select();
        AppTestHelper.waitFor(() -> true);
        View form = cart.findViewById(R.id.cartContainer);
        assertEquals("€" + 3 * p, text(form, R.id.totalTv));
        // Prefilled with the same name that the payment URL sends as CN.
        assertEquals("Test Driver", text(form, R.id.cardHolderEdt));

        Spinner months = form.findViewById(R.id.monthSppiner);
        assertEquals(12, months.getAdapter().getCount());
        assertEquals("January", months.getAdapter().getItem(0));
        assertEquals("December", months.getAdapter().getItem(11));
        Spinner years = form.findViewById(R.id.yearSppiner);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from the current one to thirty years ahead, so there are 31 entries with the
        // current year at index 0.
        assertEquals(31, years.getAdapter().getCount());
        assertEquals(String.valueOf(year), years.getAdapter().getItem(0));
        assertEquals(String.valueOf(year + 30), years.getAdapter().getItem(30));

        AppTestHelper.click(form, R.id.confirmBtn);
        // On an untouched form the card number and CVV are required, while the prefilled holder
        // passes.
        assertErrors(form, "Required field", "Required field", null);
        ((EditText) form.findViewById(R.id.cardNumberEdt)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.cvvEdt)).setText("12");
        ((EditText) form.findViewById(R.id.cardHolderEdt)).setText("");
        AppTestHelper.click(form, R.id.confirmBtn);
        // A 16-digit number passes, a 2-digit CVV fails with its own message, and a cleared holder
        // is required again.
        assertErrors(form, null, "The CVV needs at least 3 digits", "Required field");

        // Choosing one card shows it in colour and the other in its _bw drawable.
        AppTestHelper.click(form, R.id.mastercardIv);
        assertImages(form, R.drawable.visa_bw, R.drawable.mastercard);
        AppTestHelper.click(form, R.id.visaIv);
        assertImages(form, R.drawable.visa, R.drawable.mastercard_bw);

        ((EditText) form.findViewById(R.id.cvvEdt)).setText("123");
        ((EditText) form.findViewById(R.id.cardHolderEdt)).setText("Test Driver");
        years.setSelection(1);
        // The dialog after confirm must differ from the one before, which shows that confirm
        // opened it once no error was left.
        Dialog before = ShadowDialog.getLatestDialog();
        AppTestHelper.click(form, R.id.confirmBtn);
        assertErrors(form, null, null, null);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // nothing that confirm starts closes the dialog, so Back does
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertErrors(View form, String cardNumber, String cvv, String holder) {
        int[] ids = {R.id.cardNumberErrorTv, R.id.cvvErrorTv, R.id.cardHolderErrorTv};
        String[] errors = {cardNumber, cvv, holder};
        for (int k = 0; k < ids.length; k++) {
            TextView error = form.findViewById(ids[k]);
            // Without an error the view is INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            assertEquals(errors[k] == null ? View.INVISIBLE : View.VISIBLE, error.getVisibility());
            if (errors[k] != null) {
                assertEquals(errors[k], error.getText().toString());
            }
        }
    }

    private static void assertImages(View form, int visa, int mastercard) {
        // getCreatedFromResId gives the resource the drawable was loaded from.
        assertEquals(visa, shadowOf(((ImageView) form.findViewById(R.id.visaIv)).getDrawable()).getCreatedFromResId());
        assertEquals(mastercard, shadowOf(((ImageView) form.findViewById(R.id.mastercardIv)).getDrawable()).getCreatedFromResId());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
