/*
 * Runs the email-and-password login screen. onCreateView binds the views, and init prepares a
 * non-cancelable progress dialog and the application context that later callbacks use. A login
 * click checks the input before login calls NRManager. A successful reply stores the user-auth
 * header with an expiry, saves the user through RealmHelper, hands the credentials to NRAppHelper
 * and opens NRActivity. An error code decides whether the resend-validation link shows, and that
 * link calls sendValidationEmail. On each resume, a validation_id argument triggers
 * NRManager.validate.
 */
package calririx.de.ncp.fragments.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.activities.RegistrationActivity;
import calririx.de.ncp.constants.NRCodes;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.fragments.forgot_password.ForgotPasswordFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.LoginResponse;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRAppHelper;
import calririx.de.ncp.util.NRUtils;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends NRBaseFragment {

    public static final String TAG = LoginFragment.class.getSimpleName();
    @BindView(R.id.emailEdt)
    EditText emailEdt;


    @BindView(R.id.passwordEdt)
    EditText passEdt;

    @BindView(R.id.resendValidationTv)
    TextView resendValidationTv;

    /**
     * Set once in init from the activity's application context; the callbacks use it for toasts
     * and the dashboard intent.
     */
    private Context context;


    /**
     * Created once in init and shown by login. Each login callback dismisses it before doing
     * anything else.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);


        init(view);

        return view;
    }

    @OnClick(R.id.loginbtn)
    public void onLoginClick(View view) {


        // When the email format check or NRUtils.isNotNull on the password fails, nothing happens:
        // no request is sent, no message appears and no dialog is shown.
        if (NRUtils.isValidEmailFormat(emailEdt.getText().toString()) && NRUtils.isNotNull(passEdt.getText().toString())) {
            login(emailEdt.getText().toString(), passEdt.getText().toString());
        }

    }

    private void login(final String email, final String passowrd) {

        // init must already have run, since the dialog is created there.
        progressDialog.show();

        NRManager.login(email, passowrd, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                progressDialog.dismiss();

                if (response.isSuccessful()) {

                    // The token comes from the user-auth response header, not the body. It is
                    // stored even when the body code checked below is not S_AUTH_1.
                    Headers headers = response.headers();

                    NRAppHelper.getInstance().setUserAuth(headers.get("user-auth"));
                    // session is treated as valid for 11 hours
                    NRAppHelper.getInstance().setAuthExpireTime(System.currentTimeMillis() + 39600000L);


                    Log.d(TAG, "Login response code: " + response.code());

                    // Only S_AUTH_1 saves the user and opens the dashboard. Any other code in a
                    // successful response leaves the user on this screen with the dialog closed.
                    if (response.body().getCode().equals(NRCodes.S_AUTH_1.getCode())) {
                        User u = response.body().getData().getUserDetails();

                        RealmHelper.getInstance();
                        RealmHelper.createOrUpdateUser(u);

                        // These are the values captured when login was called, not the fields'
                        // current text.
                        NRAppHelper.getInstance().setUserPassword(passowrd);
                        NRAppHelper.getInstance().setUserEmail(email);


                        // A reply after the fragment has left its activity opens nothing.
                        if (isAdded()) {
                            navigateToDashboard();
                        }
                    }


                } else {
                    APIError error = ErrorUtils.parseError(response);

                    NRUtils.showToast(context, error.getMessage());

                    // Only F_AUTH_1_5 shows the resend-validation link. Any other error code hides
                    // it, so a link left from an earlier attempt goes away.
                    if (error.getCode().equals(NRCodes.F_AUTH_1_5.getCode())) {

                        resendValidationTv.setVisibility(View.VISIBLE);

                    } else {
                        resendValidationTv.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressDialog.dismiss();
                // getString needs an attached fragment, so after detach the toast is skipped; the
                // dialog has already been dismissed either way.
                if (isAdded()) {
                    NRUtils.showToastShort(context, getString(R.string.something_went_wrong));
                }
            }
        });

    }

    private void init(View view) {


        // Read here, while the fragment is attached during onCreateView, so callbacks can run
        // later without calling getActivity().
        context = getActivity().getApplicationContext();
        // The dialog takes the activity rather than the application context, because a dialog
        // needs an activity window to show in.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);


        removeError(emailEdt, null);
        removeError(passEdt, null);

    }

    public void navigateToDashboard() {
        // Finishing the host activity after starting NRActivity removes the login screen from the
        // back stack, so Back does not return to it.
        Intent intent = new Intent(context, NRActivity.class);

        startActivity(intent);

        getActivity().finish();
    }

    public void navigateToRegistration() {
        Intent intent = new Intent(context, RegistrationActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.sppanedTvSignup)
    public void onSignupClick() {
        navigateToRegistration();
    }


    @OnClick(R.id.resendValidationTv)
    public void onResendBtnClick() {
        // The link is hidden while the request runs, so it can't be tapped twice. Each callback
        // then sets its final visibility: hidden on success, shown again on an error reply or a
        // network failure.
        resendValidationTv.setVisibility(View.GONE);
        resendValidation();
    }

    private void resendValidation() {

        // The address is read from the field at tap time, not taken from the last login attempt.
        NRManager.sendValidationEmail(emailEdt.getText().toString(), new Callback<NRResponse>() {
            @Override
            public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {

                if (response.isSuccessful()) {
                    NRUtils.showToast(context, response.body().getMessage());
                    resendValidationTv.setVisibility(View.GONE);

                } else {
                    APIError error = ErrorUtils.parseError(response);

                    NRUtils.showToast(context, error.getMessage());
                    resendValidationTv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<NRResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
                // After a network failure the link returns so the user can retry.
                resendValidationTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.forgotPasswordTv)
    public void onForgotPasswordClick() {
        showNewFramgnet(new ForgotPasswordFragment(), R.id.fragment_container);
    }

    @Override
    public void onResume() {
        super.onResume();


        // If arguments carry a validation_id, the account is validated on every resume. Only a
        // failure is shown.
        String validation_id = "";

        // Without arguments both ids stay empty, and the check below sends no request.
        if (getArguments() != null)
            validation_id = getArguments().getString("validation_id");

        String user_id = "";

        if (getArguments() != null)
            user_id = getArguments().getString("user_id");


        if (!validation_id.isEmpty()) {
            NRManager.validate(user_id, validation_id, new Callback<NRResponse>() {
                @Override
                public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                    if (!response.isSuccessful()) {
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
}
