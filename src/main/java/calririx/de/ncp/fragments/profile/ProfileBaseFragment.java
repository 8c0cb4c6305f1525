/*
 * Shared base for the profile editing fragments. In onCreate it loads the stored Realm user and
 * the application context, which subclasses read when they build their views. updateUser sends a
 * User to the server through NRManager and reports the outcome to a single
 * UserDataChangedListener, which each subclass registers in its own setup. A network failure is
 * handled here with a toast and never reaches the listener.
 */
package calririx.de.ncp.fragments.profile;

import android.content.Context;
import android.os.Bundle;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.realm.RealmUser;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ProfileBaseFragment extends NRBaseFragment {

    protected Context context;
    /**
     * Realm record that subclasses read from and update after a successful save. It is loaded once
     * each time the fragment is created.
     */
    protected RealmUser user;
    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    private UserDataChangedListener userDataChangedListener;

    public void setUserDataChangedListener(UserDataChangedListener eventListener) {
        this.userDataChangedListener = eventListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs in onCreate, which precedes onCreateView, so user and context are ready when subclasses
     * bind their views. The application context outlives the activity, so it can still be used for
     * toasts later.
     */
    private void init() {
        RealmHelper.getInstance();
        user = RealmHelper.getUser();
        context = getActivity().getApplicationContext();
    }

    protected void updateUser(final User u) {
        NRManager.updateUser(u, new Callback<NRResponse>() {
            @Override
            public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                // Both server outcomes are passed on only when a listener is set; without one, the
                // answer is dropped.
                if (response.isSuccessful()) {
                    if (userDataChangedListener != null) {
                        userDataChangedListener.updateUserSuccess();
                    }
                } else {
                    // The error response is turned into an APIError before the listener sees it.
                    APIError error = ErrorUtils.parseError(response);
                    if (userDataChangedListener != null) {
                        userDataChangedListener.updateUserFailed(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<NRResponse> call, Throwable t) {
                // getString needs an attached fragment, so the toast is skipped once the fragment
                // has been removed.
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });
    }

    public interface UserDataChangedListener {
        void updateUserSuccess();

        void updateUserFailed(APIError error);
    }

}
