/*
 * Shows the dashboard: on each resume it fetches a weather forecast and the user's credit status.
 * Once the credit arrives, it loads location data into a spinner and computes how many laps or
 * stints the combined credit buys at the selected location's prices. Replies come back through
 * Retrofit callbacks that fill the bound views, and each callback checks isAdded before calling
 * getString or showing a toast. The credit callback must finish before getCommonData runs, because
 * the calculator reads the credit fields that callback sets. Logging out and a successful account
 * deletion both clear the Realm store and hand over to the login screen.
 */
package calririx.de.ncp.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.adapters.LocationAdapter;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.CommonDataResponse;
import calririx.de.ncp.network.response.CreditStatusResponse;
import calririx.de.ncp.network.response.ForecastResponse;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.pojo.APIError;
import calririx.de.ncp.pojo.Credit;
import calririx.de.ncp.pojo.CreditValue;
import calririx.de.ncp.pojo.LocationDetails;
import calririx.de.ncp.pojo.WeatherItem;
import calririx.de.ncp.realm.RealmHelper;
import calririx.de.ncp.util.ErrorUtils;
import calririx.de.ncp.util.NRAppHelper;
import calririx.de.ncp.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds a fragment for the dashboard screen. Extends from {@link NRBaseFragment}
 * to utilize its member fields and methods as required.
 *
 * @see NRBaseFragment
 */
@SuppressWarnings({"CanBeFinal", "NullableProblems", "FieldCanBeLocal"})
public class DashboardFragment extends NRBaseFragment {

    public static final String TAG = DashboardFragment.class.getSimpleName();

    // Shows the primary credit as its value, a space and the currency text, as set by
    // setCreditDetailsAndUI.
    @BindView(R.id.balanceCreditTv)
    TextView primaryCreditTv;

    @BindView(R.id.bonusCreditTv)
    TextView bonusCreditTv;

    @BindView(R.id.todaysPriceTv)
    TextView todaysPriceTv;

    @BindView(R.id.weekDayPriceTv)
    TextView weekDayPriceTv;

    @BindView(R.id.weekEndPriceTv)
    TextView weekEndPriceTv;

    @BindView(R.id.weekendRoundsTv)
    TextView weekendRoundsTv;

    @BindView(R.id.workDayRoundsTv)
    TextView workDayRoundsTv;

    @BindView(R.id.todaysRoundTv)
    TextView todaysRoundTv;

    @BindView(R.id.deleteUserBtn)
    Button deleteUserBtn;

    @BindView(R.id.locationSpn)
    Spinner locationSpn;

    // Null until getCommonData succeeds; the spinner gets its adapter only after this is assigned,
    // so selection callbacks never see it unset.
    private List<LocationDetails> locationDetailsList;

    // Written by setCreditDetailsAndUI and summed in populateLapsCalculator; both stay 0 until the
    // credit status reply arrives.
    private int primaryCreditValue = 0;
    private int secondaryCreditValue = 0;
    // True when the selected location's name contains "grand"; forwarded to BuyProductsActivity as
    // the is_stint extra.
    private boolean isStint = false;

    // Prices from the first round of the selected location, refreshed by populateLapsCalculator on
    // every selection.
    private int todaysPrice;
    private int monThuPrice;
    private int friSunPrice;

    // Created once and reused across resumes; only the credit status and common data callbacks
    // dismiss it.
    private ProgressDialog progressDialog;
    LocationAdapter adapter;

    // Application context assigned in init, so it is null before the first onResume; used for
    // toasts, intents and Picasso.
    Context context;

