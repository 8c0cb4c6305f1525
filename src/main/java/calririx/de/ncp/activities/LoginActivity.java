/*
 * Picks the login screen's first fragment from the launching intent's data. A link containing
 * users opens login with validation and user ids, and one containing change-password opens the
 * password form with an email and an identification id. With no data, the first login page opens.
 * Every onStart logs the session out.
 */
package calririx.de.ncp.activities;

import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.forgot_password.ChangePasswordFragment;
import calririx.de.ncp.fragments.login.LoginFirstFragment;
import calririx.de.ncp.fragments.login.LoginFragment;
import calririx.de.ncp.network.managers.NRManager;

public class LoginActivity extends NRBaseActivity {

    private static String TAG = LoginActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Uri data = getIntent().getData();
        if (null != data) {
            // The same default Realm configuration the application sets, applied again on this
            // link-handling path.
            RealmConfiguration config = new RealmConfiguration.Builder(LoginActivity.this)
                    .name("nrdb.realm")
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(1)
                    .build();
            Realm.setDefaultConfiguration(config);
            String[] segments = data.toString().split("/");
            if (data.toString().contains("users")) {
                // For a path ending in users/42/abc, the last segment abc is the validation id and
                // 42 is the user id.
                String validationId = segments[segments.length - 1];
                String userId = segments[segments.length - 2];
                Bundle b = new Bundle();
                b.putString("validation_id", validationId);
                b.putString("user_id", userId);
                showNewFragment(new LoginFragment(), R.id.fragment_container, b);
            } else if (data.toString().contains("change-password")) {
                // For a last segment id=123&email=a, the email is the text after the last '=' (a),
                // and the identification id lies between the first '=' and the first '&' (123).
                String totalData = segments[segments.length - 1];
                String[] subSegments = totalData.split("=");
                String emailId = subSegments[subSegments.length - 1];
                int startIndex = totalData.indexOf("=");
                int endIndex = totalData.indexOf("&");
                String identificationId = totalData.substring(startIndex + 1, endIndex);
                Bundle b = new Bundle();
                b.putString("email", emailId);
                b.putString("identification_id", identificationId);
                showNewFragment(new ChangePasswordFragment(), R.id.fragment_container, b);
            }
        } else {
            showNewFragment(new LoginFirstFragment(), R.id.fragment_container);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so any stored session is
        // cleared each time this screen starts.
        NRManager.logout();
    }

}
