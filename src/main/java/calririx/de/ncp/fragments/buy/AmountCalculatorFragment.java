/*
 * Lets the user build a credit purchase from up to three preset amounts plus a typed amount, and
 * keeps running totals on screen. init fills the preset slots from BuyProductsActivity, resets
 * their borders to gray and draws the first totals. Each slot click toggles its border between
 * gray and red, and each edit of amountEdt recomputes the texts. The border drawable is the only
 * record of a selection: getTotalAmount, getTotalGhc and onAddToCartBtnClick read it back by
 * comparing drawable constant states. Adding to cart turns the selected amounts into
 * ProductExtension entries and opens CartActivity.
 */
package calririx.de.ncp.fragments.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.pojo.Product;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.pojo.VoucherDetails;
import calririx.de.ncp.realm.RealmCredit;
import calririx.de.ncp.realm.RealmHelper;

public class AmountCalculatorFragment extends NRBaseFragment {

    @BindView(R.id.firstLl)
    LinearLayout firstLl;
    @BindView(R.id.secondLl)
    LinearLayout secondLl;
    @BindView(R.id.thirdLl)
    LinearLayout thirdLl;
    @BindView(R.id.todaysLapPriceTv)
    TextView todaysLapPriceTv;
    @BindView(R.id.todaysDateTv)
    TextView todaysDateTv;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.lapsTv)
    TextView lapsTv;
    @BindView(R.id.ghcTv)
    TextView ghcTv;
    @BindView(R.id.amountEdt)
    EditText amountEdt;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.firstPredefAmountTv)
    TextView firstPredefAmountTv;
    @BindView(R.id.firstPredefGhcTv)
    TextView firstPredefGhcTv;
    @BindView(R.id.secondPredefAmountTv)
    TextView secondPredefAmountTv;
    @BindView(R.id.secondPredefGhcTv)
    TextView secondPredefGhcTv;
    @BindView(R.id.thirdPredefAmountTv)
    TextView thirdPredefAmountTv;
    @BindView(R.id.thirdPredefGhcTv)
    TextView thirdPredefGhcTv;
    @BindView(R.id.lapCalTv)
    TextView lapCalTv;

    /**
     * Filled by onAddToCartBtnClick and emptied in onResume, so each hand-off to the cart after
     * returning to this screen starts from an empty list.
     */
    ArrayList<Product> products = new ArrayList<>();
    /**
     * Application context, set in init and used to build the cart Intent.
     */
    Context context;
    /**
     * Host activity that supplies today's price, the GHC details, the preset credit details and
     * the stint flag; set in init before any of them is read.
     */
    BuyProductsActivity buyProductsActivity;
    /**
     * Prices of the three preset slots; they stay 0 when a slot's entry is null or the credit list
     * is null, so a hidden slot adds nothing to the totals.
     */
    private int firstPredefPrice = 0;
    private int secondPredefPrice = 0;
    private int thirdPredefPrice = 0;
    /**
     * Copied from the host in init; selects stint wording over lap wording in every label.
     */
    private boolean isStint = false;

    public AmountCalculatorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_amount_calculator, container, false);
        ButterKnife.bind(this, rootView);
        // init runs after binding because it writes to the bound views.
        init();
        return rootView;
    }

    /**
     * Order matters: the host is fetched before anything reads it, borders are reset to gray
     * before the totals read them, and preset prices are loaded before setTotalPriceAndGhc and
     * setLaps sum them.
     */
    private void init() {
        context = getActivity().getApplicationContext();
        buyProductsActivity = getBuyProductsActivity();
        setLayoutColors();
        isStint = buyProductsActivity.isStint();
        setPredefAmountAndGhc();
        if (isStint)
        {
            todaysLapPriceTv.setText("€" + buyProductsActivity.getTodaysPrice() + getString(R.string.dash_stint));
            lapsTv.setText(getString(R.string.stints));
        }
        else
        {
            todaysLapPriceTv.setText("€" + buyProductsActivity.getTodaysPrice() + getString(R.string.dash_lap));
            lapsTv.setText(getString(R.string.laps));
        }

        // The pattern gives abbreviated weekday, day of month, abbreviated month and four-digit
        // year in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM yyyy");
        String currentDateandTime = sdf.format(new Date());
        todaysDateTv.setText(currentDateandTime);
        setTotalPriceAndGhc();
        setLaps();
        RealmHelper.getInstance();
        // The balance text shows the primary credit as currency then value and the secondary
        // credit as value then currency, separated by a comma.
        RealmCredit realmCredit= RealmHelper.getCredit();
        balanceTv.setText(realmCredit.getPrimary().getCurrency()+realmCredit.getPrimary().getValue()
        +", "+realmCredit.getSecondary().getValue()+" "+realmCredit.getSecondary().getCurrency());


    }

    /**
     * Puts all three slots in the unselected state; the toggle handlers and the totals recognise a
     * selection only by the red_border drawable.
     */
    private void setLayoutColors() {
        firstLl.setBackground(getResources().getDrawable(R.drawable.gray_border));
        secondLl.setBackground(getResources().getDrawable(R.drawable.gray_border));
        thirdLl.setBackground(getResources().getDrawable(R.drawable.gray_border));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops entries from an earlier add-to-cart so they are not sent a second time.
        products.clear();
    }

    /**
     * Toggles slot one: a gray border becomes red (selected), and any other background, red
     * included, becomes gray; the total and the round title are then recomputed from the new
     * state.
     */
    @OnClick(R.id.firstLl)
    public void onFirstLlClicked() {
        if (firstLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.gray_border).getConstantState())) {
            firstLl.setBackground(getResources().getDrawable(R.drawable.red_border));
        } else {
            firstLl.setBackground(getResources().getDrawable(R.drawable.gray_border));
        }
        setTotalPriceAndGhc();
        setLaps();
    }

    /**
     * Same toggle as onFirstLlClicked, for slot two.
     */
    @OnClick(R.id.secondLl)
    public void onSecondLlClicked() {
        if (secondLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.gray_border).getConstantState())) {
            secondLl.setBackground(getResources().getDrawable(R.drawable.red_border));
        } else {
            secondLl.setBackground(getResources().getDrawable(R.drawable.gray_border));
        }
        setTotalPriceAndGhc();
        setLaps();
    }

    /**
     * Same toggle as onFirstLlClicked, for slot three.
     */
    @OnClick(R.id.thirdLl)
    public void onThirdLlClicked() {
        if (thirdLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.gray_border).getConstantState())) {
            thirdLl.setBackground(getResources().getDrawable(R.drawable.red_border));
        } else {
            thirdLl.setBackground(getResources().getDrawable(R.drawable.gray_border));
        }
        setTotalPriceAndGhc();
        setLaps();
    }



    /**
     * Shows the euro sign and the summed amount, a comma, then the summed GHC followed by " GHC".
     */
    private void setTotalPriceAndGhc() {

        totalTv.setText("€" + getTotalAmount() + ", " + getTotalGhc() + " GHC");
    }

    /**
     * Runs on every edit of amountEdt and refreshes the overall total, the GHC for the typed
     * amount alone, the lap count for the typed amount alone in lapsTv, and the overall round
     * title.
     */
    @OnTextChanged(R.id.amountEdt)
    public void onAmountTextChanged(CharSequence s) {
        setTotalPriceAndGhc();
        setGhc(s.toString());
        setLapsTv();
        setLaps();
    }

    /**
     * Laps here count only the typed amount plus its own GHC: typing 20 with calculateGhc
     * returning 2 passes 22 and today's price to getLapsForAmount; an empty field leaves just the
     * unit word.
     */
    private void setLapsTv() {
        int totalLaps;
        if (!amountEdt.getText().toString().equals("")) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number
            // within int range.
            int edtAmount=Integer.parseInt(amountEdt.getText().toString());
            int edtGhc=calculateGhc(edtAmount,buyProductsActivity.getGhcDetails());
            int totalEdtAmount=edtAmount+edtGhc;
            totalLaps = getLapsForAmount(totalEdtAmount, buyProductsActivity.getTodaysPrice());
            lapsTv.setText(totalLaps + " " + (isStint ? getString(R.string.stints) : getString(R.string.laps)));
        } else {
            lapsTv.setText(isStint ? getString(R.string.stints) : getString(R.string.laps));
        }
    }

    /**
     * The round title counts laps for everything selected: the red slots plus the typed amount,
     * together with their GHC, at today's price.
     */
    private void setLaps() {
        int totalLaps = getLapsForAmount((getTotalAmount() + getTotalGhc()), buyProductsActivity.getTodaysPrice());
        setRoundsTitle(totalLaps);

    }

    /**
     * A count of exactly 1 takes the singular string; any other count, 0 included, is formatted
     * into the plural string as text.
     */
    private void setRoundsTitle(int totalLaps) {
        if (totalLaps == 1) {
            if (isStint) {
                lapCalTv.setText(getString(R.string.buy_credit_for_one_stint));
            } else {
                lapCalTv.setText(getString(R.string.buy_credit_for_one_round));
            }
        } else {
            if (isStint) {
                lapCalTv.setText(String.format(getString(R.string.buy_credit_for_more_stints), "" + totalLaps));
            } else {
                lapCalTv.setText(String.format(getString(R.string.buy_credit_for_more_rounds), "" + totalLaps));
            }
        }
    }


    /**
     * Each red slot and a non-empty typed amount each become one CREDIT ProductExtension, slots
     * first and then the typed amount; three selected slots with 5 typed send four entries.
     */
    @OnClick(R.id.addToCartBtn)
    protected void onAddToCartBtnClick() {
        Intent intent = new Intent(context, CartActivity.class);
        if (firstLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            products.add(new ProductExtension(firstPredefPrice,"CREDIT"));
        }
        if (secondLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            products.add(new ProductExtension(secondPredefPrice,"CREDIT"));
        }
        if (thirdLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            products.add(new ProductExtension(thirdPredefPrice,"CREDIT"));
        }
        if (!amountEdt.getText().toString().equals("")) {
            products.add(new ProductExtension(Integer.parseInt(amountEdt.getText().toString()),"CREDIT"));
        }
        // The list extra is left out when nothing is selected, so CartActivity then gets no
        // product_list key.
        if (products.size() != 0) {
            intent.putExtra("product_list", products);
        }
        // Price, GHC details and stint flag are always passed, even with an empty selection.
        intent.putExtra("ghc_details", buyProductsActivity.getGhcDetails());
        intent.putExtra("todays_price", buyProductsActivity.getTodaysPrice());
        intent.putExtra("is_stint", isStint);
        startActivity(intent);
    }

    /**
     * Shows the GHC for the typed amount alone, or just "GHC" when the field is empty.
     */
    private void setGhc(String amountText) {
        if (!amountText.equals("")) {
            int ghc = calculateGhc(Integer.parseInt(amountEdt.getText().toString()), buyProductsActivity.getGhcDetails());
            ghcTv.setText(ghc + " GHC");
        } else {
            ghcTv.setText("GHC");
        }
    }

    /**
     * Adds the price of every slot with a red border, plus the typed amount: slots one and three
     * at 10 and 20 with 5 typed give 35.
     */
    private int getTotalAmount() {
        int total = 0;

        if (firstLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            total = total + firstPredefPrice;
        }
        if (secondLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            total = total + secondPredefPrice;
        }
        if (thirdLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            total = total + thirdPredefPrice;
        }
        if (!amountEdt.getText().toString().equals("")) {
            total = total + Integer.parseInt(amountEdt.getText().toString());
        }
        return total;
    }

    /**
     * GHC is computed per amount and then summed rather than computed on the total, so the example
     * above gives calculateGhc(10) + calculateGhc(20) + calculateGhc(5).
     */
    private int getTotalGhc() {
        int ghc = 0;

        if (firstLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            int firstPredefGhc = calculateGhc(firstPredefPrice, buyProductsActivity.getGhcDetails());
            ghc = ghc + firstPredefGhc;
        }
        if (secondLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            int secondPredefGhc = calculateGhc(secondPredefPrice, buyProductsActivity.getGhcDetails());
            ghc = ghc + secondPredefGhc;
        }
        if (thirdLl.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.red_border).getConstantState())) {
            int thirdPredefGhc = calculateGhc(thirdPredefPrice, buyProductsActivity.getGhcDetails());
            ghc = ghc + thirdPredefGhc;
        }
        if (!amountEdt.getText().toString().equals("")) {
            ghc = ghc + calculateGhc(Integer.parseInt(amountEdt.getText().toString()), buyProductsActivity.getGhcDetails());
        }
        return ghc;
    }

    /**
     * Reads list indexes 0, 1 and 2, so a non-null list needs at least three entries; a null entry
     * hides its slot and zeroes its price, while a null list leaves all three prices at 0 and the
     * slots' visibility unchanged.
     */
    private void setPredefAmountAndGhc() {
        List<VoucherDetails> creditDetails = buyProductsActivity.getCreditDetails();
        if (creditDetails != null) {
            if (creditDetails.get(0) != null) {
                firstPredefPrice = creditDetails.get(0).getPrice();
                firstPredefAmountTv.setText("€" + firstPredefPrice);
                int firstPredefGhc = calculateGhc(firstPredefPrice, buyProductsActivity.getGhcDetails());
                firstPredefGhcTv.setText("+" + firstPredefGhc + " GHC");
                firstLl.setVisibility(View.VISIBLE);
            } else {
                firstPredefPrice = 0;
                firstLl.setVisibility(View.GONE);
            }
            if (creditDetails.get(1) != null) {
                secondPredefPrice = creditDetails.get(1).getPrice();
                secondPredefAmountTv.setText("€" + secondPredefPrice);
                int secondPredefGhc = calculateGhc(secondPredefPrice, buyProductsActivity.getGhcDetails());
                secondPredefGhcTv.setText("+" + secondPredefGhc + " GHC");
                secondLl.setVisibility(View.VISIBLE);
            } else {
                secondPredefPrice = 0;
                secondLl.setVisibility(View.GONE);
            }
            if (creditDetails.get(2) != null) {
                thirdPredefPrice = creditDetails.get(2).getPrice();
                thirdPredefAmountTv.setText("€" + thirdPredefPrice);
                int thirdPredefGhc = calculateGhc(thirdPredefPrice, buyProductsActivity.getGhcDetails());
                thirdPredefGhcTv.setText("+" + thirdPredefGhc + " GHC");
                thirdLl.setVisibility(View.VISIBLE);
            } else {
                thirdPredefPrice = 0;
                thirdLl.setVisibility(View.GONE);
            }
        }
    }


}
