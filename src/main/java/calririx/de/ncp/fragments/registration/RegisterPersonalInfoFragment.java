/*
 * Collects the first registration step (name, surname, email, password, phone, gender, birth date,
 * profile image and an optional company) into one User and hands it to the address step. Widget
 * events come in through the ButterKnife bindings, so ButterKnife.bind must run before init, which
 * uses the bound views and registers the email-availability callback. Pressing Next validates
 * locally and then calls checkEmailAvailability. The callback registered in init handles the
 * result: only an unused email leads to re-validation, createRequest and opening
 * RegisterAddressInfo with the User. The image and birth data are written into the same User as
 * soon as they are chosen, and createRequest adds the text fields later.
 */
package calririx.de.ncp.fragments.registration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.Company;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.util.NRUtils;

public class RegisterPersonalInfoFragment extends NRBaseFragment {

    @BindView(R.id.companyLayout)
    LinearLayout companyLayout;

    @BindView(R.id.teafView)
    View teafView;

    @BindView(R.id.companyAccCb)
    CheckBox companyAccCb;

    @BindView(R.id.nameErrorTv)
    TextView nameErrorTv;

    @BindView(R.id.companyNameErrorTv)
    TextView companyNameErrorTv;

    @BindView(R.id.surnameErrorTv)
    TextView surnameErrorTv;

    @BindView(R.id.emailErrorTv)
    TextView emailErrorTv;

    @BindView(R.id.passwordErrorTv)
    TextView passwordErrorTv;

    @BindView(R.id.confirmErrorTv)
    TextView confirmErrorTv;

