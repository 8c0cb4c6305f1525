/*
 * Edits the user's first and last name. Both fields start from the base class's user; a save tap
 * validates them and sends them through the base class's updateUser, and a success callback writes
 * them into Realm. The edits go into requestUser, which RealmHelper builds from user, so the
 * Realm-backed user changes only after the server accepts the update.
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
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

public class ProfileNameFragment extends ProfileBaseFragment {
    public static final String TAG = ProfileNameFragment.class.getSimpleName();
    @BindView(R.id.nameEdt)
    EditText nameEdt;
    @BindView(R.id.lastNameEdt)
    EditText lastNameEdt;
    @BindView(R.id.nameErrorTv)
    TextView nameErrorTv;
    @BindView(R.id.lastNameErrorTv)
    TextView lastNameErrorTv;

    /**
     * Object sent to the server, refilled from the edit fields on each valid save tap.
     */
    private User requestUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_profile_name, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        nameEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        lastNameEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        nameEdt.setText(user.getFirstName());
        lastNameEdt.setText(user.getLastName());
        // Built once per view creation; later save taps overwrite its names but keep its other
        // fields.
        requestUser = RealmHelper.getInstance().createUserFromRealmUser(user);
        ((ProfileActivity)getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isError()) {
                    requestUser.setFirstName(nameEdt.getText().toString());
                    requestUser.setLastName(lastNameEdt.getText().toString());
                    updateUser(requestUser);
                }
            }
        });
        // Receives the outcome of the updateUser calls made by the save tap.
        setUserDataChangedListener(new UserDataChangedListener() {
            @Override
            public void updateUserSuccess() {
                // getString needs an attached fragment, but Realm is updated either way.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.changes_applyed));
                }
                // The names stored are the ones that were sent in requestUser.
                RealmHelper.getInstance().updateUserNameAndLastName(user, requestUser.getFirstName(), requestUser.getLastName());
            }

            @Override
            public void updateUserFailed(APIError error) {

            }
        });
    }

    /**
     * Returns true if either field is empty and marks each empty field; both fields are checked so
     * both messages can show at once. Example: an empty first name with last name "Doe" marks only
     * the first-name field and returns true.
     */
    private boolean isError(){
        boolean isError = false;
        // Clearing first removes messages left from an earlier tap whose field is now filled.
        clearErrors();
        if (!NRUtils.isNotNull(nameEdt.getText().toString())){
            isError = true;
            setError(nameEdt, nameErrorTv, getString(R.string.required_field));
        }
        if (!NRUtils.isNotNull(lastNameEdt.getText().toString())){
            isError = true;
            setError(lastNameEdt, lastNameErrorTv, getString(R.string.required_field));
        }
        return isError;
    }

    private void clearErrors(){
        removeError(nameEdt, nameErrorTv);
        removeError(lastNameEdt, lastNameErrorTv);
    }
}
