/*
 * Retrofit service interface that declares the backend's HTTP endpoints for login, registration
 * and validation, password changes, the user profile, common and static data, credits, history,
 * the cart and payment. Retrofit generates the implementation, and each method returns a Call that
 * sends nothing until it is executed or enqueued. Methods marked FormUrlEncoded send their Field
 * values as a form body. Body parameters are serialized by the converter configured on the
 * Retrofit instance. Paths beginning with "/" are resolved from the host root of the base URL.
 */
package calririx.de.ncp.service;

import com.google.gson.JsonObject;

import java.util.List;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface INRService {

    /**
     * Sends the credentials as two form fields in the POST body rather than in the URL.
     */
    @POST("/api/v1/auth/login")
    @FormUrlEncoded
    Call<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/v1/users/send/validation/id")
    Call<NRResponse> sendValidationEmail(@Field("email") String email);

    /**
     * The email is substituted into the path segment, and Retrofit URL-encodes it unless encoded
     * is set.
     */
    @GET("/api/v1/users/availability/email/{email}")
    Call<CheckEmailAvailabilityResponse> checkEmailAvailability(@Path("email") String email);

    @POST("/api/v1/users/reseller")
    Call<RegistrationUserResponse> createResellerRequest(@Body ResellerRequest resellerRequest);

    @POST("/api/v1/users")
    Call<RegistrationUserResponse> createUser(@Body CreateUserRequest signUpBody);

    /**
     * Both the old and the new password travel in the same form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/change/password")
    Call<NRResponse> changePassword(@Field("email") String email,
                                    @Field("newPassword") String newPassword,
                                    @Field("oldPassword") String oldPassword);

    /**
     * A plain DELETE annotation does not allow a body, and a form-encoded method needs one, so the
     * generic HTTP annotation with hasBody is used. The path "user" has no leading slash, so it is
     * resolved relative to the base URL's path.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user", hasBody = true)
    Call<NRResponse> deleteUser(@Field("password") String password);

    @FormUrlEncoded
    @POST("/api/v1/auth/send/user/identification")
    Call<NRResponse> forgotPassword(@Field("email") String email);

    /**
     * Takes the identificationId together with the email and the new password in one form body.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/change/user/password")
    Call<NRResponse> forgotPasswordChange(@Field("email") String email,
                                          @Field("identificationId") String identificationId,
                                          @Field("newPassword") String newPassword);

    /**
     * Returns the raw JSON object with no typed response class, so callers read its fields
     * themselves.
     */
    @GET("/api/v1/common/calendar")
    Call<JsonObject> getCalendar();

    @GET("/api/v1/common/data")
    Call<CommonDataResponse> getCommonData();

    @GET("/api/v1/common/forecast")
    Call<ForecastResponse> getForecast();

    /**
     * Both ids are placed into the path, so this is a GET with no body.
     */
    @GET("/api/v1/users/validate/{userId}/{validationId}")
    Call<NRResponse> validateUser(@Path("userId") String userId, @Path("validationId") String validationId);

    /**
     * Replaces the user data with the whole User object serialized as the body.
     */
    @PUT("/api/v1/user")
    Call<NRResponse> updateUser(@Body User user);

    @GET("/api/v1/common/static/data")
    Call<StaticDataResponse> getStaticData();

    /**
     * Sends the image value as a form string, not as a multipart file upload.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/updateImg")
    Call<UpdateImageResponse> updateUserImg(@Field("img") String imgPath);

    @GET("/api/v1/credits/status")
    Call<CreditStatusResponse> getCreditStatus();

    @GET("/api/v1/history/transactions")
    Call<HistoryResponse> getHistory();

    /*
    Cart
     */

    @PUT("/api/v1/carts")
    Call<CartResponse> addProductsToCart(@Body List<ProductExtension> productExtensions);

    /**
     * Reads the cart that the PUT on the same path above fills from a list of ProductExtension
     * items.
     */
    @GET("/api/v1/carts")
    Call<CartResponse> getCart();


    //Payment
    @GET("/api/v1/cards")
    Call<CardListResponse> getCardList();

    /**
     * Like getCalendar, the reply comes back as an untyped JsonObject.
     */
    @POST("/api/v1/orders/create")
    Call<JsonObject> buyProducts(@Body PaymentRequest paymentRequest);
}
