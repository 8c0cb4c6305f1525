/*
 * Lets the user pick how many laps, or stints when the host activity says so, to buy. It shows
 * their price, the bonus count and the stored credit balance, then sends the choice to the cart.
 * The chosen count lives in the host BuyProductsActivity rather than here. The seek bar listener
 * is the only place that writes it, so the plus and minus buttons move the seek bar and let that
 * listener store the value and refresh the totals. onResume pushes the stored count back onto the
 * seek bar, and the add-to-cart button reads it when starting CartActivity.
 */
package calririx.de.ncp.fragments.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.pojo.Product;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmHelper;

public class LapCalculatorFragment extends NRBaseFragment {

    @BindView(R.id.seekBar)
    SeekBar seekbar;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.plusIv)
    ImageView plusIv;
    @BindView(R.id.minusIv)
    ImageView minusIv;
    @BindView(R.id.counterTv)
    TextView counterTv;
    @BindView(R.id.counterTotalTv)
    TextView counterTotalTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.todaysLapPriceTv)
    TextView todaysLapPriceTv;
    @BindView(R.id.todaysDateTv)
    TextView todaysDateTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;

    /**
     * Cart entries handed to CartActivity; emptied on each resume so that returning from the cart
     * does not resend earlier entries alongside a new one.
     */
    ArrayList<Product> products = new ArrayList<>();
    BuyProductsActivity buyProductsActivity;
    /**
     * Read once from the host activity in init; it picks the stint or lap wording for the price
     * line, the bonus text and the label placement, and is passed on to the cart.
     */
    private boolean isStint = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lap_calculator, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    private void init() {

        buyProductsActivity = getBuyProductsActivity();
        isStint = buyProductsActivity.isStint();

        counterTv.setText(buyProductsActivity.getLapProgress()+"");
        setTotalPriceAndBonusLaps();
        if (isStint){
            todaysLapPriceTv.setText("€"+buyProductsActivity.getTodaysPrice()+getString(R.string.dash_stint));
        } else{
            todaysLapPriceTv.setText("€"+buyProductsActivity.getTodaysPrice()+getString(R.string.dash_lap));
        }
        // Formats today as abbreviated weekday, day of month, abbreviated month and four-digit
        // year in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE d MMM yyyy");
        todaysDateTv.setText(simpleDateFormat.format(new Date()));

        RealmHelper realmHelper = RealmHelper.getInstance();
        RealmCredit realmCredit = realmHelper.getCredit();

        // The primary balance shows its currency before the value, while the secondary balance
        // shows the value before the currency.
        balanceTv.setText(realmCredit.getPrimary().getCurrency() + realmCredit.getPrimary().getValue() + ", " + realmCredit.getSecondary().getValue() + " " +  realmCredit.getSecondary().getCurrency());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Storing the progress here keeps the activity's count in step with the seek bar,
                // whether the change came from dragging or from the plus and minus buttons.
                buyProductsActivity.setLapProgress(progress);
                counterTv.setText(progress + "");
                setTextPostion(progress, seekBar, label, isStint);
                setTotalPriceAndBonusLaps();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        products.clear();
        // Posted so it runs on the UI queue once the seek bar is attached and laid out;
        // setProgress then fires onProgressChanged, which refreshes the counter and totals.
        seekbar.post(new Runnable() {
            @Override
            public void run() {
                seekbar.setProgress(buyProductsActivity.getLapProgress());
                setTextPostion(seekbar.getProgress(), seekbar, label, isStint);
            }
        });
    }

    @OnClick(R.id.plusIv)
    public void onPlusIvClick() {
        int counter = buyProductsActivity.getLapProgress();
        // Only counts 0 through 24 can go up, so the buttons stop at 25; e.g. 24 becomes 25, while
        // 25 leaves everything unchanged.
        if (counter >= 0 && counter < 25) {
            ++counter;
            counterTv.setText(counter + "");
            final int finalCounter = counter;

            seekbar.post(new Runnable() {
                @Override
                public void run() {
                    // The activity's count is not updated here directly; setProgress triggers
                    // onProgressChanged, which stores it and recomputes the totals.
                    seekbar.setProgress(finalCounter);
                    setTextPostion(finalCounter, seekbar, label, isStint);
                }
            });
        }
    }

    @OnClick(R.id.minusIv)
    public void onMinusIvClick() {
        int counter = buyProductsActivity.getLapProgress();
        // Only counts 1 through 25 can go down, so the buttons never take the count below 0.
        if (counter > 0 && counter <= 25) {
            --counter;
            counterTv.setText(counter + "");
            final int finalCounter = counter;

            seekbar.post(new Runnable() {
                @Override
                public void run() {
                    seekbar.setProgress(finalCounter);
                    setTextPostion(finalCounter, seekbar, label, isStint);
                }
            });
        }
    }


    /**
     * To update price and number of bonus laps
     */
    private void setTotalPriceAndBonusLaps() {
        int laps = buyProductsActivity.getLapProgress();
        int totalPrice = getPriceForLaps(laps, buyProductsActivity.getTodaysPrice());
        totalTv.setText("€"+totalPrice+", "+calculateGhc(totalPrice, buyProductsActivity.getGhcDetails())+" GHC");

        int bonusLaps = getBonusLaps(totalPrice, buyProductsActivity.getTodaysPrice());

        if (isStint){
            counterTotalTv.setText("+" + (bonusLaps == 1 ? bonusLaps + " "+getString(R.string.bonus_stint) : bonusLaps + " "+getString(R.string.bonus_stints)));


        } else{
            counterTotalTv.setText("+" + (bonusLaps == 1 ? bonusLaps + " "+getString(R.string.bonus_las) : bonusLaps + " "+getString(R.string.bonus_laps)));
        }

    }

    /**
     * The bonus count is the credit amount that calculateGhc gives for the total price, divided by
     * the unit price and rounded down; e.g. 25 credits at a unit price of 10 gives 2, and anything
     * under 10 gives 0.
     */
    private int getBonusLaps(int total, int lapPrice) {
        int ghc = calculateGhc(total, buyProductsActivity.getGhcDetails());
        if (ghc < lapPrice || ghc == 0) {
            return 0;
        } else {
            return ghc / lapPrice;
        }

    }

    @OnClick(R.id.addToCartBtn)
    protected void onAddToCartBtnClick() {
        int total = buyProductsActivity.getLapProgress();
        Intent i = new Intent(getActivity().getApplicationContext(), CartActivity.class);
        // With a count of 0 no product is added and no product_list extra is sent, but the credit
        // details, today's price and the stint flag are always sent; a nonzero count adds one
        // CREDIT entry priced by getPriceForLaps.
        if (total != 0) {
            products.add(new ProductExtension(getPriceForLaps(total, buyProductsActivity.getTodaysPrice()), "CREDIT"));
            i.putExtra("product_list", products);
        }
        i.putExtra("ghc_details", buyProductsActivity.getGhcDetails());
        i.putExtra("todays_price", buyProductsActivity.getTodaysPrice());
        i.putExtra("is_stint", isStint);
        startActivity(i);
    }
}
