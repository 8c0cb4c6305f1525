/*
 * Lazily created singleton holding the app's Retrofit service. init builds an OkHttp client whose
 * interceptor adds the stored user-auth token to each request, points Retrofit at the base url
 * string resource with a Gson converter, and creates the INRService proxy. getService returns null
 * until init has run.
 */
package calririx.de.ncp.network;

import android.content.Context;

import java.io.IOException;

import calririx.de.ncp.R;
import calririx.de.ncp.service.INRService;
import calririx.de.ncp.util.NRAppHelper;
import calririx.de.ncp.util.NRUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the app. init must run before getService, as NRApp does.
 */
public class RestClient {

    private static RestClient instance;
    private INRService service;

    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Sends back the token that login stored from the user-auth header.
                        Request request = chain.request();
                        // The token is read on each request rather than once at init, so a token
                        // saved or cleared after login applies to the next call.
                        String userAuth = NRAppHelper.getInstance().getUserAuth();
                        // With no token the request goes out unchanged; header replaces any
                        // user-auth value already set.
                        if (NRUtils.isNotNull(userAuth)) {
                            request = request.newBuilder().header("user-auth", userAuth).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(INRService.class);
    }

    public INRService getService() {
        return service;
    }
}
