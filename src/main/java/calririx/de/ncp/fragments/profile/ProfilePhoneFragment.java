/*
 * Lets the user edit their phone number on a profile screen. init prefills the field from the
 * inherited stored user and builds requestUser from it. It then hooks the host activity's save
 * text to send that object through the inherited updateUser. The result listener shows a toast,
 * and on success writes the sent phone into the local store. init must run after ButterKnife.bind,
 * because it reads phoneEdt.
 */
package calririx.de.ncp.fragments.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.ProfileActivity;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

public class ProfilePhoneFragment extends ProfileBaseFragment {


    @BindView(R.id.phoneEdt)
    EditText phoneEdt;


    /**
     * User built from the stored user in init; it is the object sent to the server and holds the
     * phone typed at the last save click.
     */
    private User requestUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_phone, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Applies the gray underline drawable as the field background.
        phoneEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        phoneEdt.setText(user.getPhone());
        // Built before the save listener is attached, so a click never finds requestUser null.
        requestUser = RealmHelper.getInstance().createUserFromRealmUser(user);
        ((ProfileActivity) getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so edits made after the view opened are
                // included.
                requestUser.setPhone(phoneEdt.getText().toString());
                updateUser(requestUser);
            }
        });

        setUserDataChangedListener(new UserDataChangedListener() {
            @Override
            public void updateUserSuccess() {
                // The callback can arrive after the fragment is detached, when getString would
                // throw, so the toast is skipped then.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.changes_applyed));
                }
                // Stores the phone that was sent in requestUser.
                RealmHelper.getInstance().updateUserPhone(user, requestUser.getPhone());
            }

            @Override
            public void updateUserFailed(APIError error) {
                // Same detach guard as the success branch; the server's error message is shown as
                // is.
                if(isAdded()){
                NRUtils.showToast(context, error.getMessage());}
            }
        });


    }
}
