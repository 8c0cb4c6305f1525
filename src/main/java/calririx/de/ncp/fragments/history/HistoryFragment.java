package calririx.de.ncp.fragments.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.HistoryAdapter;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.HistoryResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.History;
import calririx.de.ncp.util.ErrorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the order history list, which is fetched again from the server each time the fragment
 * resumes.
 */
public class HistoryFragment extends NRBaseFragment {

    public static String TAG = HistoryFragment.class.getSimpleName();

    @BindView(R.id.historyLv)
    ListView historyLv;

    List<History> list = new ArrayList<>();
    private HistoryAdapter adapter;
    private ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {


        getNRActivity().getMainToolbarTitle().setText(getString(R.string.order_history));
        getNRActivity().getCalendarIv().setVisibility(View.GONE);
        getNRActivity().getQrCodeIv().setVisibility(View.GONE);

    }

    /**
     * Shows a non-cancelable dialog, then requests history. Both callbacks dismiss it on every
     * path, so the screen is not left blocked after a response or a failure. One dialog serves
     * every resume, so a load still pending from an earlier one closes it too.
     */
    private void fillList() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getNRActivity());
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        NRManager.getHistory(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {

                if (response.isSuccessful()) {


                    // The fetched list replaces the field, so entries from an earlier load are
                    // dropped, not merged.
                    list = response.body().getData();

                    // Reverses the server's order in place, so the last entry received is shown at
                    // the top.
                    Collections.reverse(list);

                    // A new adapter is built on every load instead of updating the previous one.
                    // The list's context: getNRActivity() is null once the user has left.
                    adapter = new HistoryAdapter(historyLv.getContext().getApplicationContext(), list);
                    historyLv.setAdapter(adapter);

                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Log.d(TAG, error.getCode() + " " + error.getDescription());
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the list is always
        // refetched.
        fillList();
    }
}
