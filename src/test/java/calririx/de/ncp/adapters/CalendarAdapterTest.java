package calririx.de.ncp.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

import calririx.de.ncp.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void rowsFindTheDayUnderItsGermanMonthKeyAndLeaveAMissingMonthBlank() {
        JsonArray locations = new JsonParser().parse("[{title:'Ring', months:{'März 2025':{'2025-03-04':"
                + "{closed:null, start:'08:00', end:'12:00', start2:'13:00', end2:'19:30'}}}},"
                + "{title:'Track', months:{'April 2025':{}}}]").getAsJsonArray();
        CalendarAdapter adapter = new CalendarAdapter(RuntimeEnvironment.getApplication(), locations,
                new GregorianCalendar(2025, 2, 4).getTime());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View open = adapter.getView(0, null, parent);
        assertEquals("Open", text(open, R.id.statusTv));
        assertEquals("From 08:00 to 12:00", text(open, R.id.firstFromTo));
        assertEquals("From 13:00 to 19:30", text(open, R.id.secondFromTo));
        assertEquals(View.VISIBLE, open.findViewById(R.id.secondFromTo).getVisibility());

        View noMonth = adapter.getView(1, null, parent);
        assertEquals("Track", text(noMonth, R.id.locationTitleTv));
        assertEquals("", text(noMonth, R.id.statusTv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
