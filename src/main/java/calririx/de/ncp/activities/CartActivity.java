/*
 * Runs a three-step checkout of cart, payment and confirmation as tabs that each swap a fragment
 * into one container. init wires the toolbar and tabs, then takes the product list, details,
 * today's price and stint flag from the intent extras. When there are no extras, it instead
 * fetches today's price and the details from the server for the first location. Tapping the tabs
 * is disabled, so steps change only when code selects a tab, which is why the tab layout is
 * exposed. The payment result and other shared values live in fields with accessors.
 */
package calririx.de.ncp.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.buy.CartFragment;
import calririx.de.ncp.fragments.buy.ConfirmationFragment;
import calririx.de.ncp.fragments.buy.NewPaymentFragment;
import calririx.de.ncp.fragments.buy.PaymentFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CommonDataResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.GhcDetails;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends NRBaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ArrayList<ProductExtension> products;
    private List<GhcDetails> ghcDetails;
    private int todaysPrice;
    private boolean isSuccessPayment;
    private boolean isStint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The order of these calls fixes positions 0, 1 and 2, which both listener callbacks
        // switch on.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.cart)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.payment)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.confirmation)));
        // Each selection replaces the container's content with a new fragment instance, so no
        // fragment state carries over between steps.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showNewFragment(new CartFragment(), R.id.cartContainer);
                } else if (tab.getPosition() == 1) {
                    showNewFragment(new NewPaymentFragment(), R.id.cartContainer);
                } else if (tab.getPosition() == 2) {
                    showNewFragment(new ConfirmationFragment(), R.id.cartContainer);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting runs the same switch, except that position 1 shows PaymentFragment
            // instead of NewPaymentFragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showNewFragment(new CartFragment(), R.id.cartContainer);
                } else if (tab.getPosition() == 1) {
                    showNewFragment(new PaymentFragment(), R.id.cartContainer);
                } else if (tab.getPosition() == 2) {
                    showNewFragment(new ConfirmationFragment(), R.id.cartContainer);
                }
            }
        });
        // The first tab is selected only after the listener is registered and the data exists, so
        // the cart fragment appears through one of the callbacks. If the fetch fails, no fragment
        // is shown.
        if (getIntent().getExtras() != null) {
            products = (ArrayList<ProductExtension>) getIntent().getExtras().getSerializable("product_list");
            ghcDetails = (ArrayList<GhcDetails>) getIntent().getExtras().getSerializable("ghc_details");
            // getInt yields 0 when the price extra is absent.
            todaysPrice = getIntent().getExtras().getInt("todays_price");
            isStint = getIntent().getBooleanExtra("is_stint", false);
            tabLayout.getTabAt(0).select();
        } else {
            // On this path products stays null; only today's price and the details are loaded.
            products = null;
            NRManager.getCommonData(new Callback<CommonDataResponse>() {
                @Override
                public void onResponse(Call<CommonDataResponse> call, Response<CommonDataResponse> response) {
                    if (response.isSuccessful()) {
                        // Takes location 0 and its first round, whereas the purchase screen takes
                        // its location index from the intent.
                        todaysPrice = response.body().getData().getLocationDetails().get(0).getRounds().get(0).getCalculatedPrices().getCurrentDayPrice();
                        ghcDetails = response.body().getData().getGhcDetails();
                        tabLayout.getTabAt(0).select();
                    } else {
                        // The server's error body is parsed so that its own message is shown
                        // instead of a generic text.
                        APIError error = ErrorUtils.parseError(response);
                        NRUtils.showToast(getApplicationContext(), error.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CommonDataResponse> call, Throwable t) {
                    NRUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong));
                }
            });
        }

        /*DISABLE TABS*/
        LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
        // The tab layout's first child is the strip holding one view per tab. Each touch listener
        // returns true and so consumes every touch, which means tapping cannot switch steps; only
        // code that selects a tab can.
        for(int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    public ArrayList<ProductExtension> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductExtension> products) {
        this.products = products;
    }

    public List<GhcDetails> getGhcDetails() {
        return ghcDetails;
    }

    public void setGhcDetails(List<GhcDetails> ghcDetails) {
        this.ghcDetails = ghcDetails;
    }

    public int getTodaysPrice() {
        return todaysPrice;
    }

    public void setTodaysPrice(int todaysPrice) {
        this.todaysPrice = todaysPrice;
    }

    /**
     * Exposed so other code can advance the checkout by selecting a tab, since touches on the tabs
     * are consumed.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Set by other code after payment; this class only stores the flag.
     */
    public boolean isSuccessPayment() {
        return isSuccessPayment;
    }

    public void setSuccessPayment(boolean successPayment) {
        isSuccessPayment = successPayment;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public boolean isStint() {
        return isStint;
    }

    public void setStint(boolean stint) {
        isStint = stint;
    }

}