    @BindView(R.id.companyNameEdt)
    EditText companyNameEdt;

    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.surnameEdt)
    EditText surnameEdt;
    @BindView(R.id.emailEdt)
    EditText emailEdt;
    @BindView(R.id.passwordEdt)
    EditText passwordEdt;
    @BindView(R.id.confirmEdt)
    EditText confirmEdt;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.birthEdt)
    EditText birthEdt;
    @BindView(R.id.profileIv)
    CircleImageView profileIv;
    @BindView(R.id.maleRb)
    RadioButton maleRb;

    @BindView(R.id.passwordContainerLl)
    LinearLayout passwordContainerLl;

    @BindView(R.id.femaleRb)
    RadioButton femaleRb;

    /**
     * The application context from init, not the activity. It is used for toasts, image encoding
     * and the permission handler.
     */
    Context context;
    /**
     * Holds the chosen birth date. It starts at the current date and time, so the date picker
     * first opens on today.
     */
    Calendar myCalendar = Calendar.getInstance();
    public static final String TAG = RegisterPersonalInfoFragment.class.getSimpleName();
    /**
     * The request object shared by every step of this fragment. Image and birth fields are set
     * when chosen, and the rest is set in createRequest just before it is passed on.
     */
    User user = new User();
    /**
     * Set by the reseller box, which hides the password fields; a reseller request has no password.
     */
    boolean isResellerRequest = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_personal_info, container, false);
        ButterKnife.bind(this, view);
        // Must follow bind: init reads the bound views, and its setChecked call only reaches
        // onMaleRbCheckedChange once the listeners are attached.
        init();
        return view;
    }

    @OnClick(R.id.nextBtn)
    public void onNextBtnClick(View view) {
        // The email is checked with the server only when every local check passes. The outcome
        // arrives at the listener set in init, not here.
        if (!isError()) {
            checkEmailAvailability(emailEdt.getText().toString());
        }
    }

    @OnCheckedChanged(R.id.companyAccCb)
    public void onCheckedChange(boolean isChecked) {
        if (isChecked)
            companyLayout.setVisibility(View.VISIBLE);
        else {
            companyLayout.setVisibility(View.GONE);
            // Clearing the hidden name keeps an old value from reappearing when the box is ticked
            // again.
            companyNameEdt.setText("");
        }
    }

    @OnCheckedChanged(R.id.resellerCb)
    public void onResellerCheckedChanged(boolean isChecked) {
        // The flag is stored before the layout changes because isError and createRequest read it
        // later.
        isResellerRequest = isChecked;
        if (isChecked) {
            setResellerLayout();
        } else {
            removeResellerRequestLayout();
        }
    }

    private void setResellerLayout() {
        passwordContainerLl.setVisibility(View.GONE);
    }

    private void removeResellerRequestLayout() {
        passwordContainerLl.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true if any field fails. It does not stop at the first failure, so every bad field
     * gets its message in one pass. Each field's error is cleared first, so messages from an
     * earlier attempt do not remain.
     */
    private boolean isError() {
        boolean isError = false;
        clearErrors();
        if (!NRUtils.isNotNull(nameEdt.getText().toString())) {
            setError(nameEdt, nameErrorTv, getString(R.string.required_field));
            isError = true;
        }

        if (!NRUtils.isNotNull(surnameEdt.getText().toString())) {
            setError(surnameEdt, surnameErrorTv, getString(R.string.required_field));
            isError = true;
        }

        // The format is checked only for a non-empty email, so an empty field shows just the
        // required-field message.
        if (!NRUtils.isNotNull(emailEdt.getText().toString())) {
            setError(emailEdt, emailErrorTv, getString(R.string.required_field));
            isError = true;

        } else if (!NRUtils.isValidEmailFormat(emailEdt.getText().toString())) {
            setError(emailEdt, emailErrorTv, getString(R.string.incorrect_email_format));
            isError = true;
        }

        // The passwords are checked only while they are shown.
        if (!isResellerRequest) {
            if (!NRUtils.isNotNull(passwordEdt.getText().toString())) {
                setError(passwordEdt, passwordErrorTv, getString(R.string.required_field));
                isError = true;

            } else if (!NRUtils.isValidPassword(passwordEdt.getText().toString())) {
                setError(passwordEdt, passwordErrorTv, getString(R.string.incorrect_password_format));
                isError = true;
            }

            if (!NRUtils.isNotNull(confirmEdt.getText().toString())) {
                setError(confirmEdt, confirmErrorTv, getString(R.string.required_field));
                isError = true;
            } else if (!confirmEdt.getText().toString().equals(passwordEdt.getText().toString())) {
                setError(confirmEdt, confirmErrorTv, getString(R.string.password_mismatch));
                isError = true;
            }
        }

        // The company name is required only while the company box is ticked. When unticked, its
        // content is ignored.
        if (companyAccCb.isChecked() && !NRUtils.isNotNull(companyNameEdt.getText().toString())) {
            setError(companyNameEdt, companyNameErrorTv, getString(R.string.required_field));
            isError = true;
        }
        return isError;
    }

    private void clearErrors() {
        removeError(nameEdt, nameErrorTv);
        removeError(companyNameEdt, companyNameErrorTv);
        removeError(surnameEdt, surnameErrorTv);
        removeError(emailEdt, emailErrorTv);
        removeError(passwordEdt, passwordErrorTv);
        removeError(confirmEdt, confirmErrorTv);
        // Phone and birth date are never validated here and have no error TextView, so null is
        // passed to reset only the field itself.
        removeError(phoneEdt, null);
        removeError(birthEdt, null);
    }

    private void init() {
        Log.d(TAG, "Init is called");
        // Needs an attached activity, so init can only run from onCreateView or later.
        context = getActivity().getApplicationContext();
        nameEdt.clearFocus();
        // Moving focus to this view keeps the name field from taking focus when the form opens.
        teafView.requestFocus();
        clearErrors();
        // Male is the default gender. Because the bindings already exist, this call also applies
        // the selected style through onMaleRbCheckedChange.
        maleRb.setChecked(true);
        setOnEmailCheckListener(new OnEmailAvailabilityCheck() {
            @Override
            public void onEmailCheckSuccess(boolean isEmailUsed) {
                if (isEmailUsed) {
                    // An email that is already in use only shows an error, and the user stays on
                    // this step.
                    setError(emailEdt, emailErrorTv, getString(R.string.email_address_in_use));
                } else {
                    removeError(emailEdt, emailErrorTv);
                    // Re-runs every local check, which also clears errors still showing. The
                    // request is built and sent on only if the form is still valid at this point.
                    if (!isError()) {
                        createRequest();
                        Bundle args = new Bundle();
                        // The address step reads the User under this key, so the key must match
                        // there.
                        args.putSerializable("user_reg_request", user);
                        showNewFramgnet(new RegisterAddressInfo(), R.id.reg_fragment_container, args);
                    }
                }
            }

            @Override
            public void onEmailCheckFailed(APIError error) {
                // A failed check only shows the error's description. No field error is set and the
                // user can press Next again.
                NRUtils.showToast(context, error.getDescription());
            }
        });
    }

    @OnFocusChange(R.id.passwordEdt)
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Shows the password rules each time the field gains focus, not when it loses focus.
            NRUtils.showToast(context, getString(R.string.password_req));
        }
    }

    @OnClick(R.id.profileIv)
    public void onProfileImageClick() {
        showImageDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to the base fragment's handler together with the
        // application context.
        handleOnRequestPermissionsResult(requestCode, grantResults, context);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the User's image and the preview keep their
        // previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // camera capture
                case 2:
                    // The image is stored in the User as a Base64 string built from the captured
                    // file.
                    user.setImage(NRUtils.getEncodedBase64String(file, context));
                    Log.d(TAG, NRUtils.getEncodedBase64String(file, context).length() + NRUtils.getEncodedBase64String(file, context));
                    // skipMemoryCache makes Picasso skip its in-memory copy and decode from the
                    // file each time. resize scales the preview to 1024 by 768 before it is shown
                    // in profileIv.
                    Picasso.with(getActivity())
                            .load(file)
                            .skipMemoryCache()
                            .resize(1024, 768)
                            .into(profileIv);
                    break;
                // gallery pick
                case 1:

                    // With no data or file path nothing is stored. The toast is shown only while
                    // attached, because getString needs an attached fragment.
                    File f = data != null ? getImageFileFromGallery(data) : null;
                    if (f != null) {
                        user.setImage(NRUtils.getEncodedBase64String(f, context));
                        Picasso.with(getActivity())
                                .load(f)
                                .skipMemoryCache()
                                .resize(1024, 768)
                                .into(profileIv);
                    } else if (isAdded()) {
                        NRUtils.showToastShort(context, getString(R.string.something_went_wrong));
                    }
                    break;
            }
        }
    }

    @OnCheckedChanged(R.id.maleRb)
    public void onMaleRbCheckedChange(boolean checked) {
        if (checked) {
            setSelectedGenderStyle(maleRb);
        } else {
            setNotSelectedGenderStyle(maleRb);
        }
    }

    @OnCheckedChanged(R.id.femaleRb)
    public void onFemaleRbCheckedChange(boolean checked) {
        if (checked) {
            setSelectedGenderStyle(femaleRb);
        } else {
            setNotSelectedGenderStyle(femaleRb);
        }
    }

    /**
     * Copies the picked date into myCalendar, which also becomes the start date the next time the
     * dialog opens. For example, picking 5 March 1990 arrives as year 1990, monthOfYear 2,
     * dayOfMonth 5.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(view);
        }

    };

    private void updateLabel(DatePicker view) {
        String myFormat = "dd.MM.yyyy";
        // Locale.US keeps the digits in the label ASCII on any device. The example date becomes
        // "05.03.1990".
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        birthEdt.setText(sdf.format(myCalendar.getTime()));
        // The milliseconds include the time of day left in myCalendar from when it was created,
        // not midnight.
        user.setBorn(myCalendar.getTimeInMillis());
        user.setDay(view.getDayOfMonth());
        // DatePicker months are zero-based, so March is stored as 2.
        user.setMonth(view.getMonth());
        user.setYear(view.getYear());
    }

    @OnClick(R.id.birthEdt)
    public void onBirthEdtClick() {
        // The dialog opens on the date held in myCalendar: today at first, and the last picked
        // date after that.
        new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Copies the current form values into the shared User. It runs only after isError has passed
     * inside the availability callback.
     */
    private void createRequest() {
        user.setFirstName(nameEdt.getText().toString());
        user.setLastName(surnameEdt.getText().toString());
        user.setEmail(emailEdt.getText().toString());
        user.setPhone(phoneEdt.getText().toString());
        // The gender comes only from the male button: anything other than male checked is recorded
        // as "female".
        user.setGender(maleRb.isChecked() ? "male" : "female");
        // Both password fields are copied even for a reseller request, where they are hidden and
        // not validated.
        user.setPassword(passwordEdt.getText().toString());
        user.setConfirmPassword(confirmEdt.getText().toString());

        // A new Company replaces any earlier one on every call. It always carries the company-box
        // state and the reseller flag, but the name is set only when the box is ticked.
        user.setCompany(new Company(companyAccCb.isChecked()));
        user.getCompany().setResellerRequest(isResellerRequest);
        if (companyAccCb.isChecked()) {
            user.getCompany().setName(companyNameEdt.getText().toString());

        }
        Log.d(TAG, "Registration request created");
    }
}
