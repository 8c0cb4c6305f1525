package calririx.de.ncp.fragments.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.RegistrationActivity;
import calririx.de.ncp.fragments.NRBaseFragment;

public class LoginFirstFragment extends NRBaseFragment {

    public static final String TAG = LoginFirstFragment.class.getSimpleName();

    @BindView(R.id.copyRightTv)
    TextView copyRightTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_first_login, container, false);
        ButterKnife.bind(this, view);

        // The year is read when the view is created, so a screen left open across a year change
        // keeps the old year until it is recreated.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        copyRightTv.setText(String.format(getString(R.string.copyright_nurburgring), "" + currentYear));

        return view;
    }

    @OnClick(R.id.loginBtn)
    public void onLoginBtnClick(View view) {
        showNewFramgnet(new LoginFragment(), R.id.fragment_container);
    }

    @OnClick(R.id.createAccBtn)
    public void onCreateAccBtnClick() {
        navigateToRegistration();
    }

    public void navigateToRegistration() {
        // getActivity() must be non-null here, so this runs only while the fragment is attached;
        // the intent is built from the application context.
        Intent intent = new Intent(getActivity().getApplicationContext(), RegistrationActivity.class);
        startActivity(intent);
    }

}
