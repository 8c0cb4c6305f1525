/*
 * Base activity with helpers that swap a fragment into a container view, with or without
 * arguments.
 */
package calririx.de.ncp.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class NRBaseActivity extends AppCompatActivity {

    public void showNewFragment(Fragment fragment, int container) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment, null).commit();
    }

    public void showNewFragment(Fragment fragment, int container, Bundle bundle) {
        fragment.setArguments(bundle);
        showNewFragment(fragment, container);
    }

    public void showNewFragmentAddToBackStack(Fragment fragment, int container) {
        // Unlike the plain variant, this replace goes on the back stack, so pressing Back restores
        // the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(container, fragment, null).addToBackStack(null).commit();
    }
}
