package calririx.de.ncp;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calririx.de.ncp.activities.BuyProductsActivity;
import calririx.de.ncp.activities.LoginActivity;
import calririx.de.ncp.activities.NRActivity;
import calririx.de.ncp.backend.BackendServer;
import calririx.de.ncp.network.RestClient;
import calririx.de.ncp.realm.RealmHelper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in on its port, and waiting for Retrofit callbacks,
 * which OkHttp's thread posts to the main looper.
 */
public final class AppTestHelper {

    private AppTestHelper() {
    }

    public static void startBackend() {
        BackendServer.ensureRunning();
    }

    public static final String SEED_EMAIL = "driver@example.com";
    public static final String SEED_PASSWORD = "Racing2024";
    public static final String API = "http://localhost:18080/api/v1/";

    /**
     * Logs in through the app (first login screen, login form) and builds the dashboard activity
     * that the login started. The local store is emptied first, as logging out does, so that the
     * app holds only this user.
     */
    public static NRActivity login(String email, String password) {
        RealmHelper.getInstance().clearDb();
        final LoginActivity login = submitLogin(email, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(NRActivity.class, next).setup().get();
    }

    /** Opens the login form from the first login screen, fills it in and sends it. */
    public static LoginActivity submitLogin(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.emailEdt)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEdt)).setText(password);
        activity.findViewById(R.id.loginbtn).performClick();
        return activity;
    }

    /** Signs a new, validated user up (password SEED_PASSWORD) and gives the e-mail. */
    public static String newValidatedUser() {
        String email = "user" + System.nanoTime() + "@example.com";
        http("GET", signUp(email).substring(API.length()), null);
        return email;
    }

    /** Signs a user up on the backend stand-in; gives the validation link it prints. */
    public static String signUp(final String email) {
        startBackend();
        return captureLink(() -> http("POST", "users", "{\"private\":{\"password\":\"" + SEED_PASSWORD
                + "\"},\"public\":{\"firstName\":\"Test\",\"lastName\":\"Driver\",\"email\":\"" + email
                + "\",\"phone\":\"0123\",\"address\":{\"street\":\"Ring\",\"houseNumber\":\"1\","
                + "\"postalCode\":\"53520\",\"city\":\"Adenau\",\"country\":\"DE\"},"
                + "\"company\":{\"companyAccount\":false,\"resellerRequest\":false}}}"));
    }

    /** Runs the call and gives the last link the backend stand-in printed in a mail meanwhile. */
    public static String captureLink(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("MAIL to .*: (\\S+)").matcher(printed.toString());
        String link = null;
        while (m.find()) {
            link = m.group(1);
        }
        if (link == null) {
            throw new AssertionError("no mail printed: " + printed);
        }
        return link;
    }

    /** A plain call to the backend stand-in, outside the app; gives the status code. */
    public static int http(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            if (in != null) {
                in.close();
            }
            return code;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        try {
            while (System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Takes the fragment in the container off its activity, as Back or leaving that screen does,
     * before the reply to its request has run; then runs that reply.
     */
    public static void leaveBeforeReply(FragmentActivity activity, int container) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        if (!fragments.popBackStackImmediate()) {
            fragments.beginTransaction().remove(fragments.findFragmentById(container)).commitNow();
        }
        awaitReplies();
    }

    /** Waits until the app's requests are answered and runs their callbacks. */
    public static void awaitReplies() {
        waitFor(() -> {
            Object handler = Proxy.getInvocationHandler(RestClient.getInstance().getService());
            // Retrofit's service proxy holds the Retrofit instance, and that one the OkHttp client.
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
            return client.dispatcher().runningCallsCount() == 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view and idles the main looper, so that ButterKnife's debouncing click listener,
     * which is shared by all views and re-enabled by a posted runnable, takes the next click.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in, picks the dashboard location and opens the buy screen from the dashboard's buy
     * button; waits for its tabs.
     */
    public static BuyProductsActivity openBuy(String email, int location) {
        NRActivity nr = login(email, SEED_PASSWORD);
        final Spinner spinner = nr.findViewById(R.id.locationSpn);
        waitFor(() -> spinner.getAdapter() != null && spinner.getSelectedItemPosition() == 1);
        spinner.setSelection(location);
        click(nr.findViewById(android.R.id.content), R.id.buyCreditTv);
        Intent buyIntent = shadowOf(nr).getNextStartedActivity();
        final BuyProductsActivity buy = Robolectric.buildActivity(
                BuyProductsActivity.class, buyIntent).setup().get();
        waitFor(() -> ((TabLayout) buy.findViewById(R.id.tabs)).getTabCount() > 0);
        return buy;
    }

    /** Clicks the view of that id below root, as click(View) does. */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The view of the buy screen's page of the given fragment class. */
    public static View page(BuyProductsActivity buy, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : buy.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
