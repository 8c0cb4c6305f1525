/*
 * Feeds a list with one row per location from a JSON array, showing the location's title, the
 * shared date, and whether the location is open or closed on that date. getView reuses rows
 * through the ViewHolder stored in each row's tag. It then looks up the location's months object
 * by a German month name plus year, and inside it the day by a yyyy-MM-dd key. A non-null closed
 * value marks the day as closed. Otherwise up to two from–to time ranges are shown.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import calririx.de.ncp.R;

/**
 * The Class {@link CalendarAdapter} is responsible to provide {@link CalendarAdapter.ViewHolder}.
 */

public class CalendarAdapter extends BaseAdapter {

    Context context;
    /**
     * Each element is cast to a JsonObject carrying a title and a months object.
     */
    JsonArray locationsList;
    /**
     * The single date shown on every row, also used to pick the month entry and the day entry.
     */
    Date date;

    // Constructor
    public CalendarAdapter(Context context, JsonArray locationsList, Date date) {
        this.locationsList = locationsList;
        this.context = context;
        this.date = date;

    }


    @Override
    public int getCount() {
        // One row per array element, so an empty array yields an empty list.
        return locationsList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart; positions do.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries its holder in the tag, which was set when the row was
        // first inflated below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

        } else {
            // attachToRoot is false because the list attaches the row itself; parent only supplies
            // the layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //Get current location data from item list
        JsonObject currentLocation = (JsonObject) getItem(position);

        JsonElement title = currentLocation.get("title");
        holder.locationTitleTv.setText(title.getAsString());


        // Uses the default style and locale, so the displayed date text follows the device
        // settings.
        DateFormat df = SimpleDateFormat.getDateInstance();
        holder.dateTv.setText(df.format(date));


        //get data from months at a specific date (key)
        JsonObject months = (JsonObject) currentLocation.get("months");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        // Calendar months start at 0. A date in March 2017 gives month 2, so the key becomes "März
        // 2017".
        String monthNameAndYear = getMonthName(month) + " " + cal.get(Calendar.YEAR);

        JsonObject currentMonth = (JsonObject) months.get(monthNameAndYear);
        // A day key such as "2017-03-14", looked up inside the month object.
        String dateForKey = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // A recycled row may still show another location's times; only an open day shows them.
        holder.firstFromTo.setVisibility(View.INVISIBLE);
        holder.secondFromTo.setVisibility(View.INVISIBLE);
        // When the month has no entry, the status text, background and image are cleared.
        if (currentMonth == null) {
            // If there is no data for the month then show a blank status
            holder.statusTv.setText("");
            holder.statusTv.setBackground(null);
            holder.statusIv.setImageDrawable(null);
        } else {

            JsonObject selectedDate = (JsonObject) currentMonth.get(dateForKey);

            // Set status of each location
            JsonElement status = selectedDate.get("closed");
            // isJsonNull separates an explicit JSON null, meaning open, from any other value,
            // which means closed whatever its content.
            if (!status.isJsonNull()) {
                //Set Closed date for status
                holder.statusTv.setText(context.getString(R.string.closed));
                holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.rounded_red_rectangle));
                holder.statusIv.setImageResource(R.drawable.red_circle);
            } else {
                // Set OPEN date for status
                holder.statusTv.setText(context.getString(R.string.open));
                holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.rounded_green_rectangle));
                holder.statusIv.setImageResource(R.drawable.green_circle);

                //Set OPEN times
                String from = context.getString(R.string.from);
                String to = context.getString(R.string.to);
                JsonElement start = selectedDate.get("start");
                JsonElement end = selectedDate.get("end");
                // Both ends must be non-null. Start "08:00" and end "12:00" give "<from> 08:00
                // <to> 12:00", using the localized from and to strings.
                if (!start.isJsonNull() && !end.isJsonNull()) {
                    holder.firstFromTo.setVisibility(View.VISIBLE);
                    holder.firstFromTo.setText(from + " " + start.getAsString() + " " + to + " " + end.getAsString());
                } else
                    holder.firstFromTo.setVisibility(View.INVISIBLE);

                // An optional second range, shown under the same rule in secondFromTo.
                JsonElement start2 = selectedDate.get("start2");
                JsonElement end2 = selectedDate.get("end2");
                if (!start2.isJsonNull() && !end2.isJsonNull()) {
                    holder.secondFromTo.setVisibility(View.VISIBLE);
                    holder.secondFromTo.setText(from + " " + start2.getAsString() + " " + to + " " + end2.getAsString());
                } else
                    holder.secondFromTo.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;

    }


    // Static Class to avoid re-inflation when recycling item in ListView it will set into convertView's holder
    static class ViewHolder {

        @BindView(R.id.locationTitleTv)
        TextView locationTitleTv;
        @BindView(R.id.statusIv)
        ImageView statusIv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.statusTv)
        TextView statusTv;
        @BindView(R.id.firstFromTo)
        TextView firstFromTo;
        @BindView(R.id.secondFromTo)
        TextView secondFromTo;

        /**
         * Binds the six fields once when the row is inflated; later getView calls reach them
         * through the row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Maps Calendar's zero-based month (0 = Januar) to the German name used in the months keys.
     * Values outside 0–11 throw ArrayIndexOutOfBoundsException.
     */
    public String getMonthName(int monthInt) {
        String monthName[] = {"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember"};
        return monthName[monthInt];
    }


}
