/*
 * Checks the buy screen's three calculators on Robolectric against the local backend: laps, amount
 * and fill up. Each test logs in through AppTestHelper.openBuy, which picks a dashboard location
 * and opens BuyProductsActivity. The tests then find pages by fragment class and drive their seek
 * bars, plus and minus buttons and amount fields. Every add-to-cart button starts CartActivity,
 * and assertCart takes that started intent off Robolectric's queue, so each cart check matches the
 * latest add-to-cart click.
 */
package calririx.de.ncp;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.fragments.buy.AmountCalculatorFragment;
import calririx.de.ncp.fragments.buy.FillUpFragment;
import calririx.de.ncp.fragments.buy.LapCalculatorFragment;
import calririx.de.ncp.pojo.Credit;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.realm.RealmHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    @Test
    public void newUserUsesLapAmountAndFillUpCalculators() {
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.newValidatedUser(), 1);
        // The price comes from the activity, so the expected texts are built from it rather than
        // fixed.
        int p = buy.getTodaysPrice();
        TabLayout tabs = buy.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fill up", tabs.getTabAt(2).getText().toString());

        View lap = AppTestHelper.page(buy, LapCalculatorFragment.class);
        assertEquals("€" + p + "/lap", text(lap, R.id.todaysLapPriceTv));
        // A new user has no credit, hence zero euro and zero GHC.
        assertEquals("€0, 0 GHC", text(lap, R.id.balanceTv));
        AppTestHelper.click(lap, R.id.plusIv);
        AppTestHelper.click(lap, R.id.plusIv);
        AppTestHelper.click(lap, R.id.minusIv);
        // Two plus clicks and one minus click leave one lap; the wait idles the main looper until
        // the activity reports it.
        AppTestHelper.waitFor(() -> buy.getLapProgress() == 1);
        assertEquals("1", text(lap, R.id.counterTv));
        assertEquals("€" + p + ", 0 GHC", text(lap, R.id.totalTv));
        ((SeekBar) lap.findViewById(R.id.seekBar)).setProgress(10);
        assertEquals("10", text(lap, R.id.counterTv));
        // Ten laps at p each cost 10p, the expected GHC equals p, and one bonus lap is shown.
        assertEquals("€" + 10 * p + ", " + p + " GHC", text(lap, R.id.totalTv));
        assertEquals("+1 bonus lap", text(lap, R.id.counterTotalTv));
        // The cart gets one product whose amount is the 10p total.
        AppTestHelper.click(lap, R.id.addToCartBtn);
        assertCart(buy, p, 10 * p);

        View amount = AppTestHelper.page(buy, AmountCalculatorFragment.class);
        assertEquals("€250", text(amount, R.id.thirdPredefAmountTv));
        assertEquals("+25 GHC", text(amount, R.id.thirdPredefGhcTv));
        // The clicks go first, third, then second twice, and the second tile's second click drops
        // it. The cart holds 50, 250 and the typed 120 in that order, and 50 + 250 + 120 = 420.
        AppTestHelper.click(amount, R.id.firstLl);
        AppTestHelper.click(amount, R.id.thirdLl);
        AppTestHelper.click(amount, R.id.secondLl);
        AppTestHelper.click(amount, R.id.secondLl);
        ((EditText) amount.findViewById(R.id.amountEdt)).setText("120");
        assertEquals("€420, 31 GHC", text(amount, R.id.totalTv));
        assertEquals("6 GHC", text(amount, R.id.ghcTv));
        // The expected lap counts treat GHC like euros: 120 + 6 = 126 for the typed amount and 420
        // + 31 = 451 for the whole order, each divided by p with integer division.
        assertEquals(126 / p + " laps", text(amount, R.id.lapsTv));
        assertEquals("Buy credit for " + 451 / p + " laps", text(amount, R.id.lapCalTv));
        AppTestHelper.click(amount, R.id.addToCartBtn);
        assertCart(buy, p, 50, 250, 120);

        ((ViewPager) buy.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Fill up is the third page, index 2.
        View fill = AppTestHelper.page(buy, FillUpFragment.class);
        ((SeekBar) fill.findViewById(R.id.seekBar)).setProgress(3);
        assertEquals("Fill up for 3 more laps", text(fill, R.id.fillUpForTv));
        // For three laps a new user is shown 3p for today, 75 for Monday to Thursday and 90 for
        // Friday to Sunday, that is 25 and 30 per lap.
        assertEquals("+€" + 3 * p, text(fill, R.id.fillUpTodayTv));
        assertEquals("+€75", text(fill, R.id.fillUpMonThuTv));
        assertEquals("+€90", text(fill, R.id.fillUpFriSunTv));
        // Only the Friday-to-Sunday amount, 90, goes to the cart.
        AppTestHelper.click(fill, R.id.friSunFillUpBtn);
        assertCart(buy, p, 90);
    }

    @Test
    public void seedUserWithCreditAtGrandLocationBuysStintsWithoutFillUp() {
        // At location 0 the seed user gets no Fill up tab, and prices are per stint.
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.SEED_EMAIL, 0);
        assertEquals(2, ((TabLayout) buy.findViewById(R.id.tabs)).getTabCount());
        View lap = AppTestHelper.page(buy, LapCalculatorFragment.class);
        assertEquals("€" + buy.getTodaysPrice() + "/stint", text(lap, R.id.todaysLapPriceTv));
        // The seed user's stored credit.
        assertEquals("€120, 15 GHC", text(lap, R.id.balanceTv));
        assertEquals("+0 bonus stints", text(lap, R.id.counterTotalTv));
        View amount = AppTestHelper.page(buy, AmountCalculatorFragment.class);
        // With no amount entered, the laps view shows only the unit.
        assertEquals("stints", text(amount, R.id.lapsTv));
    }

    /** The rules behind the totals, with prices and balances set where the day would decide. */
    @Test
    public void bonusLapsAndFillUpFollowPriceAndBalance() {
        BuyProductsActivity buy = AppTestHelper.openBuy(AppTestHelper.newValidatedUser(), 1);
        // Fixed at 20, so the bonus counts below do not depend on the day's price.
        buy.setTodaysPrice(20);
        SeekBar seek = AppTestHelper.page(buy, LapCalculatorFragment.class).findViewById(R.id.seekBar);
        TextView bonus = AppTestHelper.page(buy, LapCalculatorFragment.class).findViewById(R.id.counterTotalTv);
        // Pairs of laps and expected bonus laps at price 20; a count of one takes the singular
        // wording.
        int[][] lapsAndBonus = {{5, 0}, {13, 1}, {25, 3}};
        for (int[] c : lapsAndBonus) {
            seek.setProgress(c[0]);
            assertEquals("+" + c[1] + (c[1] == 1 ? " bonus lap" : " bonus laps"), bonus.getText().toString());
        }
        View lap = AppTestHelper.page(buy, LapCalculatorFragment.class);
        // The loop left the seek bar at 25, and plus must leave the counter at 25; minus at 0 must
        // leave 0.
        AppTestHelper.click(lap, R.id.plusIv);
        assertEquals("25", text(lap, R.id.counterTv));
        seek.setProgress(0);
        AppTestHelper.click(lap, R.id.minusIv);
        assertEquals("0", text(lap, R.id.counterTv));

        // 40 € + 2 GHC: only the part of the balance below one price counts.
        RealmHelper.createOrUpdateCredit(new Gson().fromJson(
                "{primary:{value:40,currency:'€'},secondary:{value:2,currency:'GHC'}}", Credit.class));
        ((ViewPager) buy.findViewById(R.id.viewpager)).setCurrentItem(2);
        View fill = AppTestHelper.page(buy, FillUpFragment.class);
        ((SeekBar) fill.findViewById(R.id.seekBar)).setProgress(3);
        // The balance counts as 42. The values fit 3 × 25 = 75 less 42 mod 25 = 17, giving 58, and
        // 90 less 42 mod 30 = 12, giving 78.
        assertEquals("+€58", text(fill, R.id.fillUpMonThuTv));
        assertEquals("+€78", text(fill, R.id.fillUpFriSunTv));
        ((SeekBar) fill.findViewById(R.id.seekBar)).setProgress(1);
        assertEquals("Fill up for 1 more lap", text(fill, R.id.fillUpForTv));
        // For one lap, 25 − 17 = 8, and today's price of 20 less 42 mod 20 = 2 gives 18.
        assertEquals("+€8", text(fill, R.id.fillUpMonThuTv));
        assertEquals("+€18", text(fill, R.id.fillUpTodayTv));
        ((SeekBar) fill.findViewById(R.id.seekBar)).setProgress(0);
        assertEquals("+€0", text(fill, R.id.fillUpTodayTv));
        // A zero fill-up still starts the next activity, but without a product_list extra.
        AppTestHelper.click(fill, R.id.todaysFillUpBtn);
        assertFalse(shadowOf(buy).getNextStartedActivity().hasExtra("product_list"));
    }

    /**
     * Looks the view up below the given page's root, not in the activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent, which must target CartActivity with the given price. It
     * checks that product_list holds one CREDIT product per amount, in the same order.
     */
    @SuppressWarnings("unchecked")
    private static void assertCart(BuyProductsActivity buy, int price, int... amounts) {
        Intent i = shadowOf(buy).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(price, i.getIntExtra("todays_price", 0));
        List<ProductExtension> products = (List<ProductExtension>) i.getSerializableExtra("product_list");
        assertEquals(amounts.length, products.size());
        for (int k = 0; k < amounts.length; k++) {
            assertEquals(amounts[k], products.get(k).getProductAmount());
            assertEquals("CREDIT", products.get(k).getProductType());
        }
    }
}
