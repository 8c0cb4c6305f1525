/*
 * The payment step of the cart flow. onCreateView inflates the layout, binds the views and runs
 * init. init fills in the holder name from RealmHelper's user, copies the cart products into a
 * PaymentRequest, shows their summed amount and fills the month and year spinners. The two card
 * images work as a toggle whose state lives in their view tags, and that state is read back when
 * the card type is chosen. On confirm, isError clears and rechecks every field, and only if all
 * pass is a CreditCard built from the inputs, the request logged as JSON and the progress dialog
 * shown.
 */
package calririx.de.ncp.fragments.buy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.adapters.SpinnerAdapter;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.request.PaymentRequest;
import calririx.de.ncp.pojo.CreditCard;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.NRUtils;

public class PaymentFragment extends NRBaseFragment
{
    /**
     * Used as the log tag when the request is logged on confirm.
     */
    public static final String TAG = PaymentFragment.class.getSimpleName();
    /**
     * init fills this with the current year and the next 30, so position 0 is the year in which
     * init ran.
     */
    @BindView(R.id.yearSppiner)
    Spinner yearSpinner;


    /**
     * Items come from R.array.months. The position is treated as a zero-based month, matching
     * Calendar.MONTH in isError and the +1 in onConfirmBtnClicked.
     */
    @BindView(R.id.monthSppiner)
    Spinner monthSpinner;

    /**
     * Its tag, "selected" or "deselected", is the card-type state; mastercardIv always carries the
     * opposite tag.
     */
    @BindView(R.id.visaIv)
    ImageView visaIv;

    @BindView(R.id.totalTv)
    TextView totalTv;

    @BindView(R.id.mastercardIv)
    ImageView mastercardIv;

    @BindView(R.id.cardNumberEdt)
    EditText cardNumberEdt;

    @BindView(R.id.cvvEdt)
    EditText cvvEdt;

    @BindView(R.id.cardHolderEdt)
    EditText cardHolderNameEdt;

    @BindView(R.id.cardNumberErrorTv)
    TextView cardNumberErrorTv;

    @BindView(R.id.cvvErrorTv)
    TextView cvvErrorTv;


    @BindView(R.id.cardHolderErrorTv)
    TextView cardHolderNameErrorTv;

    @BindView(R.id.expDateErrorTv)
    TextView expDateErrorTv;


    private ProgressDialog progressDialog;

