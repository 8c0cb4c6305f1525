/*
 * Hosts ProfileFragment beneath a toolbar whose up arrow, like the system back key, leads to the
 * dashboard. onCreate inflates the layout and binds the views, then configures the toolbar and
 * shows the fragment. The binding must run before init because init uses profileToolbar. Back
 * navigation starts NRActivity and finishes this activity instead of returning to whatever screen
 * was below it.
 */
package calririx.de.ncp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.profile.ProfileFragment;

public class ProfileActivity extends NRBaseActivity {

    public static final String TAG = ProfileActivity.class.getSimpleName();

    @BindView(R.id.profileToolbar)
    Toolbar profileToolbar;
    @BindView(R.id.saveTxt)
    TextView saveTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must run before init, which dereferences profileToolbar.
        ButterKnife.bind(this);
        init();

        ProfileFragment fragment = new ProfileFragment();
        showNewFragment(fragment, R.id.profile_fragment_container);
    }

    private void init() {
        setSupportActionBar(profileToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Zero insets remove the toolbar's default start padding so its content sits flush with
        // the edge.
        profileToolbar.setContentInsetsAbsolute(0, 0);
        profileToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public TextView getSaveTxt() {
        return saveTxt;
    }

    public void setSaveTxt(TextView saveTxt) {
        this.saveTxt = saveTxt;
    }

    /**
     * Starts the dashboard and then finishes, so the profile screen does not stay on the back
     * stack.
     */
    public void navigateToDashboard() {
        Intent intent = new Intent(this.getApplicationContext(), NRActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back is redirected to navigateToDashboard, so the up arrow and the system back key behave
     * the same way.
     */
    @Override
    public void onBackPressed() {
        navigateToDashboard();
    }
}
