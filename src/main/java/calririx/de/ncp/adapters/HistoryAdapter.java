/*
 * Fills one two-line list row per History entry: the first line shows its epoch-ms date as local
 * day and time, the second its amount and currency.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import calririx.de.ncp.pojo.History;

/**
 * One two-line row per order: its date, then its amount and currency.
 */
public class HistoryAdapter extends ArrayAdapter<History> {

    /**
     * One formatter is reused for every row, in the device's default locale and time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    public HistoryAdapter(Context context, List<History> historyList) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, historyList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The super call inflates or recycles the row and puts the item's toString in text1; both
        // lines are overwritten right after.
        View view = super.getView(position, convertView, parent);
        History history = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(dateFormat.format(new Date(history.getDate())));
        ((TextView) view.findViewById(android.R.id.text2)).setText(history.getAmount() + " " + history.getCurrency());
        return view;
    }
}
