/*
 * Lets the user pick a number of laps or stints on a seek bar and shows, for today's price and for
 * the Mon–Thu and Fri–Sun prices, how many euros must be added to the stored credit to cover them.
 * The credit is read from Realm once in init; the prices and the chosen progress live in
 * BuyProductsActivity, so the slider position is restored when the fragment resumes. Each of the
 * three buttons starts CartActivity with a CREDIT product of its fill-up amount when that is
 * non-zero, plus the ghc details, today's price and the stint flag.
 */
package calririx.de.ncp.fragments.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.pojo.Product;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmHelper;

public class FillUpFragment extends NRBaseFragment {

    public static final String TAG = FillUpFragment.class.getSimpleName();

    @BindView(R.id.seekBar)
    SeekBar seekbar;

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.balanceTv)
    TextView balanceTv;

    @BindView(R.id.fillUpTodayTv)
    TextView fillUpTodayTv;

    @BindView(R.id.fillUpMonThuTv)
    TextView fillUpMonThuTv;

    @BindView(R.id.fillUpFriSunTv)
    TextView fillUpFriSunTv;

    @BindView(R.id.todaysLabel)
    TextView todaysLabel;

    @BindView(R.id.fillUpForTv)
    TextView fillUpForTv;

    BuyProductsActivity buyProductsActivity;
    /**
     * Collects the product sent with the next button press; cleared in onResume so returning from
     * the cart does not resend an earlier fill-up.
     */
    ArrayList<Product> products = new ArrayList<>();
    RealmCredit c;
    /**
     * Sum of primary and secondary credit values that every getFillUp call works from; it is set
     * only in init.
     */
    private int calculatedBalance;
    private boolean isStint = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_up, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }


    private void init() {
        buyProductsActivity = getBuyProductsActivity();
        isStint = buyProductsActivity.isStint();
        RealmHelper.getInstance();
        c = RealmHelper.getCredit();

        calculatedBalance = c.getPrimary().getValue() + c.getSecondary().getValue();

        // Primary currency goes before its value and secondary currency after its value, e.g.
        // currencies A and B with values 12 and 3 give "A12, 3 B".
        balanceTv.setText(c.getPrimary().getCurrency() + c.getPrimary().getValue() + ", " + c.getSecondary().getValue() + " " + c.getSecondary().getCurrency());
        setTodaysLabelBackground();
        setFillUps();

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change stores progress in the activity so onResume can restore it, then
                // recomputes all three fill-ups and the title from the new value.
                setTextPostion(progress, seekBar, label, isStint);
                buyProductsActivity.setFillUpProgress(progress);
                setFillUps();
                setRoundsTitile();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setRoundsTitile() {
        // Exactly one gets the singular text; every other value, 0 included, goes through the
        // plural format with the number.
        if(seekbar.getProgress() == 1){
            if(isStint)
                fillUpForTv.setText(getString(R.string.fill_up_for_one_more_stint));
            else
                fillUpForTv.setText(getString(R.string.fill_up_for_one_more));
        }else {
            if(isStint)
                fillUpForTv.setText(String.format(getString(R.string.fill_up_for_more_stints), ""+seekbar.getProgress()));
            else
                fillUpForTv.setText(String.format(getString(R.string.fill_up_for_more_rounds), ""+seekbar.getProgress()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        products.clear();
        // Restoring is posted to the SeekBar's queue so it runs after pending view work;
        // setTextPostion is called directly because setProgress with an unchanged value does not
        // fire onProgressChanged.
        seekbar.post(new Runnable() {
            @Override
            public void run() {
                seekbar.setProgress(buyProductsActivity.getFillUpProgress());
                setTextPostion(seekbar.getProgress(), seekbar, label, isStint);
            }
        });
    }

    private void setFillUps() {
        fillUpTodayTv.setText("+\u20ac" + getFillUp(buyProductsActivity.getTodaysPrice()));
        fillUpMonThuTv.setText("+\u20ac" + getFillUp(buyProductsActivity.getMonThuPrice()));
        fillUpFriSunTv.setText("+\u20ac" + getFillUp(buyProductsActivity.getFriSunPrice()));
    }

    private void setTodaysLabelBackground() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Friday, Saturday and Sunday get the brown background; Monday to Thursday get green.
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY || day == Calendar.FRIDAY) {
            todaysLabel.setBackground(getResources().getDrawable(R.drawable.rounded_brown_rectangle));
        } else {
            todaysLabel.setBackground(getResources().getDrawable(R.drawable.rounded_green_rectangle));
        }
    }

    @OnClick(R.id.todaysFillUpBtn)
    protected void onTodaysFillUpBtnClick() {
        Intent i = new Intent(buyProductsActivity.getApplicationContext(), CartActivity.class);

        // A zero fill-up means the balance already covers the chosen laps, so no product and no
        // product_list extra are added, but the cart still opens.
        if(getFillUp(buyProductsActivity.getTodaysPrice()) != 0) {
            products.add(new ProductExtension(getFillUp(buyProductsActivity.getTodaysPrice()), "CREDIT"));
            i.putExtra("product_list", products);
        }

        i.putExtra("ghc_details", buyProductsActivity.getGhcDetails());
        i.putExtra("todays_price", buyProductsActivity.getTodaysPrice());
        i.putExtra("is_stint", isStint);
        startActivity(i);
    }

    @OnClick(R.id.monThuFillUpBtn)
    protected void onMonThuFillUpBtnClick() {
        Intent i = new Intent(buyProductsActivity.getApplicationContext(), CartActivity.class);

        if(getFillUp(buyProductsActivity.getMonThuPrice()) != 0) {
            products.add(new ProductExtension(getFillUp(buyProductsActivity.getMonThuPrice()), "CREDIT"));
            i.putExtra("product_list", products);
        }

            i.putExtra("ghc_details", buyProductsActivity.getGhcDetails());
        // Each of the three buttons sends today's price under todays_price, whichever price its
        // product amount was computed from.
        i.putExtra("todays_price", buyProductsActivity.getTodaysPrice());
        i.putExtra("is_stint", isStint);
        startActivity(i);
    }

    @OnClick(R.id.friSunFillUpBtn)
    protected void onFriSunFillUpBtnclick() {
        Intent i = new Intent(buyProductsActivity.getApplicationContext(), CartActivity.class);

        if(getFillUp(buyProductsActivity.getFriSunPrice()) != 0) {
            products.add(new ProductExtension(getFillUp(buyProductsActivity.getFriSunPrice()), "CREDIT"));
            i.putExtra("product_list", products);
        }
        i.putExtra("ghc_details", buyProductsActivity.getGhcDetails());
        i.putExtra("todays_price", buyProductsActivity.getTodaysPrice());
        i.putExtra("is_stint", isStint);
        startActivity(i);
    }

    private int getFillUp(int price) {
        // Only the part of the balance left over after whole laps is credited against the
        // requested laps. Example: balance 25, price 10, 3 laps gives coveredLaps 2, remainder 5,
        // fill-up 30 - 5 = 25; with 0 laps, -5 is clamped to 0. A price of 0 skips the division,
        // so remainder is 25 and the result is clamped to 0.
        int laps = seekbar.getProgress();
        int coveredLaps = price == 0 ? 0 : calculatedBalance / price;
        int remainder = calculatedBalance - (coveredLaps * price);
        int fillUp = laps * price - remainder;
        return fillUp < 0 ? 0 : fillUp;
    }

}
