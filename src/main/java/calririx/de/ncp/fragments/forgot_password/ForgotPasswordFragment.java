/*
 * Asks for the account email and requests a password reset from the server. onCreateView inflates
 * the layout, binds the views and sets up the toolbar with an up arrow that acts as back. The
 * restore button sends the request only when the email passes the format check. The server's
 * answer comes back in a Retrofit callback and is shown as a dialog or a toast.
 */
package calririx.de.ncp.fragments.forgot_password;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends NRBaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.regToolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.restoreBtn)
    Button restoreBtn;
    @BindView(R.id.emailEdt)
    EditText emailEdt;
    /**
     * Application context set in init and used for the toasts in the callbacks.
     */
    Context context;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Binding must come before init, which reads the bound toolbar and title.
        ButterKnife.bind(this,view);
        init();
        return view;
    }
    private void init(){
        // The casts below require the host activity to be a LoginActivity.
        context = getActivity().getApplicationContext();
        ((LoginActivity) getActivity()).setSupportActionBar(toolbar);
        ((LoginActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.forgot_password_caps));
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick(R.id.restoreBtn)
    public void onRestoreBtnClick(){
        // An email that fails the format check is dropped with no message shown.
        if(NRUtils.isValidEmailFormat(emailEdt.getText().toString())){
            forgotPassword();
        }
    }

    private void forgotPassword() {
        // onResponse receives any server reply, including error statuses, which isSuccessful
        // separates; onFailure covers a request that got no usable reply.
        NRManager.forgotPassword(emailEdt.getText().toString(), new Callback<NRResponse>() {
            @Override
            public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                // Success opens the confirmation dialog. A server error shows the parsed message.
                // Both only while the fragment is attached.
                if(response.isSuccessful()) {
                    if(isAdded()) {
                        showDialog();
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    if(isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NRResponse> call, Throwable t) {
                // getString also needs an attached fragment, so the check comes first.
                if(isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Built on the activity rather than the application context because a dialog needs a window;
     * it is only reached while the fragment is attached.
     */
    private void showDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent, because the dialog provides the container when setView is
        // applied.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.red_dialog,null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button okBtn = dialogView.findViewById(R.id.okBtn);
        // The OK button only dismisses the dialog; no navigation follows a successful reset
        // request.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
