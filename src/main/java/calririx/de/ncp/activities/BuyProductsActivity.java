/*
 * Shows a tabbed purchase screen whose tabs are built only after common data arrives from the
 * server. init reads the location index and stint flag from the intent, blocks the UI with a
 * progress dialog that cannot be cancelled, and requests the common data. On success it stores the
 * prices and details, and setupViewPager then picks the tabs from the stored credit balance. The
 * prices, details and progress values live in fields and are exposed through accessors for other
 * code to read and change.
 */
package calririx.de.ncp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.ViewPagerAdapter;
import calririx.de.ncp.components.ScrollableViewPager;
import calririx.de.ncp.fragments.buy.AmountCalculatorFragment;
import calririx.de.ncp.fragments.buy.FillUpFragment;
import calririx.de.ncp.fragments.buy.LapCalculatorFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CommonDataResponse;
import calririx.de.ncp.pojo.GhcDetails;
import calririx.de.ncp.pojo.Product;
import calririx.de.ncp.pojo.VoucherDetails;
import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyProductsActivity extends NRBaseActivity {

    @BindView(R.id.viewpager)
    ScrollableViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Product product;
    /**
     * Progress values start at 0, except fillUpProgress, which starts at 1.
     */
    private int amountProgress;
    private int lapProgress;
    private int fillUpProgress = 1;
    /**
     * The three prices come from the first round of the selected location and stay 0 until the
     * common-data request succeeds.
     */
    private int todaysPrice;
    private int monThuPrice;
    private int friSunPrice;
    private ArrayList<GhcDetails> ghcDetails;
    private List<VoucherDetails> creditDetails;
    private ProgressDialog progressDialog;
    private boolean isStint;
    /**
     * Index into the response's location list; -1 sends the response handler to the error branch
     * instead of reading prices.
     */
    private int locationIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_products);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after todaysPrice is set, because the tab count depends on it. The fill-up tab is
     * added only when primary plus secondary credit is below today's price: credit 300 + 200 = 500
     * against a price of 600 gives three tabs, and against a price of 500 gives two.
     */
    private void setupViewPager(ViewPager viewPager) {
        RealmHelper.getInstance();
        RealmCredit c = RealmHelper.getCredit();
        int balance = c.getPrimary().getValue() + c.getSecondary().getValue();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LapCalculatorFragment(), getString(R.string.lap_calculator));
        adapter.addFragment(new AmountCalculatorFragment(), getString(R.string.amount_calculator));
        if (balance < todaysPrice) {
            adapter.addFragment(new FillUpFragment(), getString(R.string.fill_up));
        }
        viewPager.setAdapter(adapter);
    }

    private void init() {
        // With the extras missing, the defaults are location 0 and not a stint.
        locationIndex = getIntent().getIntExtra("location_index", 0);
        isStint = getIntent().getBooleanExtra("is_stint", false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        // Because the dialog cannot be cancelled, the screen stays blocked until one of the
        // request callbacks dismisses it.
        progressDialog.show();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        NRManager.getCommonData(new Callback<CommonDataResponse>() {
            @Override
            public void onResponse(Call<CommonDataResponse> call, Response<CommonDataResponse> response) {
                // A successful HTTP response still takes the error branch when locationIndex is
                // -1.
                if (response.isSuccessful() && locationIndex != -1) {
                    todaysPrice = response.body().getData().getLocationDetails().get(locationIndex).getRounds().get(0).getCalculatedPrices().getCurrentDayPrice();
                    monThuPrice = response.body().getData().getLocationDetails().get(locationIndex).getRounds().get(0).getCalculatedPrices().getWeekDayPrice();
                    friSunPrice = response.body().getData().getLocationDetails().get(locationIndex).getRounds().get(0).getCalculatedPrices().getWeekEndPrice();
                    ghcDetails = response.body().getData().getGhcDetails();
                    creditDetails = response.body().getData().getCreditDetails();
                    // The adapter and tabs are attached only here, so after any failure the pager
                    // has no adapter and no tabs are shown.
                    setupViewPager(viewPager);
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    NRUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong));
                }
                // Dismissed on both branches, so the blocking dialog never outlives a response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonDataResponse> call, Throwable t) {
                progressDialog.dismiss();
                NRUtils.showToast(getApplicationContext(), getString(R.string.something_went_wrong));
            }
        });
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getAmountProgress() {
        return amountProgress;
    }

    public void setAmountProgress(int amountProgress) {
        this.amountProgress = amountProgress;
    }

    public int getLapProgress() {
        return lapProgress;
    }

    public void setLapProgress(int lapProgress) {
        this.lapProgress = lapProgress;
    }

    public int getFillUpProgress() {
        return fillUpProgress;
    }

    public void setFillUpProgress(int fillUpProgress) {
        this.fillUpProgress = fillUpProgress;
    }

    public int getTodaysPrice() {
        return todaysPrice;
    }

    public void setTodaysPrice(int todaysPrice) {
        this.todaysPrice = todaysPrice;
    }

    public int getMonThuPrice() {
        return monThuPrice;
    }

    public void setMonThuPrice(int monThuPrice) {
        this.monThuPrice = monThuPrice;
    }

    public int getFriSunPrice() {
        return friSunPrice;
    }

    public void setFriSunPrice(int friSunPrice) {
        this.friSunPrice = friSunPrice;
    }

    public ArrayList<GhcDetails> getGhcDetails() {
        return ghcDetails;
    }

    public void setGhcDetails(ArrayList<GhcDetails> ghcDetails) {
        this.ghcDetails = ghcDetails;
    }

    public List<VoucherDetails> getCreditDetails() {
        return creditDetails;
    }

    public void setCreditDetails(List<VoucherDetails> creditDetails) {
        this.creditDetails = creditDetails;
    }

    public boolean isStint() {
        return isStint;
    }

    public void setStint(boolean stint) {
        isStint = stint;
    }
}
