/*
 * Pays for the cart's products through a hosted payment page shown in a WebView. init sends the
 * products to the server with NRManager.buyProducts, and the response supplies the payment fields.
 * These are joined into a query string and appended to the payment_url resource for loading. The
 * same response fills the four result URL fields that MyWebViewClient checks on every navigation;
 * reaching one selects the cart's third tab and records success or failure on CartActivity. A
 * progress dialog shown before the request is dismissed when the call fails or is unsuccessful,
 * when the fragment is detached, or when a page finishes loading.
 */
package calririx.de.ncp.fragments.buy;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import calririx.de.ncp.R;
import calririx.de.ncp.activities.CartActivity;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.network.managers.NRManager;
import calririx.de.ncp.network.request.PaymentRequest;
import calririx.de.ncp.pojo.ProductExtension;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPaymentFragment extends NRBaseFragment {


    @BindView(R.id.paymentWebView)
    WebView paymentWebView;
    public static String TAG = NewPaymentFragment.class.getSimpleName();
    PaymentRequest request;

    private List<ProductExtension> productsList = new ArrayList<>();
    private ProgressDialog progressDialog;

    String currentUrl;

    /**
     * Set from the server response and null until then, so no navigation counts as a result before
     * the response arrives.
     */
    private String acceptUrl;

    private String declineUrl;

    private String exceptionUrl;

    private String cancelUrl;

    CartActivity cartActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_payment, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    private void init() {

        cartActivity = getCartActivity();
        progressDialog = new ProgressDialog(getCartActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user cannot dismiss it while the request and the first page load
        // are pending.
        progressDialog.setCancelable(false);
        // Lets the loaded page run scripts and use DOM storage.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.setWebChromeClient(new WebChromeClient());
        paymentWebView.setWebViewClient(new MyWebViewClient());
        paymentWebView.getSettings().setDomStorageEnabled(true);

        request = new PaymentRequest();

        productsList = getCartActivity().getProducts();

        // A shallow copy, so later changes to the cart's list do not alter the request.
        request.setProducts(new ArrayList<>(productsList));

        progressDialog.show();
        NRManager.buyProducts(request, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, gson.toJson(response));
                    String paymentStringUrl = "";

                    JsonObject json = (JsonObject) response.body().get("data");

                    try {
                        // A JSON string element's toString() includes its quotes. They are
                        // stripped here so isResultUri can parse these URLs.
                        acceptUrl = json.get("ACCEPTURL").toString().replaceAll("\"", "");
                        declineUrl = json.get("DECLINEURL").toString().replaceAll("\"", "");
                        exceptionUrl = json.get("EXCEPTIONURL").toString().replaceAll("\"", "");
                        cancelUrl = json.get("CANCELURL").toString().replaceAll("\"", "");
                        // Unencoded values such as PSPID keep their JSON quotes here; the
                        // replaceAll calls before loading strip them.
                        paymentStringUrl += "PSPID=" + json.get("PSPID");

                        paymentStringUrl += "&ORDERID=" + json.get("ORDERID");

                        paymentStringUrl += "&AMOUNT=" + json.get("AMOUNT");

                        paymentStringUrl += "&CURRENCY=" + json.get("CURRENCY");

                        paymentStringUrl += "&LANGUAGE=" + json.get("LANGUAGE");

                        // Encoded values come out wrapped in %22 and with spaces as +; e.g. the
                        // string New Town gives %22New+Town%22 and ends as New%20Town after the
                        // later replaces. A literal plus is encoded as %2B, so the + replacement
                        // affects only spaces.
                        paymentStringUrl += "&CN=" + URLEncoder.encode(json.get("CN").toString(), "UTF-8");

                        paymentStringUrl += "&EMAIL=" + URLEncoder.encode(json.get("EMAIL").toString(), "UTF-8");

                        paymentStringUrl += "&OWNERZIP=" + json.get("OWNERZIP");

                        paymentStringUrl += "&OWNERADDRESS=" + URLEncoder.encode(json.get("OWNERADDRESS").toString(), "UTF-8");

                        paymentStringUrl += "&OWNERCTY=" + json.get("OWNERCTY").toString();

                        paymentStringUrl += "&OWNERTOWN=" + json.get("OWNERTOWN").toString();

                        paymentStringUrl += "&OWNERTELNO=" + URLEncoder.encode(json.get("OWNERTELNO").toString(), "UTF-8");

                        paymentStringUrl += "&ACCEPTURL=" + URLEncoder.encode(json.get("ACCEPTURL").toString(), "UTF-8");

                        paymentStringUrl += "&DECLINEURL=" + URLEncoder.encode(json.get("DECLINEURL").toString(), "UTF-8");

                        paymentStringUrl += "&EXCEPTIONURL=" + URLEncoder.encode(json.get("EXCEPTIONURL").toString(), "UTF-8");

                        paymentStringUrl += "&CANCELURL=" + URLEncoder.encode(json.get("CANCELURL").toString(), "UTF-8");
                        // TP is sent with an empty value.
                        paymentStringUrl += "&TP=";
                        paymentStringUrl += "&SHASIGN=" + json.get("SHASIGN");

                        // getString needs the fragment attached; if it has been detached by the
                        // time the response arrives, nothing is loaded and the dialog is closed.
                        if (isAdded()) {

                            // Quote removal, space conversion and encoded-quote removal are
                            // applied in that order to the query string only, not to the base URL.
                            paymentWebView.loadUrl(getString(R.string.payment_url) + paymentStringUrl.replaceAll("\"", "")
                                    .replaceAll("\\+", "%20")
                                    .replaceAll("%22", ""));
                            Log.e(TAG + " succ ", getString(R.string.payment_url) + paymentStringUrl.replaceAll("\"", "")
                                    .replaceAll("\\+", "%20")
                                    .replaceAll("%22", ""));


                        } else {
                            progressDialog.dismiss();
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response only closes the dialog; nothing is loaded.
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "fail");
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Both overloads are kept so that result URLs are caught on devices before and from Android N,
     * which added the WebResourceRequest variant; each one delegates to handleUri.
     */
    private class MyWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            return handleUri(uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUri(uri);
        }

        /**
         * A navigation to one of the four result URLs ends the payment and is never loaded
         * (returns true). Only a match with acceptUrl counts as success; decline, exception and
         * cancel count as failure. Any other navigation, such as the payment page's own redirects
         * and links, loads as usual.
         */
        private boolean handleUri(Uri uri) {
            Log.i(TAG, "Uri =" + uri);
            Log.i(TAG, "Acc uri" + acceptUrl);
            if (isResultUri(acceptUrl, uri)) {
                // Index 2 is the third tab of the cart's tab layout, selected for every result.
                cartActivity.getTabLayout().getTabAt(2).select();
                cartActivity.setSuccessPayment(true);
            } else if (isResultUri(declineUrl, uri) || isResultUri(exceptionUrl, uri) || isResultUri(cancelUrl, uri)) {
                cartActivity.getTabLayout().getTabAt(2).select();
                cartActivity.setSuccessPayment(false);
            } else {
                return false;
            }


            return true;
        }

        /**
         * Compares scheme and authority ignoring case and the path exactly, while ignoring query
         * and fragment, so a result URL still matches when query parameters are appended to it. A
         * null result URL or URI never matches.
         */
        private boolean isResultUri(String resultUrl, Uri uri) {
            if (resultUrl == null || uri == null) {
                return false;
            }
            Uri result = Uri.parse(resultUrl);
            return result.getScheme() != null && result.getScheme().equalsIgnoreCase(uri.getScheme())
                    && result.getAuthority() != null && result.getAuthority().equalsIgnoreCase(uri.getAuthority())
                    && TextUtils.equals(result.getPath(), uri.getPath());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "Page finish " + url);
            // The check makes repeated page finishes harmless once the dialog is already gone.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }


}
