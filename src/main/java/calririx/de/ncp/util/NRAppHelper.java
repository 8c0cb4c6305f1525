/*
 * Lazily created singleton that holds the app's session data and static lookup lists. Call init
 * with a Context before any email, auth or expire-time accessor, because each of them opens the
 * private preferences file through that context and fails with a null pointer otherwise. The
 * email, auth string and expire time are persisted there. The password lives only in the field.
 * getStaticData fills the countries and security-question lists asynchronously through NRManager's
 * callback, so they stay empty until a successful reply arrives.
 */
package calririx.de.ncp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.constants.NRCodes;
import calririx.de.ncp.constants.NRSharedPrefsConstants;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.response.StaticDataResponse;
import calririx.de.ncp.pojo.Country;
import calririx.de.ncp.pojo.SecurityQuestion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NRAppHelper {

    private static NRAppHelper instance;
    public static final String TAG = NRAppHelper.class.getSimpleName();
    /**
     * Stays null until init runs, and every preferences read and write dereferences it.
     */
    private Context context;
    /**
     * Starts empty rather than null, so callers can iterate before static data has loaded.
     */
    private List<Country> countries = new ArrayList<>();
    private List<SecurityQuestion> securityQuestions = new ArrayList<>();
    private String userPassword;

    /**
     * Created on the first call, after which the same instance is returned for the life of the
     * process.
     */
    public static NRAppHelper getInstance() {
        if (instance == null) {
            instance = new NRAppHelper();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private NRAppHelper() {
    }

    public String getUserEmail() {
        return readFromSharedPrefrences(NRSharedPrefsConstants.EMAIL, null);
    }

    public void setUserEmail(String email) {
        writeToSharedPreferences(NRSharedPrefsConstants.EMAIL, email);
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public long getAuthExpireTime() {
        return readFromSharedPrefrences(NRSharedPrefsConstants.LOGIN_TIME, 0L);
    }

    public void setAuthExpireTime(long loginTime) {
        writeToSharedPreferences(NRSharedPrefsConstants.LOGIN_TIME, loginTime);
    }

    /**
     * Returns null when no auth value has been stored.
     */
    public String getUserAuth() {
        return readFromSharedPrefrences(NRSharedPrefsConstants.USER_AUTH, null);
    }

    public void setUserAuth(String userAuth) {
        writeToSharedPreferences(NRSharedPrefsConstants.USER_AUTH, userAuth);
    }

    /**
     * Null until setUserPassword is called in the current process, because the value is never
     * loaded from preferences.
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * The password is kept in memory only, never in the preferences file; a copy stored there
     * before is removed.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        writeToSharedPreferences(NRSharedPrefsConstants.PASSWORD, null);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate read sees the new value. A null string removes the key.
     */
    private void writeToSharedPreferences(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void writeToSharedPreferences(String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void writeToSharedPreferences(String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void writeToSharedPreferences(String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Each overload returns the default when the key is absent. Reading a key that was stored with
     * a different type throws ClassCastException.
     */
    private long readFromSharedPrefrences(String key, long defaultValue) {
        return context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    private String readFromSharedPrefrences(String key, String defaultValue) {
        return context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    private boolean readFromSharedPrefrences(String key, boolean defaultValue) {
        return context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    private int readFromSharedPrefrences(String key, int defaultValue) {
        return context.getSharedPreferences(NRSharedPrefsConstants.SHARED_PREFS_KEY, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Returns at once, and the lists change later on the callback thread. Each successful call
     * appends without clearing, so calling it twice duplicates every country and question.
     */
    public void getStaticData() {
        NRManager.getStaticData(new Callback<StaticDataResponse>() {
            @Override
            public void onResponse(Call<StaticDataResponse> call, Response<StaticDataResponse> response) {
                // An error status or an empty reply has no body.
                if (response.body() != null && response.body().getCode().equals(NRCodes.S_COMMON_2.getCode())) {
                    countries.addAll(response.body().getData().getCountries());
                    securityQuestions.addAll(response.body().getData().getSecurityQuestions());
                }
                // Logged for every response, successful or not.
                Log.d(TAG, "Api call finish");
            }

            @Override
            public void onFailure(Call<StaticDataResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of failing. The
                // lists are left as they were.
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Returns the live list, not a copy, so later additions from getStaticData show up in it.
     */
    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Replaces the list object, and a static-data reply arriving afterwards appends to the new
     * list.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<SecurityQuestion> getSecurityQuestions() {
        return securityQuestions;
    }

    public void setSecurityQuestions(List<SecurityQuestion> securityQuestions) {
        this.securityQuestions = securityQuestions;
    }
}
