/*
 * Static wrappers around one shared REST service. Each request method gets the service from the
 * RestClient singleton, builds a Retrofit Call for one endpoint and enqueues it, so it returns at
 * once and the result or failure reaches the caller's Callback later. None of these methods keeps
 * state, reads the response or handles errors; that is left to the callback. logout is the only
 * method that sends no request: it only clears the credentials held by the NRAppHelper singleton.
 * A fresh Call is built on every invocation, so calling a method twice sends the request twice.
 */
package calririx.de.ncp.network.managers;

import com.google.gson.JsonObject;

import java.util.List;

import calririx.de.ncp.network.RestClient;
import calririx.de.ncp.network.request.CreateUserRequest;
import calririx.de.ncp.network.request.PaymentRequest;
import calririx.de.ncp.network.request.ResellerRequest;
import calririx.de.ncp.network.response.CardListResponse;
import calririx.de.ncp.network.response.CartResponse;
import calririx.de.ncp.network.response.CheckEmailAvailabilityResponse;
import calririx.de.ncp.network.response.CommonDataResponse;
import calririx.de.ncp.network.response.CreditStatusResponse;
import calririx.de.ncp.network.response.ForecastResponse;
import calririx.de.ncp.network.response.HistoryResponse;
import calririx.de.ncp.network.response.LoginResponse;
import calririx.de.ncp.network.response.NRResponse;
import calririx.de.ncp.network.response.RegistrationUserResponse;
import calririx.de.ncp.network.response.StaticDataResponse;
import calririx.de.ncp.network.response.UpdateImageResponse;
import calririx.de.ncp.pojo.ProductExtension;
import calririx.de.ncp.pojo.User;
import calririx.de.ncp.util.NRAppHelper;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Manager class for http requests
 */
public class NRManager {

    /**
     * Email and password are forwarded unchanged. Nothing from the LoginResponse is stored here,
     * so saving the returned auth data is up to the callback.
     */
    public static void login(String email, String password, Callback<LoginResponse> responseCallback) {
        Call<LoginResponse> call = RestClient.getInstance().getService().login(email, password);
        call.enqueue(responseCallback);
    }

    public static void getStaticData(Callback<StaticDataResponse> staticDataResponseCallback) {
        Call<StaticDataResponse> call = RestClient.getInstance().getService().getStaticData();
        call.enqueue(staticDataResponseCallback);
    }

    public static void createUser(CreateUserRequest userRequest, Callback<RegistrationUserResponse> callback) {
        Call<RegistrationUserResponse> call = RestClient.getInstance().getService().createUser(userRequest);
        call.enqueue(callback);
    }

    /**
     * Clears the locally held auth token, its expiry, email and password; the server is not
     * contacted, so the session is only forgotten on the device.
     */
    public static void logout() {
        NRAppHelper.getInstance().setUserAuth(null);
        // The setter takes a long, so the expiry is reset to zero rather than null.
        NRAppHelper.getInstance().setAuthExpireTime(0l);
        NRAppHelper.getInstance().setUserEmail(null);
        NRAppHelper.getInstance().setUserPassword(null);
    }

    public static void checkEmailAvailability(String email, Callback<CheckEmailAvailabilityResponse> callback) {
        Call<CheckEmailAvailabilityResponse> call = RestClient.getInstance().getService().checkEmailAvailability(email);
        call.enqueue(callback);
    }

    public static void sendResellerRequest(ResellerRequest resellerRequest, Callback<RegistrationUserResponse> callback) {
        Call<RegistrationUserResponse> call = RestClient.getInstance().getService().createResellerRequest(resellerRequest);
        call.enqueue(callback);
    }

    /**
     * Only the password is sent; no user id is passed, so which account is removed is decided
     * outside this call.
     */
    public static void deleteUser(String pass, Callback<NRResponse> responseCallback) {
        Call<NRResponse> call = RestClient.getInstance().getService().deleteUser(pass);
        call.enqueue(responseCallback);
    }

    public static void sendValidationEmail(String email, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().sendValidationEmail(email);
        call.enqueue(callback);
    }

    public static void getCardList(Callback<CardListResponse> callback) {
        Call<CardListResponse> call = RestClient.getInstance().getService().getCardList();
        call.enqueue(callback);
    }

    public static void forgotPassword(String email, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().forgotPassword(email);
        call.enqueue(callback);
    }

    public static void getCreditStatus(Callback<CreditStatusResponse> callback) {
        Call<CreditStatusResponse> call = RestClient.getInstance().getService().getCreditStatus();
        call.enqueue(callback);
    }

    public static void validate(String userId, String validationId, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().validateUser(userId, validationId);
        call.enqueue(callback);
    }

    public static void updateUserImg(String imageUrl, Callback<UpdateImageResponse> callback) {
        Call<UpdateImageResponse> call = RestClient.getInstance().getService().updateUserImg(imageUrl);
        call.enqueue(callback);
    }

    public static void updateUser(User user, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().updateUser(user);
        call.enqueue(callback);
    }

    /**
     * The three strings go to the service in the same order (email, new, old); since all are
     * Strings, swapping the two passwords would compile and send them in the wrong slots.
     */
    public static void changePassword(String email, String newPassword, String oldPassword, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().changePassword(email, newPassword, oldPassword);
        call.enqueue(callback);
    }

    /**
     * Forwards to the service method forgotPasswordChange in the order email, identity, new
     * password.
     */
    public static void forgotChangePassword(String email, String identity, String newPassword, Callback<NRResponse> callback) {
        Call<NRResponse> call = RestClient.getInstance().getService().forgotPasswordChange(email, identity, newPassword);
        call.enqueue(callback);
    }

    public static void getCart(Callback<CartResponse> callback) {
        Call<CartResponse> call = RestClient.getInstance().getService().getCart();
        call.enqueue(callback);
    }

    /**
     * The whole list goes in one request. If the body is written by Gson, the transient ghc and
     * laps fields of each ProductExtension are left out of it.
     */
    public static void addProductsToCart(List<ProductExtension> productList, Callback<CartResponse> callback) {
        Call<CartResponse> call = RestClient.getInstance().getService().addProductsToCart(productList);
        call.enqueue(callback);
    }

    /**
     * The callback gets a raw JsonObject rather than an NRResponse subtype, so the caller has to
     * read fields by name; getCalendar works the same way.
     */
    public static void buyProducts(PaymentRequest paymentRequest, Callback<JsonObject> callback) {
        Call<JsonObject> call = RestClient.getInstance().getService().buyProducts(paymentRequest);
        call.enqueue(callback);
    }

    public static void getForecast(Callback<ForecastResponse> callback) {
        Call<ForecastResponse> call = RestClient.getInstance().getService().getForecast();
        call.enqueue(callback);
    }

    public static void getCommonData(Callback<CommonDataResponse> callback) {
        Call<CommonDataResponse> call = RestClient.getInstance().getService().getCommonData();
        call.enqueue(callback);
    }

    public static void getHistory(Callback<HistoryResponse> callback) {
        Call<HistoryResponse> call = RestClient.getInstance().getService().getHistory();
        call.enqueue(callback);
    }

    public static void getCalendar(Callback<JsonObject> callback) {
        Call<JsonObject> call = RestClient.getInstance().getService().getCalendar();
        call.enqueue(callback);
    }
}
