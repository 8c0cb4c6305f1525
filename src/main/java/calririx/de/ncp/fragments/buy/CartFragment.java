/*
 * Shows the shopping cart: on creation it fetches the cart from the server, merges in any products
 * the hosting CartActivity carries, and renders them in a RecyclerView with a euro total. A
 * successful server reply replaces productsList with the reply's data, and setupList rebuilds the
 * adapter from that list. Deleting an item sends the list minus that item back through
 * addProductsToCart rather than editing the local list. One progress dialog, created in init, is
 * shown before server calls and dismissed by their callbacks. The buy button hands a copy of the
 * list to the activity and switches to its second tab.
 */
package calririx.de.ncp.fragments.buy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.adapters.RecyclerAdapter;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CartResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.Product;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends NRBaseFragment {

    public static String TAG = CartFragment.class.getSimpleName();

    @BindView(R.id.totalTv)
    TextView totalTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts empty so onBuyClick and getTotalAmount work before the first reply; a successful
     * response replaces the reference rather than editing it.
     */
    private List<ProductExtension> productsList = new ArrayList<>();
    private RecyclerAdapter adapter;
    /**
     * Cached in init; the callbacks use it for context and for the products, ghc details and
     * prices the activity holds.
     */
    CartActivity cartActivity;
    /**
     * Shared by getCart, addProductsToCart and the delete listener: whoever shows it relies on a
     * server callback to dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        // init runs from onCreateView after ButterKnife.bind, so the bound views exist before the
        // request can return.
        cartActivity = getCartActivity();
        progressDialog = new ProgressDialog(cartActivity);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        getCart();
    }

    /**
     * Retrofit success code 200 - 300
     * failure otherwise
     */
    private void getCart() {
        NRManager.getCart(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    productsList = response.body().getData();

                    // When the activity brought products, they are appended to the server's cart
                    // and the merged list is sent back; the dialog stays up until
                    // addProductsToCart's callback dismisses it, and the screen is drawn only from
                    // that reply.
                    if(cartActivity.getProducts() != null){
                        for (ProductExtension p : cartActivity.getProducts()){
                            productsList.add(p);
                        }
                        addProductsToCart(productsList);

                    }else {
                        setTotalTv();
                        progressDialog.dismiss();
                        productsList = response.body().getData();
                        setupList();
                    }
                } else {
                    progressDialog.dismiss();
                    APIError error = ErrorUtils.parseError(response);

                    // The toast needs the fragment attached; the dialog is dismissed whether or
                    // not it is.
                    if(isAdded()) {
                        NRUtils.showToast(cartActivity.getApplicationContext(), error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if(isAdded()) {
                    NRUtils.showToast(cartActivity.getApplicationContext(), getString(R.string.something_went_wrong));
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Must run before addLapsToList, which reads the ghc set here.
     */
    private void addGhcToList() {
        for (ProductExtension p : productsList){
            p.setGhc(calculateGhc(p.getProductAmount(), cartActivity.getGhcDetails()));
        }
    }

    private void addLapsToList() {
        for (ProductExtension p : productsList){
            // Laps are priced on amount plus ghc, e.g. amount 20 with ghc 2 is passed as 22
            // together with today's price.
            p.setLaps(getLapsForAmount((p.getProductAmount() + p.getGhc()), cartActivity.getTodaysPrice()));
        }
    }

    private void setupList() {
        addGhcToList();
        addLapsToList();

        // A new layout manager and adapter are made on each call because each server reply swaps
        // productsList for a new list object that the old adapter would not see.
        recyclerView.setLayoutManager(new LinearLayoutManager(cartActivity));
        adapter = new RecyclerAdapter(cartActivity, productsList, cartActivity.isStint());
        recyclerView.setAdapter(adapter);

        adapter.setOnDeleteListener(new RecyclerAdapter.ItemDeletedListener() {
            @Override
            public void deleteItemClicked(int position) {
                progressDialog.show();

                // Works on a copy so the shown list keeps the item until the server accepts the
                // removal; on success the reply rebuilds the list, on failure it stays as it was.
                List<ProductExtension> temp = new ArrayList<>(productsList);
                temp.remove(position);
                addProductsToCart(temp);
            }
        });
    }

    /**
     * Retrofit success code 200 - 300
     * failure otherwise
     */
    private void addProductsToCart(List<ProductExtension> products) {
        // Callers pass a complete list rather than a change: getCart passes the merged list and
        // the delete listener the list minus one item.
        NRManager.addProductsToCart(products, new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (response.isSuccessful()) {
                    // The reply, not the list sent, becomes productsList, so the adapter and total
                    // show what the server returned.
                    productsList = response.body().getData();
                    setupList();
                    setTotalTv();
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    // getActivity() is null once the fragment has left its activity.
                    if (isAdded()) {
                        NRUtils.showToast(getActivity().getApplicationContext(), error.getMessage());
                    }
                }

                // Dismissed after both the success and error branches, which also closes the
                // dialog left open by getCart's merge path.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(getActivity().getApplicationContext(), getString(R.string.something_went_wrong));
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Sums product amounts only, without ghc: amounts 10 and 25 give 35, shown as €35 by
     * setTotalTv.
     */
    private int getTotalAmount() {
        int total = 0;
        for (Product p : productsList) {
            total += p.getProductAmount();
        }

        return total;
    }

    private void setTotalTv(){
        totalTv.setText("\u20ac" + getTotalAmount());
    }

    @OnClick(R.id.buyBtn)
    void onBuyClick(View view) {

        // An empty cart only gets a short toast and the tab does not change.
        if (productsList.size() == 0) {
            NRUtils.showToastShort(cartActivity.getApplicationContext(), getString(R.string.empty_shopping));
        } else {
            // The activity gets its own copy, so later edits to this fragment's list object do not
            // reach it.
            cartActivity.setProducts(new ArrayList<>(productsList));
            // Index 1 is the activity's second tab.
            cartActivity.getTabLayout().getTabAt(1).select();
        }
    }

}
