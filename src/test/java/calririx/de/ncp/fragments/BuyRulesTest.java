/*
 * Checks two pricing helpers of NRBaseFragment through a CartFragment: calculateGhc, which takes a
 * bracket's percentage of an amount, and getLapsForAmount, which counts the whole laps an amount
 * buys.
 */
package calririx.de.ncp.fragments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import calririx.de.ncp.fragments.buy.CartFragment;
import calririx.de.ncp.pojo.GhcDetails;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BuyRulesTest {

    private final NRBaseFragment fragment = new CartFragment();

    @Test
    public void ghcIsTheTruncatedPercentOfTheFirstBracketHoldingTheAmount() {
        List<GhcDetails> brackets = new Gson().fromJson("[{from:0,to:99,ghc:0},{from:100,to:249,ghc:5},"
                + "{from:250,to:499,ghc:10},{from:200,to:300,ghc:50}]", new TypeToken<List<GhcDetails>>() { }.getType());
        // Example: 199 falls in 100–249 at 5%, and 9.95 truncates to 9. 250 also lies in the later
        // 200–300 bracket at 50%, but the first bracket that holds it (10%) wins, giving 25. 500
        // and -1 are in no bracket and give 0.
        int[][] amountAndGhc = {{99, 0}, {100, 5}, {199, 9}, {249, 12}, {250, 25}, {499, 49}, {500, 0}, {-1, 0}};
        for (int[] c : amountAndGhc) {
            assertEquals("amount " + c[0], c[1], fragment.calculateGhc(c[0], brackets));
        }
        assertEquals(0, fragment.calculateGhc(250, null));
    }

    @Test
    public void lapsForAnAmountAreWholeLapsAndZeroWithoutPriceOrAmount() {
        // 50 / 22 is about 2.27, so the remainder is dropped and the result is 2.
        assertEquals(2, fragment.getLapsForAmount(50, 22));
        assertEquals(1, fragment.getLapsForAmount(22, 22));
        assertEquals(0, fragment.getLapsForAmount(50, 0));
        assertEquals(0, fragment.getLapsForAmount(0, 22));
    }
}
