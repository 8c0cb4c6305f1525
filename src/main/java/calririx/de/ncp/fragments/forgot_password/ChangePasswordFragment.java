/*
 * Lets a user who is resetting a forgotten password choose a new one. onCreateView inflates the
 * layout, binds the views and sets up the toolbar, and onResume reads the email and identification
 * id from the arguments. The restore button first validates both password fields locally. Only
 * when they pass does it send email, identification id and new password to the server. A
 * successful reply shows a toast and switches to the login fragment; a server error or network
 * failure shows a toast.
 */
package calririx.de.ncp.fragments.forgot_password;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.fragments.login.LoginFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends NRBaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.regToolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.newPassEdt)
    EditText newPassEdt;
    @BindView(R.id.retypeNewPassEdt)
    EditText confirmEdt;
    @BindView(R.id.confirmPassError)
    TextView confirmPassErrorTv;
    @BindView(R.id.newPassErrorTv)
    TextView newPassErrorTv;

    /**
     * Both are refilled from the arguments on every resume: they become empty strings when there
     * are no arguments, and null when a key is missing from the Bundle.
     */
    String identificationID;
    String email;
    /**
     * Application context taken in init; the network callbacks use it for their toasts.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        // Binding must come before init, which uses the bound toolbar and title.
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        // The casts below require the host activity to be a LoginActivity.
        context = getActivity().getApplicationContext();
        ((LoginActivity) getActivity()).setSupportActionBar(toolbar);
        ((LoginActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.change_password));
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the system back button.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read here rather than in onCreateView, so the values are refreshed each time the
        // fragment resumes.
        identificationID = getArguments() != null ? getArguments().getString("identification_id") : "";
        email = getArguments() != null ? getArguments().getString("email") : "";
    }
    @OnClick(R.id.restoreBtn)
    public void onRestoreBtnClick() {
        // Nothing is sent while any field has an error.
        if(!isError()){
            NRManager.forgotChangePassword(email, identificationID, newPassEdt.getText().toString(), new Callback<NRResponse>() {
                @Override
                public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                    if (response.isSuccessful()) {
                        // getString needs an attached fragment, so the toast is shown only while
                        // attached; the switch to the login fragment runs either way.
                        if (isAdded()) {
                            NRUtils.showToast(context, getString(R.string.you_are_succ_change_pass));
                        }
                        showNewFramgnet(new LoginFragment(), R.id.fragment_container);
                    } else {
                        // Turns the error response body into an APIError, whose message becomes
                        // the toast.
                        APIError error = ErrorUtils.parseError(response);
                        if (isAdded()) {
                            NRUtils.showToast(context, error.getMessage());
                        }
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
    /**
     * Checks both fields every time instead of stopping at the first error, so all problems show
     * together, and returns true if any check fails. For example, an empty new password with a
     * filled confirmation gives required_field on the first field and password_mismatch on the
     * second.
     */
    private boolean isError() {
        boolean isError = false;
        // Errors from an earlier attempt are removed first, so only current problems stay visible.
        clearErrors();
        // Emptiness is tested before format, so an empty field gets the required message and not
        // the format one.
        if (!(NRUtils.isNotNull(newPassEdt.getText().toString()))) {
            setError(newPassEdt, newPassErrorTv, getString(R.string.required_field));
            isError = true;
        } else if (!NRUtils.isValidPassword(newPassEdt.getText().toString())) {
            setError(newPassEdt, newPassErrorTv, getString(R.string.incorrect_password_format));
            isError = true;
        }
        if (!(NRUtils.isNotNull(confirmEdt.getText().toString()))) {
            setError(confirmEdt, confirmPassErrorTv, getString(R.string.required_field));
            isError = true;
        } else if (!(confirmEdt.getText().toString().equals(newPassEdt.getText().toString()))) {
            setError(confirmEdt, confirmPassErrorTv, getString(R.string.password_mismatch));
            isError = true;
        }
        return isError;
    }

    private void clearErrors() {
        removeError(confirmEdt, confirmPassErrorTv);
        removeError(newPassEdt, newPassErrorTv);
    }
}
