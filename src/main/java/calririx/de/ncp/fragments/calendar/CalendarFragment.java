/*
 * Shows a month calendar with a list of entries under it, filled from one calendar request made
 * when the view is created. onCreateView binds the views and then runs init. init sets the
 * toolbar, shows a blocking progress dialog, marks today, installs the day and month handlers and
 * starts the request. A successful response is kept in responseObject. Day clicks and month
 * changes rebuild the list adapter from its "data" array for the chosen date, and do nothing until
 * that response has arrived.
 */
package calririx.de.ncp.fragments.calendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.CalendarAdapter;
import calririx.de.ncp.components.CalendarView;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarFragment extends NRBaseFragment {
    private static final String DATE_FORMAT = "MMM yyyy";
    @BindView(R.id.calendar_view)
    CalendarView cv;
    private ProgressDialog progressDialog;
    Context context;
    /**
     * Stays null until a successful response, and both calendar handlers test it before reading
     * "data".
     */
    JsonObject responseObject;
    CalendarAdapter adapter;
    @BindView(R.id.calendarList)
    ListView calendarList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Binding must come before init, because init and the handlers use cv and calendarList.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // The application context outlives the activity, so the handlers and callbacks use it for
        // adapters and toasts.
        context = getActivity().getApplicationContext();
        getNRActivity().getMainToolbarTitle().setText(getString(R.string.calendar));
        getNRActivity().getCalendarIv().setVisibility(View.GONE);
        getNRActivity().getQrCodeIv().setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getNRActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        // The dialog cannot be cancelled, so only the two request callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The set holds only today's date, so today is the only date passed to the calendar before
        // any data arrives.
        final HashSet<Date> events = new HashSet<>();
        Date today = new Date();
        events.add(today);
        cv.updateCalendar(events);
        // assign event handler
        cv.setEventHandler(new CalendarView.EventHandler() {
            @Override
            public void onDayClick(Date date, View view) {
                if (responseObject != null) {
                    JsonArray array = (JsonArray) responseObject.get("data");
                    adapter = new CalendarAdapter(context, array, date);
                    calendarList.setAdapter(adapter);
                }
            }

            @Override
            public void onDayLongPress(Date date) {
            }

            @Override
            public void onMonthChanged(Calendar child, int clickType) {
                if (responseObject != null) {
                    JsonArray array = (JsonArray) responseObject.get("data");
                    // Moves the given calendar to day 1, so the list is built for the first of the
                    // shown month; for example, a change to a month reported on its 17th gives
                    // that month's 1st.
                    child.set(Calendar.DATE, 1);
                    Date date = child.getTime();
                    adapter = new CalendarAdapter(context, array, date);
                    calendarList.setAdapter(adapter);
                }
            }
        });

        NRManager.getCalendar(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    responseObject = response.body();
                    JsonArray array = (JsonArray) responseObject.get("data");
                    // The first list is built for the current date, matching the date marked on
                    // the calendar.
                    adapter = new CalendarAdapter(getNRActivity(), array, new Date());
                    calendarList.setAdapter(adapter);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    // The toast is shown only while the fragment is still attached to an activity.
                    if (isAdded()) {
                        NRUtils.showToastShort(context, error.getMessage());
                    }
                }
                // Runs after both the success and the error branch, so the dialog closes whatever
                // the status code.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToastShort(context, t.getMessage());
                }
                progressDialog.dismiss();
            }
        });
    }


}
