/*
 * Plain spinner over a list of strings, using the platform's standard spinner row and drop-down
 * layouts; each item's text shows as it is.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of plain texts; getItem gives the text.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
