/*
 * Shows the outcome of a payment read from the hosting CartActivity: green success text or red
 * error text in three labels. On success it also sends an empty product list through
 * NRManager.addProductsToCart and ignores the result. The one link opens NRActivity and closes the
 * cart activity.
 */
package calririx.de.ncp.fragments.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CartResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmationFragment extends NRBaseFragment {

    @BindView(R.id.resultTv)
    TextView resultTv;

    @BindView(R.id.titleTv)
    TextView titileTv;

    @BindView(R.id.descriptionTv)
    TextView descriptionTv;

    @BindView(R.id.goBackTodashTv)
    TextView goBackToDashTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation, container, false);

        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // init runs after ButterKnife.bind in onCreateView, so all four views are set when it
        // writes to them.
        if(getCartActivity().isSuccessPayment()) {
            resultTv.setText(getString(R.string.succ));
            resultTv.setTextColor(getResources().getColor(R.color.green));
            titileTv.setText(R.string.congratulation);
            descriptionTv.setText(R.string.your_credit_is_added);

            // Fire-and-forget: both callbacks are empty, so the outcome of this call never changes
            // what the screen shows.
            NRManager.addProductsToCart(new ArrayList<>(), new Callback<CartResponse>() {
                @Override
                public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                }

                @Override
                public void onFailure(Call<CartResponse> call, Throwable t) {
                }
            });

        }else {
            resultTv.setText(getString(R.string.err));
            resultTv.setTextColor(getResources().getColor(R.color.red));
            titileTv.setText(R.string.something_went_wrong);
            descriptionTv.setText(R.string.please_try_again);
        }
    }

    @OnClick(R.id.goBackTodashTv)
    public void onGoDashClick() {
        Intent intent = new Intent(getContext(), NRActivity.class);
        startActivity(intent);
        // Finishing the cart activity after starting NRActivity keeps it from remaining beneath
        // the dashboard in the back stack.
        getCartActivity().finish();
    }
}
