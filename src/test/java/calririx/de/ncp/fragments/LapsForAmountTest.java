package calririx.de.ncp.fragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calririx.de.ncp.fragments.dashboard.DashboardFragment;

import static org.junit.Assert.assertEquals;

/** The dashboard's laps for the credit (remainders dropped, as DashboardTest shows) at a zero price. */
@RunWith(RobolectricTestRunner.class)
public class LapsForAmountTest {

    @Test
    public void noLapsAndNoDivisionErrorForAZeroPrice() {
        assertEquals(0, new DashboardFragment().getLapsForAmount(135, 0));
    }
}
