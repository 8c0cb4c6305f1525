/*
 * Lets the user edit the street, house number, postal code and city of the stored profile and save
 * them through the parent activity's save button. The fields are filled from the Realm user that
 * the base fragment loads. A save first runs the required-field check, then copies the four texts
 * into a detached User and sends it with updateUser. Only when the server answers with success
 * does the listener write the sent address into Realm, so a rejected or failed request leaves the
 * stored address as it was.
 */
package calririx.de.ncp.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.Address;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

public class ProfileAddressFragment extends ProfileBaseFragment {

    @BindView(R.id.streetEdt)
    EditText streetEdt;
    @BindView(R.id.houseEdt)
    EditText houseNoEdt;
    @BindView(R.id.postalEdt)
    EditText postalEdt;
    @BindView(R.id.cityEdt)
    EditText cityEdt;
    @BindView(R.id.streetErrorTv)
    TextView streetErrorTv;
    @BindView(R.id.houseNoErrorTv)
    TextView houseNoErrorTv;
    @BindView(R.id.postalErrorTv)
    TextView postalErrorTv;
    @BindView(R.id.cityErrorTv)
    TextView cityErrorTv;

    /**
     * Detached User built from the Realm user when the view is created; the save handler writes
     * the four address fields into it before each request.
     */
    private User requestUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_address, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs after binding because it reads the bound fields. It relies on user having been loaded
     * in the base fragment's onCreate, which Android calls before onCreateView.
     */
    private void init() {
        RealmHelper.getInstance();
        requestUser = RealmHelper.createUserFromRealmUser(user);

        streetEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        // user.getAddress() is read without a null check, so the stored user must carry an address
        // before this view opens.
        streetEdt.setText(user.getAddress().getStreet());

        houseNoEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        houseNoEdt.setText(user.getAddress().getHouseNumber());

        postalEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        postalEdt.setText(user.getAddress().getPostalCode());

        cityEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        cityEdt.setText(user.getAddress().getCity());

        ((ProfileActivity) getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while any field is flagged. isError also redraws the error
                // labels on every click.
                if (!isError()) {
                    requestUser.getAddress().setCity(cityEdt.getText().toString());
                    requestUser.getAddress().setStreet(streetEdt.getText().toString());
                    requestUser.getAddress().setHouseNumber(houseNoEdt.getText().toString());
                    requestUser.getAddress().setPostalCode(postalEdt.getText().toString());
                    // The result arrives in the listener registered just below. The activity's
                    // save button gets a new listener from whichever of these fragments last built
                    // its view.
                    updateUser(requestUser);
                }
            }
        });

        // Replaces any listener the base fragment already holds, so only this view handles the
        // outcome of its updateUser calls.
        setUserDataChangedListener(new UserDataChangedListener() {
            @Override
            public void updateUserSuccess() {
                // The stored record is filled from the address that was sent, through a new
                // Address, so later edits of the fields do not reach it.
                Address address = new Address();
                address.setCity(requestUser.getAddress().getCity());
                address.setPostalCode(requestUser.getAddress().getPostalCode());
                address.setHouseNumber(requestUser.getAddress().getHouseNumber());
                address.setStreet(requestUser.getAddress().getStreet());
                RealmHelper.getInstance();
                RealmHelper.updateAddress(user, address);
                // getString needs an attached fragment, so the toast is skipped after detaching.
                // The Realm write above runs either way.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.changes_applyed));
                }
            }

            @Override
            public void updateUserFailed(APIError error) {
                // Shows the message that the base fragment parsed from the server's error
                // response.
                NRUtils.showToast(context, error.getMessage());
            }
        });
    }

    /**
     * Checks all four fields instead of stopping at the first failure, so every failing field gets
     * its own message. For example, with street and city empty, both of their labels show the
     * required-field text and true is returned.
     */
    private boolean isError() {
        boolean isError = false;
        clearErrors();

        if (!NRUtils.isNotNull(streetEdt.getText().toString())) {
            setError(streetEdt, streetErrorTv, getString(R.string.required_field));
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
        return isError;
    }

    /**
     * Clears the marks from the previous check, so a field corrected since then no longer shows
     * its message.
     */
    private void clearErrors() {
        removeError(streetEdt, streetErrorTv);
        removeError(houseNoEdt, houseNoErrorTv);
        removeError(postalEdt, postalErrorTv);
        removeError(cityEdt, cityErrorTv);
    }

}
