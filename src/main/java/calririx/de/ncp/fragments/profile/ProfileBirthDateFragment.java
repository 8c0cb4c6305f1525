/*
 * Shows the stored birth date as dd.MM.yyyy and lets the user pick a new one with a date picker,
 * opened by tapping the field. myCalendar holds the chosen date. Each pick updates the label and
 * copies the timestamp, day, month and year into a detached User. The parent activity's save
 * button sends that User, and on success the calendar's values are written into the Realm user.
 */
package calririx.de.ncp.fragments.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

public class ProfileBirthDateFragment extends ProfileBaseFragment {

    @BindView(R.id.birthEdt)
    EditText birthEdt;

    /**
     * Detached copy of the Realm user. Its birth fields change with each pick, not at save time.
     */
    private User requestUser;
    /**
     * Holds the currently chosen date. init seeds it from the stored birth date, and the picker
     * listener changes it.
     */
    Calendar myCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthdate, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The label uses Locale.US so its digits stay fixed whatever the device locale. For example, a
     * stored timestamp for 5 March 1990 shows as 05.03.1990.
     */
    private void init() {
        birthEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        birthEdt.setText(sdf.format(user.getBorn()));
        // Start from the stored birth date so an unchanged save keeps it
        myCalendar.setTimeInMillis(user.getBorn());

        RealmHelper.getInstance();
        requestUser = RealmHelper.createUserFromRealmUser(user);

        ((ProfileActivity) getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends without validation. An unchanged save resends the stored birth date that
                // requestUser was built with.
                updateUser(requestUser);
            }
        });

        setUserDataChangedListener(new UserDataChangedListener() {
            @Override
            public void updateUserSuccess() {
                // The values stored below come from myCalendar at the moment of success, not from
                // the User that was sent.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.changes_applyed));
                }
                RealmHelper.getInstance();
                // Calendar.MONTH is zero-based, so March is passed as 2.
                RealmHelper.updateUserBirthDate(user, myCalendar.getTimeInMillis(), myCalendar.get(Calendar.DAY_OF_MONTH),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.YEAR));
            }

            @Override
            public void updateUserFailed(APIError error) {
                if (isAdded()) {
                    NRUtils.showToast(context, error.getMessage());
                }
            }
        });
    }

    /**
     * The picker opens on the calendar's current date, so it starts at the stored birth date until
     * another date is picked.
     */
    @OnClick(R.id.birthEdt)
    public void onBirthEdtClick() {
        new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Defined as a field initializer, so it exists before any tap can open the picker.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // Year, month and day are set one by one; the time of day from the seeded timestamp is
            // kept.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(view);

        }

    };

    /**
     * Keeps the label and the detached User in step with the calendar. Day, month and year come
     * from the picker, whose month is zero-based like Calendar's.
     */
    private void updateLabel(DatePicker view) {
        String myFormat = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        birthEdt.setText(sdf.format(myCalendar.getTime()));
        requestUser.setBorn(myCalendar.getTimeInMillis());
        requestUser.setDay(view.getDayOfMonth());
        requestUser.setMonth(view.getMonth());
        requestUser.setYear(view.getYear());
    }
}
