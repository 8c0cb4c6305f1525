/*
 * Lets the user change the account email in steps. A save click checks that the field is filled
 * and well formed, then asks the server whether the address is already in use. If the address is
 * free and still passes the check, a confirmation dialog shows it, and only its confirm button
 * copies the text into the detached User and sends it. After the server reports success, the sent
 * email is written into the Realm user and a hint dialog appears. Server errors from either
 * request are shown as toasts.
 */
package calririx.de.ncp.fragments.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class ProfileEmailFragment extends ProfileBaseFragment {

    @BindView(R.id.emailEdt)
    EditText emailEdt;
    @BindView(R.id.emailErrorTv)
    TextView emailErrorTv;

    /**
     * Detached copy of the Realm user. Its email changes only when the confirm button is pressed.
     */
    private User requestUser;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_email, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Registers two callbacks besides the save handler: one for the result of updateUser and one
     * for the availability check.
     */
    private void init() {
        emailEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        emailEdt.setText(user.getEmail());
        RealmHelper.getInstance();
        requestUser = RealmHelper.createUserFromRealmUser(user);
        ((ProfileActivity) getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isError()) {
                    // The answer to the availability check arrives in the listener registered
                    // below.
                    checkEmailAvailability(emailEdt.getText().toString());
                }
            }
        });

        setUserDataChangedListener(new UserDataChangedListener() {
            @Override
            public void updateUserSuccess() {
                RealmHelper.getInstance();
                // The stored email is the one that was sent, when the server reports success.
                RealmHelper.updateUserEmail(user, requestUser.getEmail());
                if (isAdded()) {
                    showHintDialog(getString(R.string.email_changed), getString(R.string.email_changed_message));
                }
            }

            @Override
            public void updateUserFailed(APIError error) {
                if (isAdded()) {
                    NRUtils.showToast(context, error.getMessage());
                }
            }
        });

        setOnEmailCheckListener(new OnEmailAvailabilityCheck() {
            @Override
            public void onEmailCheckSuccess(boolean isEmailUsed) {
                // An address in use is shown as a field error, and no dialog opens.
                if (isEmailUsed) {
                    setError(emailEdt, emailErrorTv, getString(R.string.email_address_in_use));
                } else {
                    // Validates again because the text may have changed while the check ran; this
                    // also clears the error label before the dialog.
                    if (!isError()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Back presses and outside taps do not close the dialog; only its two
                        // buttons do.
                        builder.setCancelable(false);
                        builder.setMessage(getString(R.string.conf_email) + "\n" + emailEdt.getText().toString());
                        builder.setPositiveButton(getString(R.string.confirm_new), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The field is read again here, so whatever text it holds at
                                // confirmation is what gets sent.
                                requestUser.setEmail(emailEdt.getText().toString());
                                updateUser(requestUser);
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }

            @Override
            public void onEmailCheckFailed(APIError error) {
                if (isAdded()) {
                    NRUtils.showToast(context, error.getMessage());
                }
            }
        });
    }

    /**
     * The two errors exclude each other: an empty field gets only the required message, and the
     * format is checked only for non-empty text.
     */
    private boolean isError() {
        boolean isError = false;
        removeError(emailEdt, emailErrorTv);

        if (!NRUtils.isNotNull(emailEdt.getText().toString())) {
            setError(emailEdt, emailErrorTv, getString(R.string.required_field));
            isError = true;
        } else if (!NRUtils.isValidEmailFormat(emailEdt.getText().toString())) {
            setError(emailEdt, emailErrorTv, getString(R.string.incorrect_email_format));
            isError = true;
        }
        return isError;
    }
}
