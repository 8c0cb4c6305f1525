/*
 * Changes the user's password. A save tap on the activity's save text validates the new and
 * repeated password fields; if they pass, the user's email is sent to the server with the new and
 * old passwords. A successful reply's message is toasted and the new password is stored through
 * NRAppHelper. An error reply or a network failure only shows a toast, and only while the fragment
 * is attached.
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
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRAppHelper;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePasswordFragment extends ProfileBaseFragment {
    @BindView(R.id.oldPassEdt)
    EditText oldPassEdt;
    @BindView(R.id.newPassEdt)
    EditText newPassEdt;
    /**
     * Bound to the retype field in the layout.
     */
    @BindView(R.id.retypeNewPassEdt)
    EditText confirmEdt;
    @BindView(R.id.oldPassErrorTv)
    TextView oldPassErrorTv;
    @BindView(R.id.confirmPassError)
    TextView confirmPassErrorTv;
    @BindView(R.id.newPassErrorTv)
    TextView newPassErrorTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_profile_password, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        oldPassEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        newPassEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        confirmEdt.setBackground(getResources().getDrawable(R.drawable.gray_line));
        ((ProfileActivity)getActivity()).getSaveTxt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isError()){
                    changePassword();
                }
            }
        });
    }

    /**
     * Returns true and marks fields when the new password is empty or fails
     * NRUtils.isValidPassword, or when the repeat is empty or differs from it. The old-password
     * field is not checked here. Example: if the new password passes the format check and the
     * repeat differs by one character, only the repeat field gets password_mismatch and the result
     * is true.
     */
    private boolean isError(){
        boolean isError = false;
        clearErrors();
        if (!NRUtils.isNotNull(newPassEdt.getText().toString())){
            isError = true;
            setError(newPassEdt, newPassErrorTv, getString(R.string.required_field));
        } else if (!NRUtils.isValidPassword(newPassEdt.getText().toString())){
            isError = true;
            setError(newPassEdt, newPassErrorTv, getString(R.string.incorrect_password_format));
        }
        if (!NRUtils.isNotNull(confirmEdt.getText().toString())){
            isError = true;
            setError(confirmEdt, confirmPassErrorTv, getString(R.string.required_field));
        } else if (!confirmEdt.getText().toString().equals(newPassEdt.getText().toString())){
            isError = true;
            setError(confirmEdt, confirmPassErrorTv, getString(R.string.password_mismatch));
        }
        return isError;
    }

    private void clearErrors(){
        removeError(oldPassEdt, oldPassErrorTv);
        removeError(confirmEdt, confirmPassErrorTv);
        removeError(newPassEdt, newPassErrorTv);
    }

    private void changePassword(){
        // Captured before the request so the stored password is the one that was sent, even if the
        // field is edited while the call runs.
        final String newPassword = newPassEdt.getText().toString();
        // The old password is sent exactly as typed, including when it is empty.
        NRManager.changePassword(user.getEmail(), newPassword, oldPassEdt.getText().toString(), new Callback<NRResponse>() {
            @Override
            public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                if (response.isSuccessful()) {
                    if (isAdded()) {
                        NRUtils.showToast(context, response.body().getMessage());
                    }
                    // The stored password changes only on a successful response, to the one that
                    // was sent.
                    NRAppHelper.getInstance().setUserPassword(newPassword);
                } else if (isAdded()) {
                    // ErrorUtils.parseError turns the error body into an APIError, and its message
                    // is shown.
                    NRUtils.showToast(context, ErrorUtils.parseError(response).getMessage());
                }
            }

            @Override
            public void onFailure(Call<NRResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });
    }
}
