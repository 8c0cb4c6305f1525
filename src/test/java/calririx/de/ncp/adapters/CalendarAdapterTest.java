/*
 * Checks how CalendarAdapter turns per-location calendar JSON into list rows for one chosen date.
 * The adapter finds that day under a German month name plus the year. An open day shows both time
 * spans, a closed day hides them, and a location without that month gets a blank status. One row
 * view is then reused for other positions, to check that no status text, background, icon or
 * visible span carries over from an earlier position.
 */
package calririx.de.ncp.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void rowsFindTheDayUnderItsGermanMonthKeyAndLeaveAMissingMonthBlankAlsoInARecycledRow() {
        // JsonParser parses leniently, so unquoted names and single quotes are accepted. Ring is
        // open on 4 March 2025 with two spans, Track has only an April 2025 month, and Nord has a
        // non-null closed value that day. The keys have the shape the backend calendar builds:
        // month name, space, year, holding ISO dates.
        JsonArray locations = new JsonParser().parse("[{title:'Ring', months:{'März 2025':{'2025-03-04':"
                + "{closed:null, start:'08:00', end:'12:00', start2:'13:00', end2:'19:30'}}}},"
                + "{title:'Track', months:{'April 2025':{}}},"
                + "{title:'Nord', months:{'März 2025':{'2025-03-04':{closed:'Ruhetag'}}}}]").getAsJsonArray();
        // GregorianCalendar counts months from zero, so month 2 is March and the date is 4 March
        // 2025, matching the 'März 2025' and '2025-03-04' keys.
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

        // the open row drawn again for the closed location, then for the one without the month
        adapter.getView(2, open, parent);
        assertEquals("Closed", text(open, R.id.statusTv));
        assertEquals(View.INVISIBLE, open.findViewById(R.id.firstFromTo).getVisibility());
        assertEquals(View.INVISIBLE, open.findViewById(R.id.secondFromTo).getVisibility());
        // Position 0 is drawn first, so the row is back in the open state with both spans shown.
        // Position 1 must then clear the status text, background and icon, and hide the first
        // span.
        adapter.getView(0, open, parent);
        adapter.getView(1, open, parent);
        assertEquals("", text(open, R.id.statusTv));
        assertNull(open.findViewById(R.id.statusTv).getBackground());
        assertNull(((ImageView) open.findViewById(R.id.statusIv)).getDrawable());
        assertEquals(View.INVISIBLE, open.findViewById(R.id.firstFromTo).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
