/*
 * Checks the dashboard calendar for the seed user on Robolectric: the month heading, the red cell
 * for today, and the two locations' rows. The same list is checked three times: for today, for
 * this month's first Monday after its grid cell is tapped, and for the first of next month after
 * next is tapped. assertRows works out each row's expected status, hours and slot visibility from
 * the weekday alone.
 */
package calririx.de.ncp;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import calririx.de.ncp.activities.NRActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void setUp() {
        AppTestHelper.startBackend();
    }

    @Test
    public void calendarMarksTodayAndListsEachLocationForTheTappedDayAndTheNewMonth() {
        NRActivity activity = AppTestHelper.login(AppTestHelper.SEED_EMAIL, AppTestHelper.SEED_PASSWORD);
        // The calendar loads after the click; the wait idles the main looper until its list has an
        // adapter.
        activity.findViewById(R.id.calendarIv).performClick();
        AppTestHelper.waitFor(() -> activity.findViewById(R.id.calendarList) != null
                && ((ListView) activity.findViewById(R.id.calendarList)).getAdapter() != null);
        ListView list = activity.findViewById(R.id.calendarList);
        assertEquals("Calendar", ((TextView) activity.findViewById(R.id.mainToolbarTitle)).getText().toString());
        // Both sides use the default locale's month name.
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(new Date()), text(activity.findViewById(R.id.calendarMonthTv)));
        assertRows(list, new Date());

        GridView grid = activity.findViewById(R.id.calendarGrid);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
        int monday = -1;
        // Grid items are Dates, and some may fall in neighbouring months. Only today's cell may
        // have red text, and the first Monday of this month is kept.
        for (int i = 0; i < grid.getCount(); i++) {
            day.setTime((Date) grid.getItemAtPosition(i));
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            assertEquals(key.format(day.getTime()).equals(key.format(new Date())), cell.getCurrentTextColor() == Color.RED);
            if (monday < 0 && day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                    && day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                monday = i;
            }
        }
        // Tapping that cell must refill the list for that Monday, when location 0 is closed.
        grid.performItemClick(null, monday, 0);
        Date mondayDate = (Date) grid.getItemAtPosition(monday);
        assertRows(list, mondayDate);

        activity.findViewById(R.id.calendarNextTv).performClick();
        Calendar next = Calendar.getInstance();
        // Adding a month clamps a late day to the end of next month. Setting the day to 1 then
        // gives the first of that month, the date the list shows after next.
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(next.getTime()), text(activity.findViewById(R.id.calendarMonthTv)));
        assertRows(list, next.getTime());
    }

    /** Seed hours: the Grand-Prix track is closed on Mondays, the Nordschleife on Wednesdays and Fridays. */
    private static void assertRows(ListView list, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        boolean weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
        assertEquals(2, list.getAdapter().getCount());
        String[] titles = {"Grand-Prix Strecke", "Nordschleife"};
        boolean[] closed = {weekday == Calendar.MONDAY, weekday == Calendar.WEDNESDAY || weekday == Calendar.FRIDAY};
        // Worked case: on a Saturday, location 0 is open 09:00–17:00 with its second slot
        // INVISIBLE, and location 1 is open 08:00–12:00 with its second slot VISIBLE. On a
        // Wednesday, location 1 is closed.
        String[] first = {weekend ? "From 09:00 to 17:00" : "From 08:00 to 12:00", weekend ? "From 08:00 to 12:00" : "From 17:15 to 19:30"};
        boolean[] second = {!weekend, weekend};
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], text(row.findViewById(R.id.locationTitleTv)));
            // Both sides use the default locale's medium date format.
            assertEquals(DateFormat.getDateInstance().format(date), text(row.findViewById(R.id.dateTv)));
            TextView status = row.findViewById(R.id.statusTv);
            assertEquals(closed[i] ? "Closed" : "Open", text(status));
            // Robolectric's shadow records which drawable resource the background was created
            // from.
            assertEquals(closed[i] ? R.drawable.rounded_red_rectangle : R.drawable.rounded_green_rectangle,
                    shadowOf(status.getBackground()).getCreatedFromResId());
            // Hours are checked only for open rows, and a missing second slot is expected to be
            // INVISIBLE, not GONE.
            if (!closed[i]) {
                assertEquals(first[i], text(row.findViewById(R.id.firstFromTo)));
                assertEquals(second[i] ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.secondFromTo).getVisibility());
            }
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