    // Wipes the local Realm data, opens the login screen and finishes the host activity so back
    // navigation cannot return to the dashboard. Also reached after a successful account deletion.
    @OnClick(R.id.logOutRl)
    public void onLogOutClick() {

        // Clear database
        RealmHelper.getInstance().clearDb();

        // Navigating user  to login activity
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @BindView(R.id.dayFirstTv)
    TextView dayFirstTv;

    @BindView(R.id.daySecondTv)
    TextView daySecondTv;

    @BindView(R.id.dayThirdTv)
    TextView dayThirdTv;

    @BindView(R.id.dayForthtTv)
    TextView dayForthtTv;

    @BindView(R.id.dayFifthTv)
    TextView dayFifthTv;

    @BindView(R.id.todaysWeatherTv)
    TextView todaysWeatherTv;

    @BindView(R.id.weatherFirstTv)
    TextView weatherFirstTv;

    @BindView(R.id.weatherSecondTv)
    TextView weatherSecondTv;

    @BindView(R.id.weatherThirdTv)
    TextView weatherThirdTv;

    @BindView(R.id.weatherForthTv)
    TextView weatherForthTv;

    @BindView(R.id.weatherFifthTv)
    TextView weatherFifthTv;

    @BindView(R.id.todaysWeatherIv)
    ImageView todaysWeatherIv;

    @BindView(R.id.weatherFirstIv)
    ImageView weatherFirstIv;

    @BindView(R.id.weatherSecondIv)
    ImageView weatherSecondIv;

    @BindView(R.id.weatherThirdIv)
    ImageView weatherThirdIv;

    @BindView(R.id.weatherForthIv)
    ImageView weatherForthIv;

    @BindView(R.id.weatherFifthIv)
    ImageView weatherFifthIv;

    @BindView(R.id.todayTv)
    TextView todayTv;

    // Positions in the forecast list: FIRST (index 0) feeds today's views and SECOND to SIXTH (1
    // to 5) feed the five later slots, so a forecast needs at least six entries or List.get
    // throws.
    public enum Day {
        FIRST(0),
        SECOND(1),
        THIRD(2),
        FOURTH(3),
        FIFTH(4),
        SIXTH(5);
        private final int value;

        Day(int value) {
            this.value = value;
        }

        public int Value() {
            return value;
        }
    }

    // Only inflates and binds; the data load happens in init from onResume, which runs after the
    // views are bound.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.deleteUserBtn)
    public void onDeleteUserBtnClick() {
        // Sends the stored password to the delete endpoint; on success it reuses the logout path,
        // otherwise it shows the parsed server error or a generic message.
        NRManager.deleteUser(NRAppHelper.getInstance().getUserPassword(), new Callback<NRResponse>() {
            @Override
            public void onResponse(Call<NRResponse> call, Response<NRResponse> response) {
                if (response.isSuccessful()) {
                    onLogOutClick();
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    // Callbacks can arrive after the fragment is detached, when getString and the
                    // host activity are no longer available.
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<NRResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Sets up the toolbar and today's date, then loads the forecast and the credit status.
     */
    private void init() {

        context = getActivity().getApplicationContext();
        getNRActivity().getMainToolbarTitle().setText(getString(R.string.dashboard));
        getNRActivity().getCalendarIv().setVisibility(View.VISIBLE);
        getNRActivity().getQrCodeIv().setVisibility(View.VISIBLE);
        // Formats as abbreviated weekday, day of month, abbreviated month and four-digit year in
        // the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM yyyy");
        String currentDateandTime = sdf.format(new Date());
        todayTv.setText(getString(R.string.today) + "\n" + currentDateandTime);
        // One dialog serves every resume, so requests still pending from an earlier one close it
        // too.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getNRActivity());
        }
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Runs alongside the credit request without waiting for it, and never dismisses the
        // dialog, so a slow forecast can fill in after the dialog has closed.
        NRManager.getForecast(new Callback<ForecastResponse>() {
            @Override
            public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {
                if (response.isSuccessful()) {
                    // One list feeds all three setters, each of which reads indexes 0 to 5.
                    List<WeatherItem> forecast = response.body().getData();

                    setTemperature(forecast);
                    setDaysName(forecast);
                    setIcons(forecast);
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ForecastResponse> call, Throwable t) {
                if (isAdded()) {
                    // Unlike the other failure paths, this shows the throwable's own message
                    // rather than the generic string.
                    NRUtils.showToast(context, t.getMessage());
                }
            }
        });

        NRManager.getCreditStatus(new Callback<CreditStatusResponse>() {
            @Override
            public void onResponse(Call<CreditStatusResponse> call, Response<CreditStatusResponse> response) {
                if (response.isSuccessful()) {

                    // Drops the stored credit before writing the new one, so what is stored
                    // matches this reply.
                    RealmHelper.getInstance().deleteCredit();
                    RealmHelper.getInstance().createOrUpdateCredit(response.body().getData().getCredit());
                    setCreditDetailsAndUI(response.body().getData().getCredit());
                    // Chained here rather than started in init so the credit fields are set before
                    // the calculator reads them.
                    getCommonData();
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                }
                // Closes the dialog on any reply, so it can hide before the location data arrives.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CreditStatusResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }

                progressDialog.dismiss();
            }
        });
    }

    private void getCommonData() {
        NRManager.getCommonData(new Callback<CommonDataResponse>() {
            @Override
            public void onResponse(Call<CommonDataResponse> call, Response<CommonDataResponse> response) {
                if (response.isSuccessful()) {

                    locationDetailsList = response.body().getData().getLocationDetails();
                    // The spinner's context: getNRActivity() is null once the user has left.
                    adapter = new LocationAdapter(locationSpn.getContext(),locationDetailsList);
                    locationSpn.setAdapter(adapter);
                    // Runs for position 0, the selection a freshly set adapter starts with when
                    // the list is non-empty.
                    populateCalculatorWithStintRound();
                    // Position 1 is chosen when the list has at least two locations. Changing
                    // the selection fires onLocationSpinnerItemSelected, which recalculates for
                    // that location.
                    if (locationDetailsList.size() > 1) {
                        locationSpn.setSelection(1);
                    }
                    progressDialog.dismiss();
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    if (isAdded()) {
                        NRUtils.showToast(context, error.getMessage());
                    }
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonDataResponse> call, Throwable t) {
                if (isAdded()) {
                    NRUtils.showToast(context, getString(R.string.something_went_wrong));
                }
                progressDialog.dismiss();
            }
        });
    }

    // Fires when the user picks a location and also on programmatic selection such as
    // setSelection(1), recalculating with that location's prices.
    @OnItemSelected(R.id.locationSpn)
    public void onLocationSpinnerItemSelected(Spinner spinner, int position) {
        populateCalculatorWithStintRound();
    }

    // Chooses stint or lap labels from the selected location's name, lowercased so "Grand" and
    // "GRAND" both match, and records the choice in isStint. The calculator only runs while
    // attached because getString needs a host, but isStint is updated either way.
    private void populateCalculatorWithStintRound() {
        if (locationDetailsList.get(locationSpn.getSelectedItemPosition()).getLocation().getName().toLowerCase().contains("grand")) {
            if (isAdded()) {
                populateLapsCalculator(getString(R.string.stint), getString(R.string.stints));
            }
            isStint = true;
        } else {
            if (isAdded()) {
                populateLapsCalculator(getString(R.string.lap_cc), getString(R.string.laps_cc));
            }
            isStint = false;
        }
    }

    private void setCreditDetailsAndUI(Credit credit) {

        // A slot missing from the reply counts as 0, as RealmHelper stores it.
        CreditValue primaryCredit = credit.getPrimary() != null ? credit.getPrimary() : new CreditValue();
        CreditValue bonusCredit = credit.getSecondary() != null ? credit.getSecondary() : new CreditValue();

        primaryCreditValue = primaryCredit.getValue();
        secondaryCreditValue = bonusCredit.getValue();

        // Each line reads as the value, a space and the currency text, e.g. 30 followed by the
        // currency.
        primaryCreditTv.setText(primaryCreditValue + " " + primaryCredit.getCurrency());
        bonusCreditTv.setText(secondaryCreditValue + " " + bonusCredit.getCurrency());

    }

    // Reads the three prices of the selected location's first round and shows, for each, the count
    // getLapsForAmount returns for the combined primary and bonus credit. Example: primary 30 and
    // bonus 10 give creditAmount 40, passed once with each price. The singular label follows
    // prices ("12 / lap") and the plural follows counts.
    private void populateLapsCalculator(String roundStint, String roundsStints) {

        todaysPrice = locationDetailsList.get(locationSpn.getSelectedItemPosition()).getRounds().get(0).getCalculatedPrices().getCurrentDayPrice();
        monThuPrice = locationDetailsList.get(locationSpn.getSelectedItemPosition()).getRounds().get(0).getCalculatedPrices().getWeekDayPrice();
        friSunPrice = locationDetailsList.get(locationSpn.getSelectedItemPosition()).getRounds().get(0).getCalculatedPrices().getWeekEndPrice();

        int creditAmount = primaryCreditValue + secondaryCreditValue;

        int workDayLaps = getLapsForAmount(creditAmount, monThuPrice);
        int weekendLaps = getLapsForAmount(creditAmount, friSunPrice);
        int todaysLaps = getLapsForAmount(creditAmount, todaysPrice);

        workDayRoundsTv.setText(String.valueOf(workDayLaps) + " " + roundsStints);
        weekendRoundsTv.setText(String.valueOf(weekendLaps) + " " + roundsStints);
        todaysRoundTv.setText(String.valueOf(todaysLaps) + " " + roundsStints);
        todaysPriceTv.setText(todaysPrice + " / " + roundStint);
        weekDayPriceTv.setText(monThuPrice + " / " + roundStint);
        weekEndPriceTv.setText(friSunPrice + " / " + roundStint);
    }

    // Passes the selected spinner index and the stint flag; the extra keys must match what
    // BuyProductsActivity reads.
    @OnClick(R.id.buyCreditTv)
    public void onBuyCreditClick() {
        Intent intent = new Intent(context, BuyProductsActivity.class);
        intent.putExtra("location_index", locationSpn.getSelectedItemPosition());
        intent.putExtra("is_stint", isStint);
        startActivity(intent);
    }

    // Returns the daytime temperature of the given day, rounded with Math.round (21.5 becomes 22,
    // 21.4 becomes 21) and followed by one fixed character; a null forecast gives an empty string.
    private String getTemperature(Day day, List<WeatherItem> forecast) {
        String strTemperature = "";
        if (forecast == null) {
            return strTemperature;
        }

        switch (day) {
            case FIRST:
                strTemperature = Math.round(forecast.get(Day.FIRST.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
            case SECOND:
                strTemperature = Math.round(forecast.get(Day.SECOND.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
            case THIRD:
                strTemperature = Math.round(forecast.get(Day.THIRD.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
            case FOURTH:
                strTemperature = Math.round(forecast.get(Day.FOURTH.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
            case FIFTH:
                strTemperature = Math.round(forecast.get(Day.FIFTH.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
            case SIXTH:
                strTemperature = Math.round(forecast.get(Day.SIXTH.Value()).getTemp().getDay()) + "" + (char) 0x00B0;
                break;
        }

        return strTemperature;
    }

    // Formats the entry's timestamp as an abbreviated weekday name. getDt is multiplied by 1000L
    // because Date takes milliseconds, so a dt of 60 becomes 60000 ms.
    private String getDayName(Day day, List<WeatherItem> forecast) {
        String dayName = "";
        if (forecast == null) {
            return dayName;
        }

        switch (day) {
            case FIRST:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.FIRST.Value()).getDt() * 1000L));
                break;
            case SECOND:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.SECOND.Value()).getDt() * 1000L));
                break;
            case THIRD:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.THIRD.Value()).getDt() * 1000L));
                break;
            case FOURTH:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.FOURTH.Value()).getDt() * 1000L));
                break;
            case FIFTH:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.FIFTH.Value()).getDt() * 1000L));
                break;
            case SIXTH:
                dayName = new SimpleDateFormat("EEE").format(new Date(forecast.get(Day.SIXTH.Value()).getDt() * 1000L));
                break;
        }

        return dayName;
    }

    // Today's temperature goes to todaysWeatherTv and the next five entries fill the numbered
    // views, each one index ahead of its view name.
    private void setTemperature(List<WeatherItem> forecast) {
        todaysWeatherTv.setText(getTemperature(Day.FIRST, forecast));
        weatherFirstTv.setText(getTemperature(Day.SECOND, forecast));
        weatherSecondTv.setText(getTemperature(Day.THIRD, forecast));
        weatherThirdTv.setText(getTemperature(Day.FOURTH, forecast));
        weatherForthTv.setText(getTemperature(Day.FIFTH, forecast));
        weatherFifthTv.setText(getTemperature(Day.SIXTH, forecast));
    }

    // Starts at SECOND because today has no name label; todayTv already shows the full date set in
    // init.
    private void setDaysName(List<WeatherItem> forecast) {
        dayFirstTv.setText(getDayName(Day.SECOND, forecast));
        daySecondTv.setText(getDayName(Day.THIRD, forecast));
        dayThirdTv.setText(getDayName(Day.FOURTH, forecast));
        dayForthtTv.setText(getDayName(Day.FIFTH, forecast));
        dayFifthTv.setText(getDayName(Day.SIXTH, forecast));
    }

    // Returns early on a null forecast, leaving the previous images in place; otherwise loads one
    // local drawable into each image view.
    private void setIcons(List<WeatherItem> forecast) {
        if (forecast == null) {
            return;
        }

        Picasso.with(context).load(getResId(getIconName(Day.FIRST, forecast))).into(todaysWeatherIv);
        Picasso.with(context).load(getResId(getIconName(Day.SECOND, forecast))).into(weatherFirstIv);
        Picasso.with(context).load(getResId(getIconName(Day.THIRD, forecast))).into(weatherSecondIv);
        Picasso.with(context).load(getResId(getIconName(Day.FOURTH, forecast))).into(weatherThirdIv);
        Picasso.with(context).load(getResId(getIconName(Day.FIFTH, forecast))).into(weatherForthIv);
        Picasso.with(context).load(getResId(getIconName(Day.SIXTH, forecast))).into(weatherFifthIv);
    }

    // Takes the icon code from the first weather entry of the given day.
    private String getIconName(Day day, List<WeatherItem> forecast) {
        String iconName = "";
        switch (day) {
            case FIRST:
                iconName = forecast.get(Day.FIRST.Value()).getWeather().get(0).getIcon();
                break;
            case SECOND:
                iconName = forecast.get(Day.SECOND.Value()).getWeather().get(0).getIcon();
                break;
            case THIRD:
                iconName = forecast.get(Day.THIRD.Value()).getWeather().get(0).getIcon();
                break;
            case FOURTH:
                iconName = forecast.get(Day.FOURTH.Value()).getWeather().get(0).getIcon();
                break;
            case FIFTH:
                iconName = forecast.get(Day.FIFTH.Value()).getWeather().get(0).getIcon();
                break;
            case SIXTH:
                iconName = forecast.get(Day.SIXTH.Value()).getWeather().get(0).getIcon();
                break;
        }

        return iconName;
    }

    // Maps an icon code to a drawable. Day and night codes share one drawable, so "10n" and "10d"
    // both give a10d; any code not listed falls back to a01d.
    private int getResId(String drawableName) {

        int resId = R.drawable.a01d;
        switch (drawableName) {
            case "01d":
            case "01n":
                resId = R.drawable.a01d;
                break;
            case "02d":
                resId = R.drawable.a02d;
                break;
            case "03d":
                resId = R.drawable.a03d;
                break;
            case "04d":
                resId = R.drawable.a04d;
                break;
            case "09d":
                resId = R.drawable.a09d;
                break;
            case "10d":
                resId = R.drawable.a10d;
                break;
            case "11d":
                resId = R.drawable.a11d;
                break;
            case "13d":
                resId = R.drawable.a13d;
                break;
            case "50d":
                resId = R.drawable.a50d;
                break;
            case "02n":
                resId = R.drawable.a02d;
                break;
            case "03n":
                resId = R.drawable.a03d;
                break;
            case "04n":
                resId = R.drawable.a04d;
                break;
            case "09n":
                resId = R.drawable.a09d;
                break;
            case "10n":
                resId = R.drawable.a10d;
                break;
            case "11n":
                resId = R.drawable.a11d;
                break;
            case "13n":
                resId = R.drawable.a13d;
                break;
            case "50n":
                resId = R.drawable.a50d;
                break;
        }

        return resId;
    }

    // init runs on every resume, so returning to the screen reissues the forecast and credit
    // requests and, through them, the location request.
    @Override
    public void onResume() {
        super.onResume();
        init();
    }
}
