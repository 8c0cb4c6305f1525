package calririx.de.ncp.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import calririx.de.ncp.pojo.Country;

/**
 * Spinner of country names (Country.toString) over the given list object itself; the blank first
 * entry shows empty text.
 */
public class CountrySpinnerAdapter extends ArrayAdapter<Country> {

    public CountrySpinnerAdapter(Context context, List<Country> countries) {
        super(context, android.R.layout.simple_spinner_item, countries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
