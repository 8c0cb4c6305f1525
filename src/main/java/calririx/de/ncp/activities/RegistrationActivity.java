/*
 * Shows RegisterPersonalInfoFragment as the first registration screen, under a toolbar whose up
 * arrow calls onBackPressed. Views are bound before init because init configures regToolbar. The
 * fragment is shown only after the toolbar is set up, and back handling is left to the base
 * activity.
 */
package calririx.de.ncp.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.registration.RegisterPersonalInfoFragment;

public class RegistrationActivity extends NRBaseActivity {

    public static final String TAG = RegistrationActivity.class.getSimpleName();
    @BindView(R.id.regToolbar)
    Toolbar regToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        init();


        RegisterPersonalInfoFragment fragment = new RegisterPersonalInfoFragment();
        showNewFragment(fragment, R.id.reg_fragment_container);
    }

    private void init() {
        setSupportActionBar(regToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clears the toolbar's default content insets so its content starts at the edge.
        regToolbar.setContentInsetsAbsolute(0, 0);
        regToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
