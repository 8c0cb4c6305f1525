/*
 * Custom month calendar that inflates its layout, wires the previous and next controls to
 * changeMonth and passes grid taps to an optional EventHandler. updateCalendar turns the event
 * dates into yyyyMMdd keys and builds 42 consecutive dates starting on the week's first day at or
 * before the 1st. It then gives the grid an adapter that styles each day by comparing keys.
 * currentDate holds the shown month and events the last set passed in, which changeMonth reuses
 * when it redraws.
 */
package calririx.de.ncp.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import calririx.de.ncp.R;

/**
 * A month grid with previous / next controls. Today is shown in red, event days in bold, days of
 * the neighbouring months in grey.
 */
public class CalendarView extends LinearLayout {

    /**
     * Six rows of seven days, enough for any month however its 1st falls.
     */
    private static final int DAYS_COUNT = 42;

    private final Calendar currentDate = Calendar.getInstance();
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * Keys ignore time of day, so two dates match when they fall on the same calendar day;
     * Locale.US keeps the digits ASCII for substring and parseInt.
     */
    private final SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * Starts empty so a month change before the first updateCalendar call still has a set to draw
     * from.
     */
    private HashSet<Date> events = new HashSet<>();
    private EventHandler eventHandler;
    private TextView monthTv;
    private GridView grid;

    public interface EventHandler {
        void onDayClick(Date date, View view);

        void onDayLongPress(Date date);

        void onMonthChanged(Calendar child, int clickType);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this);
        monthTv = findViewById(R.id.calendarMonthTv);
        grid = findViewById(R.id.calendarGrid);
        findViewById(R.id.calendarPrevTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        findViewById(R.id.calendarNextTv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (eventHandler != null) {
                    // The item is the Date of the tapped cell, straight from the adapter's list.
                    eventHandler.onDayClick((Date) parent.getItemAtPosition(position), view);
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (eventHandler != null) {
                    eventHandler.onDayLongPress((Date) parent.getItemAtPosition(position));
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Redraws the grid for the current month: the six weeks that hold its days, events marked.
     */
    public void updateCalendar(HashSet<Date> events) {
        this.events = events;
        final HashSet<String> eventKeys = new HashSet<>();
        for (Date event : events) {
            eventKeys.add(dayKeyFormat.format(event));
        }
        final String todayKey = dayKeyFormat.format(new Date());
        // The yyyyMM prefix of the shown month; a cell belongs to that month when its key starts
        // with it.
        final String monthKey = dayKeyFormat.format(currentDate.getTime()).substring(0, 6);
        // The month title's colours are reused as the normal colour for in-month days.
        final ColorStateList defaultColors = monthTv.getTextColors();

        Calendar calendar = (Calendar) currentDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Step back to the first day of the week that holds the 1st.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
        // For example, a Wednesday 1st with Monday weeks steps back (4 - 2 + 7) % 7 = 2 days; the
        // loop then adds 42 days one at a time.
        List<Date> cells = new ArrayList<>();
        while (cells.size() < DAYS_COUNT) {
            cells.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        monthTv.setText(monthFormat.format(currentDate.getTime()));
        grid.setAdapter(new ArrayAdapter<Date>(getContext(), 0, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid supplies one; every style is set on each
                // call, so nothing from a previous day is left over.
                TextView dayTv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                String key = dayKeyFormat.format(getItem(position));
                dayTv.setGravity(Gravity.CENTER);
                dayTv.setPadding(0, 24, 0, 24);
                // Characters 6 and 7 of the key are the day; parseInt drops the leading zero.
                dayTv.setText(String.valueOf(Integer.parseInt(key.substring(6))));
                dayTv.setTypeface(null, eventKeys.contains(key) ? Typeface.BOLD : Typeface.NORMAL);
                if (key.equals(todayKey)) {
                    dayTv.setTextColor(Color.RED);
                } else {
                    dayTv.setTextColor(key.startsWith(monthKey) ? defaultColors : ColorStateList.valueOf(Color.GRAY));
                }
                return dayTv;
            }
        });
    }

    private void changeMonth(int clickType) {
        // clickType is -1 or +1, and Calendar rolls the year over as needed.
        currentDate.add(Calendar.MONTH, clickType);
        updateCalendar(events);
        if (eventHandler != null) {
            // The handler gets a copy, so changing it cannot move the displayed month.
            eventHandler.onMonthChanged((Calendar) currentDate.clone(), clickType);
        }
    }
}
