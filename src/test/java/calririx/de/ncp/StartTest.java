package calririx.de.ncp;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.fragments.login.LoginFirstFragment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsFirstLoginScreenWithThisYear() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NRApp);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFirstFragment);
        String copyright = ((TextView) activity.findViewById(R.id.copyRightTv)).getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }
}