    /**
     * Built once in init, holding a copy of the cart's product list.
     */
    PaymentRequest request;
    /**
     * Replaced in init by the activity's list, which is then used only to sum the total.
     */
    private List<ProductExtension> productsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init()
    {
        // Only the tags are set here; both images keep the drawables from the layout until one of
        // them is tapped.
        visaIv.setTag("selected");
        mastercardIv.setTag("deselected");

        // Hides every error message before the user has typed anything.
        clearErrors();

        // Nothing that confirm starts closes it, so it stays cancelable: a back press dismisses
        // it.
        progressDialog = new ProgressDialog(getCartActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(true);

        // The instance it returns is discarded; the call is made before the static getUser.
        RealmHelper.getInstance();
        cardHolderNameEdt.setText(RealmHelper.getUser().getFullName());

        request = new PaymentRequest();
        productsList = getCartActivity().getProducts();
        // The request gets a new list with the same elements, so adding to or removing from the
        // activity's list later leaves the request's list unchanged.
        request.setProducts(new ArrayList<>(productsList));

        // Sums getProductAmount over the cart; amounts 5 and 12 show "€17".
        int total = 0;
        for (ProductExtension p : productsList)
        {
            total += p.getProductAmount();
        }
        totalTv.setText("€" + total);

        final ArrayList<String> years = new ArrayList<>();

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        // Inclusive bound: for a current year Y the list runs from Y to Y+30, which is 31 entries.
        for (int i = thisYear; i <= thisYear + 30; i++)
        {
            years.add(String.valueOf(i));
        }

        ArrayList<String> months = new ArrayList<>();
        months.addAll(Arrays.asList(getResources().getStringArray(R.array.months)));
        // Both adapters get the application context, not the activity.
        SpinnerAdapter monthAdapter = new SpinnerAdapter(getCartActivity().getApplicationContext(), months);
        monthSpinner.setAdapter(monthAdapter);

        SpinnerAdapter yearAdapter = new SpinnerAdapter(getCartActivity().getApplicationContext(), years);
        yearSpinner.setAdapter(yearAdapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @OnClick(R.id.visaIv)
    public void onVisaImgClicked()
    {
        visaIv.setImageResource(R.drawable.visa);
        mastercardIv.setImageResource(R.drawable.mastercard_bw);

        visaIv.setTag("selected");
        mastercardIv.setTag("deselected");
    }

    @OnClick(R.id.mastercardIv)
    public void onMastercardClick()
    {
        mastercardIv.setImageResource(R.drawable.mastercard);
        visaIv.setImageResource(R.drawable.visa_bw);

        mastercardIv.setTag("selected");
        visaIv.setTag("deselected");
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmBtnClicked()
    {
        // isError shows its own messages, so a failed check just leaves the form as it is.
        if (!isError())
        {
            CreditCard creditCard = new CreditCard();
            creditCard.setAccountNumber(cardNumberEdt.getText().toString());
            creditCard.setCardSecurityCode(cvvEdt.getText().toString());

            // The toggle always leaves exactly one tag set to "selected", so one of these branches
            // runs.
            if (isVisaSelected())
            {
                creditCard.setCardType("visa");
            }
            else if (isMastercardSelected())
            {
                creditCard.setCardType("mastercard");
            }

            // Pads to two digits: position 2 gives "03", and position 10 gives "11".
            int positon = monthSpinner.getSelectedItemPosition();
            creditCard.setExpirationMonth(positon + 1 < 10 ? "0" + (positon + 1) : "" + (positon + 1));
            // The year is taken as the displayed string from the years list.
            creditCard.setExpirationYear(yearSpinner.getSelectedItem().toString());

            creditCard.setDateOfBirth("01-01-1980");

            // gson comes from NRBaseFragment; the logged request holds the product list set in
            // init.
            Log.d(TAG, gson.toJson(request));

            progressDialog.show();
        }
    }

    private boolean isVisaSelected()
    {
        // The tag is never null here, because init sets it before any click can arrive.
        return visaIv.getTag().equals("selected");
    }

    private boolean isMastercardSelected()
    {
        return mastercardIv.getTag().equals("selected");
    }

    /**
     * Runs every check instead of stopping at the first, so all failing fields show their messages
     * together; returns true if any check failed.
     */
    private boolean isError()
    {
        boolean isError = false;
        clearErrors();


        if (!NRUtils.isNotNull(cardNumberEdt.getText().toString()))
        {
            setError(cardNumberEdt, cardNumberErrorTv, getString(R.string.required_field));
            isError = true;
        }

        // The length check runs only for a non-empty CVV, so "12" gets the invalid-CVV message
        // while an empty field gets the required-field message.
        if (!NRUtils.isNotNull(cvvEdt.getText().toString()))
        {
            setError(cvvEdt, cvvErrorTv, getString(R.string.required_field));
            isError = true;
        }
        else if (cvvEdt.getText().toString().length() < 3)
        {
            setError(cvvEdt, cvvErrorTv, getString(R.string.not_valid_cvv));
            isError = true;
        }

        if (!NRUtils.isNotNull(cardHolderNameEdt.getText().toString()))
        {
            setError(cardHolderNameEdt, cardHolderNameErrorTv, getString(R.string.required_field));
            isError = true;
        }

        // Year position 0 is the current year; a card of this year has expired after its month.
        if (yearSpinner.getSelectedItemPosition() == 0
                && monthSpinner.getSelectedItemPosition() < Calendar.getInstance().get(Calendar.MONTH))
        {
            // The expiry message has no input of its own to mark, so its text view is made visible
            // directly.
            expDateErrorTv.setVisibility(View.VISIBLE);
            expDateErrorTv.setText(getString(R.string.card_expired));
            isError = true;
        }

        return isError;
    }

    /**
     * INVISIBLE rather than GONE keeps the expiry message's space in the layout, so showing it
     * does not shift the form.
     */
    private void clearErrors()
    {
        removeError(cardNumberEdt, cardNumberErrorTv);
        removeError(cardHolderNameEdt, cardHolderNameErrorTv);
        removeError(cvvEdt, cvvErrorTv);
        expDateErrorTv.setVisibility(View.INVISIBLE);
    }

}
