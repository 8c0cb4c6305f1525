/*
 * Shows location names in a spinner, both in the closed selection and in the drop-down list. The
 * backing list keeps the full LocationDetails, so a chosen position maps straight to its details.
 */
package calririx.de.ncp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import calririx.de.ncp.pojo.LocationDetails;

/**
 * Spinner of location names; position i is locationDetailsList.get(i).
 */
public class LocationAdapter extends ArrayAdapter<LocationDetails> {

    public LocationAdapter(Context context, List<LocationDetails> locationDetailsList) {
        super(context, android.R.layout.simple_spinner_item, locationDetailsList);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * ArrayAdapter would show the toString of LocationDetails, so both views are cast to the
     * TextView of the simple layouts and given the location's name instead.
     */
    private TextView showName(TextView view, int position) {
        view.setText(getItem(position).getLocation().getName());
        return view;
    }
}
