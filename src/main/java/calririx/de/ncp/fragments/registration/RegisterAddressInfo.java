/*
 * Final registration step: collects a street address and country, checks that each is filled in,
 * and sends a create-user request. init reads the User passed in the arguments and picks the
 * button label from its company's reseller flag. It then fills the country spinner, from the
 * cached list or from the server, always with a blank entry at index 0. A sign-up click clears old
 * errors, validates, copies the form into the same User, and calls createUser. Success shows a
 * status dialog and errors show a toast, each only while the fragment is attached.
 */
package calririx.de.ncp.fragments.registration;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.CountrySpinnerAdapter;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.request.CreateUserRequest;
import calririx.de.ncp.network.request.ResellerRequest;
import calririx.de.ncp.network.response.RegistrationUserResponse;
import calririx.de.ncp.network.response.StaticDataResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.Address;
import calririx.de.ncp.pojo.Country;
import calririx.de.ncp.pojo.Private;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRAppHelper;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAddressInfo extends NRBaseFragment {
    public static final String TAG = RegisterAddressInfo.class.getSimpleName();


    @BindView(R.id.streetEdt)
    EditText streeEdt;

    @BindView(R.id.houseNoEdt)
    EditText houseNoEdt;

    @BindView(R.id.postalEdt)
    EditText postalEdt;

    @BindView(R.id.cityEdt)
    EditText cityEdt;

    @BindView(R.id.countrySpn)
    Spinner countrySpn;

    @BindView(R.id.streetErrorTv)
    TextView streetErrorTv;

    @BindView(R.id.houseNoErrorTv)
    TextView houseNoErrorTv;

    @BindView(R.id.postalErrorTv)
    TextView postalErrorTv;

    @BindView(R.id.cityErrorTv)
    TextView cityErrorTv;

    @BindView(R.id.countryErrorTv)
    TextView countryErrorTv;

    @BindView(R.id.countryView)
    View countryView;

    @BindView(R.id.newslettersCb)
    CheckBox newslettersCb;

    @BindView(R.id.signUpBtn)
    Button signUpBtn;


    /**
     * Read from the arguments in setRequest and changed in place by createRequest before sending.
     */
    User user;

    private CountrySpinnerAdapter adapter;

    /**
     * Backing list of the spinner adapter; index 0 is always an empty Country used as the
     * no-choice entry.
     */
    List<Country> countries = new ArrayList<>();

    Context context;

    CreateUserRequest request = new CreateUserRequest();

    ResellerRequest resellerRequest = new ResellerRequest();

    /**
     * Copied from the user's company in setRequest; here it only changes the button label.
     */
    boolean isResellerRequest = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_address_info, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Resets every field's error state and the country line color, so errors from an earlier
     * attempt disappear before validation runs again.
     */
    private void clearErrors() {
        removeError(streeEdt, streetErrorTv);
        removeError(houseNoEdt, houseNoErrorTv);
        removeError(postalEdt, postalErrorTv);
        removeError(cityEdt, cityErrorTv);
        countryErrorTv.setVisibility(View.INVISIBLE);
        countryView.setBackgroundColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * Checks every field without stopping at the first gap, so all missing fields are marked at
     * once; returns true if any is missing.
     */
    private boolean isError() {
        boolean isError = false;
        if (!NRUtils.isNotNull(streeEdt.getText().toString())) {
            setError(streeEdt, streetErrorTv, getString(R.string.required_field));
            isError = true;
        }
        if (!NRUtils.isNotNull(houseNoEdt.getText().toString())) {
            setError(houseNoEdt, houseNoErrorTv, getString(R.string.required_field));
            isError = true;
        }
        if (!NRUtils.isNotNull(postalEdt.getText().toString())) {
            setError(postalEdt, postalErrorTv, getString(R.string.required_field));
            isError = true;
        }
        if (!NRUtils.isNotNull(cityEdt.getText().toString())) {
            setError(cityEdt, cityErrorTv, getString(R.string.required_field));
            isError = true;
        }
        // Position 0 is the blank Country added in setCountries, so choosing it counts as no
        // country.
        if (countrySpn.getSelectedItemPosition() == 0) {
            countryErrorTv.setVisibility(View.VISIBLE);
            countryErrorTv.setText(getString(R.string.required_field));
            countryView.setBackgroundColor(getResources().getColor(R.color.red));
            isError = true;
        }
        return  isError ;
    }

    /**
     * setRequest must run before setButtonText, because the label depends on isResellerRequest.
     */
    private void init() {
        context = getActivity().getApplicationContext();
        clearErrors();
        setRequest();
        setButtonText();
        setCountries();
    }

    private void setRequest() {
        // Requires arguments holding a serializable User under this key, with a non-null company;
        // otherwise this throws.
        user = (User) getArguments().getSerializable("user_reg_request");
        isResellerRequest = user.getCompany().isResellerRequest();

    }

    private void setButtonText() {
        signUpBtn.setText(getString(isResellerRequest ? R.string.send_reseller_request : R.string.sign_up));
    }

    @OnClick(R.id.signUpBtn)
    public void onSingUpClick(View view) {
        clearErrors();
        // The request is built and sent only when validation found no missing field.
        if(!isError()){
        createRequest();
        createUser();}
    }

    private void setCountries() {

        // The adapter is bound to the still empty list, which is filled later and announced with
        // notifyDataSetChanged.
        adapter = new CountrySpinnerAdapter(context, countries);
        countrySpn.setAdapter(adapter);


        // An empty cache triggers a server fetch; the fetched list is kept in this fragment only.
        if (NRAppHelper.getInstance().getCountries().size() == 0) {
            NRManager.getStaticData(new Callback<StaticDataResponse>() {
                @Override
                public void onResponse(Call<StaticDataResponse> call, Response<StaticDataResponse> response) {
                    if (response.isSuccessful()) {
                        // Clearing first keeps a repeated fill from duplicating entries.
                        countries.clear();
                        countries.addAll(response.body().getData().getCountries());
                        // The blank entry is inserted at index 0 to match the check in isError.
                        countries.add(0, new Country());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<StaticDataResponse> call, Throwable t) {

                }
            });
        } else {
            // The list outlives the view, so a recreated view starts it anew.
            countries.clear();
            countries.addAll(NRAppHelper.getInstance().getCountries());
            countries.add(0, new Country());
            adapter.notifyDataSetChanged();

        }


    }

    private void createRequest() {
        Address address = new Address();
        address.setStreet(streeEdt.getText().toString());
        address.setHouseNumber(houseNoEdt.getText().toString());
        address.setPostalCode(postalEdt.getText().toString());
        address.setCity(cityEdt.getText().toString());
        // The spinner has no selected item when its list is empty, so the country is set only when
        // one exists.
        if(countrySpn.getSelectedItem()!=null) {
            // The address stores the country's short name, not the spinner text.
            address.setCountry(((Country) countrySpn.getSelectedItem()).getShortname());
        }
        // The device language code, for example "de", is sent with the user.
        user.setLanguage(Locale.getDefault().getLanguage());
        user.setAddress(address);
        user.setNewsletters(newslettersCb.isChecked());
        // The password goes into a separate Private object inside the request.
        request.setaPrivate(new Private(user.getPassword()));
        request.setUser(user);

        // The reseller request holds the same User instance, so it carries the address set above.
        resellerRequest.setReseller(user);
    }

    private void createUser() {
        NRManager.createUser(request, new Callback<RegistrationUserResponse>() {
            @Override
            public void onResponse(Call<RegistrationUserResponse> call, Response<RegistrationUserResponse> response) {
                if (response.isSuccessful()) {
                    if (isAdded()) {
                        // Success is shown as a dialog with the registration status and message.
                        showHintDialog(getString(R.string.registrations_status),getString(R.string.registration_message));
                    }
                } else {
                    // A non-success response body is parsed into an APIError for its message.
                    APIError error = ErrorUtils.parseError(response);
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationUserResponse> call, Throwable t) {
                // The failure message is logged with "fail" appended.
                Log.d(TAG , t.getMessage() + "fail");
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });

    }
}
