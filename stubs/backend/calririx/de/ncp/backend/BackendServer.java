// Stand-in for the app's REST server and the billing service's payment page (see the class comment).
package calririx.de.ncp.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's REST server (INRService), which cannot be had: serves the endpoints the
 * app calls on http://localhost:18080/api/v1/ from in-memory state plus the seed file
 * stubs/backend/seed.json (system property backend.seed), prints the mails the server would send,
 * and stands in for the billing service's payment page (GET /payment), which always answers unpaid.
 */
public class BackendServer implements HttpHandler {

    static final int PORT = 18080;
    static final String HOST = "http://localhost:" + PORT;
    static final String API = "/api/v1/";
    static final String[] PROFILE_KEYS = {"firstName", "lastName", "email", "phone", "gender", "born", "day",
            "month", "year", "newsletters", "language", "username", "image", "address", "company"};
    static final String[] EDITABLE_KEYS = {"firstName", "lastName", "phone", "gender", "born", "day", "month",
            "year", "newsletters", "language", "address", "company"};
    static final String[] MONTHS = {"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August",
            "September", "Oktober", "November", "Dezember"};

    private static HttpServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextOrder = 1001;

    static class Account {
        String id, password, validationId, identificationId, cardId;
        boolean validated;
        long cardCreated = System.currentTimeMillis();
        int primary, secondary;
        JsonObject profile;
        JsonArray cart = new JsonArray();
        JsonArray orders = new JsonArray();

        String email() {
            return profile.get("email").getAsString();
        }
    }

    /** An error answer: {code, message, description} with the HTTP status. */
    static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening on " + HOST);
    }

    /** Starts the stand-in in this process (daemon threads) unless something answers on its port. */
    public static synchronized void ensureRunning() {
        if (running != null) {
            return;
        }
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 500);
            return;
        } catch (IOException notRunning) {
            // nothing answers: start one
        }
        final Exception[] error = new Exception[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    start(); // the server's threads inherit the daemon flag of this thread
                } catch (Exception e) {
                    error[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new IllegalStateException("Backend stand-in did not start", error[0]);
        }
    }

    private static void start() throws IOException {
        String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", new BackendServer(new Gson().fromJson(text, JsonObject.class)));
        server.start();
        running = server;
    }

    BackendServer(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.id = u.get("id").getAsString();
            a.password = u.get("password").getAsString();
            a.validated = u.get("validated").getAsBoolean();
            a.cardId = u.get("cardId").getAsString();
            a.primary = u.get("primary").getAsInt();
            a.secondary = u.get("secondary").getAsInt();
            a.cart = u.getAsJsonArray("cart");
            a.orders = u.getAsJsonArray("orders");
            a.profile = profileOf(u.getAsJsonObject("profile"));
            accounts.put(a.id, a);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/payment") || path.startsWith("/payment/")) {
                payment(ex, path);
            } else if (path.startsWith(API + "images/") && ex.getRequestMethod().equals("GET")) {
                byte[] img = images.get(path.substring(API.length() + "images/".length()));
                if (img == null) {
                    throw new Fail(404, "F-COMMON-2", "Image not found");
                }
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                send(ex, 200, img);
            } else if (path.startsWith(API)) {
                send(ex, 200, api(ex, ex.getRequestMethod() + " " + path.substring(API.length())));
            } else {
                throw new Fail(404, "F-COMMON-2", "Not found");
            }
        } catch (Fail f) {
            JsonObject body = reply(f.code, f.getMessage());
            body.addProperty("description", f.getMessage());
            send(ex, f.status, body);
        } catch (RuntimeException e) {
            JsonObject body = reply("F-COMMON-3", "Bad request");
            body.addProperty("description", String.valueOf(e));
            send(ex, 400, body);
        } finally {
            ex.close();
        }
    }

    private JsonObject api(HttpExchange ex, String call) throws IOException {
        // the open calls: account creation, validation, login, password reset, static data
        if (call.equals("POST auth/login")) {
            return login(ex, form(ex));
        } else if (call.equals("POST users")) {
            return createUser(json(ex).getAsJsonObject());
        } else if (call.startsWith("GET users/validate/")) {
            String[] ids = call.substring("GET users/validate/".length()).split("/");
            Account a = accounts.get(ids[0]);
            if (a == null || ids.length != 2 || !ids[1].equals(a.validationId)) {
                throw new Fail(400, "F-USER-2-1", "Invalid validation link");
            }
            a.validated = true;
            return reply("S-USER-2", "Account validated, you can log in now");
        } else if (call.equals("POST users/send/validation/id")) {
            Account a = byEmailOrFail(form(ex).get("email"));
            if (a.validated) {
                throw new Fail(400, "F-USER-2-2", "Account already validated");
            }
            sendValidationMail(a);
            return reply("S-USER-3", "Validation e-mail sent to " + a.email());
        } else if (call.startsWith("GET users/availability/email/")) {
            JsonObject data = new JsonObject();
            data.addProperty("emailAlreadyUsed", byEmail(call.substring("GET users/availability/email/".length())) != null);
            return withData(reply("S-USER-5", "E-mail checked"), data);
        } else if (call.equals("POST auth/send/user/identification")) {
            Account a = byEmailOrFail(form(ex).get("email"));
            a.identificationId = newId();
            mail(a.email(), "Reset your password", HOST + "/change-password?identificationId="
                    + a.identificationId + "&email=" + a.email());
            return reply("S-AUTH-3", "Password reset e-mail sent to " + a.email());
        } else if (call.equals("POST auth/change/user/password")) {
            Map<String, String> f = form(ex);
            Account a = byEmailOrFail(f.get("email"));
            if (a.identificationId == null || !a.identificationId.equals(f.get("identificationId"))) {
                throw new Fail(400, "F-AUTH-3-1", "Invalid or used password reset link");
            }
            a.password = required(f.get("newPassword"), "newPassword");
            a.identificationId = null;
            return reply("S-AUTH-4", "Password changed, you can log in now");
        } else if (call.equals("GET common/static/data")) {
            JsonObject data = new JsonObject();
            data.add("countries", seed.get("countries"));
            data.add("securityQuestions", seed.get("securityQuestions"));
            return withData(reply("S-COMMON-2", "Static data successfully returned"), data);
        }

        String userId = tokens.get(ex.getRequestHeaders().getFirst("user-auth"));
        Account a = userId == null ? null : accounts.get(userId);
        if (a == null) {
            throw new Fail(401, "F-AUTH-2-1", "Not logged in, please log in again");
        }
        switch (call) {
            case "POST auth/change/password":
                Map<String, String> f = form(ex);
                if (!a.email().equalsIgnoreCase(f.get("email")) || !a.password.equals(f.get("oldPassword"))) {
                    throw new Fail(400, "F-AUTH-4-1", "Wrong password");
                }
                a.password = required(f.get("newPassword"), "newPassword");
                return reply("S-AUTH-5", "Password changed");
            case "DELETE user":
                if (!a.password.equals(form(ex).get("password"))) {
                    throw new Fail(400, "F-USER-3-1", "Wrong password");
                }
                accounts.remove(a.id);
                tokens.values().removeAll(Collections.singleton(a.id));
                return reply("S-USER-6", "Account deleted");
            case "PUT user":
                return updateUser(a, json(ex).getAsJsonObject());
            case "POST user/updateImg":
                JsonObject path = new JsonObject();
                path.addProperty("path", storeImage(a, form(ex).get("img")));
                return withData(reply("S-USER-4", "Profile image saved"), path);
            case "GET common/data":
                return withData(null, commonData());
            case "GET common/forecast":
                return withData(null, forecast());
            case "GET common/calendar":
                return withData(null, calendar());
            case "GET credits/status":
                JsonObject credit = new JsonObject();
                credit.add("primary", creditValue(a.primary, "€"));
                credit.add("secondary", creditValue(a.secondary, "GHC"));
                JsonObject status = new JsonObject();
                status.add("credit", credit);
                return withData(null, status);
            case "GET carts":
                return withData(null, a.cart);
            case "PUT carts":
                a.cart = products(json(ex).getAsJsonArray());
                return withData(reply("S-CART-1", "Cart saved"), a.cart);
            case "GET cards":
                JsonObject card = new JsonObject();
                card.addProperty("cardId", a.cardId);
                card.addProperty("cardType", "CUSTOMER");
                card.addProperty("cts", a.cardCreated);
                card.addProperty("expirationTime", a.cardCreated + 5L * 365 * 24 * 3600 * 1000);
                card.addProperty("disabled", false);
                JsonArray cards = new JsonArray();
                cards.add(card);
                return withData(null, cards);
            case "POST orders/create":
                return withData(null, createOrder(a, json(ex).getAsJsonObject()));
            case "GET history/transactions":
                return withData(null, a.orders);
            default:
                throw new Fail(404, "F-COMMON-2", "Not found");
        }
    }

    private JsonObject login(HttpExchange ex, Map<String, String> f) {
        Account a = byEmail(f.get("email"));
        if (a == null || !f.get("password").equals(a.password)) {
            throw new Fail(400, "F-AUTH-1-1", "Wrong e-mail or password");
        }
        if (!a.validated) {
            throw new Fail(400, "F-AUTH-1-5", "Account not validated, please validate your account before login");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.id);
        ex.getResponseHeaders().set("user-auth", token);
        JsonObject details = copy(a.profile);
        for (String key : new String[]{"address", "company"}) {
            if (!details.has(key) || details.get(key).isJsonNull()) {
                details.add(key, new JsonObject());
            }
        }
        JsonObject data = new JsonObject();
        data.add("userDetails", details);
        return withData(reply("S-AUTH-1", "Login success"), data);
    }

    private JsonObject createUser(JsonObject request) {
        JsonObject user = request.getAsJsonObject("public");
        JsonObject priv = request.getAsJsonObject("private");
        if (user == null) {
            throw new Fail(400, "F-USER-1-1", "Validation failed");
        }
        JsonObject company = user.has("company") && user.get("company").isJsonObject() ? user.getAsJsonObject("company") : null;
        boolean reseller = company != null && company.has("resellerRequest") && company.get("resellerRequest").getAsBoolean();
        String password = priv == null ? null : text(priv, "password");
        List<String> missing = new ArrayList<>();
        for (String key : new String[]{"firstName", "lastName", "email"}) {
            if (text(user, key) == null) {
                missing.add(key);
            }
        }
        if (password == null && !reseller) {
            missing.add("password");
        }
        if (!missing.isEmpty()) {
            throw new Fail(400, "F-USER-1-1", "Validation failed: missing " + String.join(", ", missing));
        }
        if (byEmail(text(user, "email")) != null) {
            throw new Fail(400, "F-USER-1-1", "E-mail address is already in use");
        }
        Account a = new Account();
        a.id = newId();
        a.password = password;
        a.profile = profileOf(user);
        a.cardId = "NCP-" + (1000 + random.nextInt(9000)) + "-" + (1000 + random.nextInt(9000));
        String image = text(a.profile, "image");
        a.profile.add("image", JsonNull.INSTANCE);
        if (image != null) {
            storeImage(a, image);
        }
        accounts.put(a.id, a);
        sendValidationMail(a);
        return reply("S-USER-1", "Account created, please validate it with the link sent to " + a.email());
    }

    private JsonObject updateUser(Account a, JsonObject user) {
        String email = text(user, "email");
        if (email != null && !email.equalsIgnoreCase(a.email())) {
            if (byEmail(email) != null) {
                throw new Fail(400, "F-USER-1-1", "E-mail address is already in use");
            }
            a.profile.addProperty("email", email);
            a.validated = false;
            sendValidationMail(a);
        }
        for (String key : EDITABLE_KEYS) {
            if (user.has(key) && !user.get(key).isJsonNull()) {
                a.profile.add(key, user.get(key));
            }
        }
        String image = text(user, "image");
        if (image != null && images.containsKey(image.replace("images/", ""))) {
            a.profile.addProperty("image", image);
        }
        return reply("S-USER-7", a.validated ? "Profile saved"
                : "Profile saved, please validate your new e-mail address before the next login");
    }

    private String storeImage(Account a, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(required(base64, "img"));
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "F-USER-4-1", "The image is not Base64");
        }
        if (bytes.length == 0) {
            throw new Fail(400, "F-USER-4-1", "The image is empty");
        }
        String old = text(a.profile, "image");
        if (old != null) {
            images.remove(old.replace("images/", ""));
        }
        String name = newId() + ".jpg";
        images.put(name, bytes);
        a.profile.addProperty("image", "images/" + name);
        return "images/" + name;
    }

    private JsonObject commonData() {
        boolean weekend = LocalDate.now().getDayOfWeek().getValue() >= DayOfWeek.FRIDAY.getValue();
        JsonArray locations = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject prices = new JsonObject();
            prices.add("weekDayPrice", l.get("weekDayPrice"));
            prices.add("weekEndPrice", l.get("weekEndPrice"));
            prices.add("currentDayPrice", l.get(weekend ? "weekEndPrice" : "weekDayPrice"));
            prices.addProperty("currency", "€");
            JsonObject round = new JsonObject();
            round.add("calculatedPrices", prices);
            JsonArray rounds = new JsonArray();
            rounds.add(round);
            JsonObject location = new JsonObject();
            location.add("name", l.get("name"));
            JsonObject details = new JsonObject();
            details.add("location", location);
            details.add("rounds", rounds);
            locations.add(details);
        }
        JsonObject data = new JsonObject();
        data.add("locationDetails", locations);
        data.add("ghcDetails", seed.get("ghcDetails"));
        data.add("creditDetails", seed.get("creditDetails"));
        return data;
    }

    private JsonArray forecast() {
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("forecast")) {
            JsonObject temp = new JsonObject();
            temp.add("day", e.getAsJsonObject().get("temp"));
            JsonObject weather = new JsonObject();
            weather.add("icon", e.getAsJsonObject().get("icon"));
            JsonArray weathers = new JsonArray();
            weathers.add(weather);
            JsonObject item = new JsonObject();
            item.addProperty("dt", day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
            item.add("temp", temp);
            item.add("weather", weathers);
            days.add(item);
            day = day.plusDays(1);
        }
        return days;
    }

    /** Per location, the previous, current and next two months, each day open or closed from its weekly hours. */
    private JsonArray calendar() {
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        JsonArray result = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("locations")) {
            JsonObject hours = e.getAsJsonObject().getAsJsonObject("hours");
            JsonObject months = new JsonObject();
            for (LocalDate day = first; day.isBefore(first.plusMonths(4)); day = day.plusDays(1)) {
                String monthKey = MONTHS[day.getMonthValue() - 1] + " " + day.getYear();
                if (!months.has(monthKey)) {
                    months.add(monthKey, new JsonObject());
                }
                JsonArray periods = hours.getAsJsonArray(day.getDayOfWeek().name().toLowerCase());
                JsonObject status = new JsonObject();
                status.add("closed", periods.size() == 0 ? new JsonPrimitive(true) : JsonNull.INSTANCE);
                for (int i = 0; i < 2; i++) {
                    JsonArray period = i < periods.size() ? periods.get(i).getAsJsonArray() : null;
                    String suffix = i == 0 ? "" : "2";
                    status.add("start" + suffix, period == null ? JsonNull.INSTANCE : period.get(0));
                    status.add("end" + suffix, period == null ? JsonNull.INSTANCE : period.get(1));
                }
                months.getAsJsonObject(monthKey).add(day.toString(), status);
            }
            JsonObject location = new JsonObject();
            location.add("title", e.getAsJsonObject().get("name"));
            location.add("months", months);
            result.add(location);
        }
        return result;
    }

    /** Records the order for the history and answers the fields of the payment page. */
    private JsonObject createOrder(Account a, JsonObject request) {
        JsonArray products = products(request.getAsJsonArray("products"));
        if (products.size() == 0) {
            throw new Fail(400, "F-ORDER-1-1", "The order has no products");
        }
        int amount = 0;
        for (JsonElement p : products) {
            amount += p.getAsJsonObject().get("productAmount").getAsInt();
        }
        String orderId = "ORD" + nextOrder++;
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("date", System.currentTimeMillis());
        order.addProperty("amount", amount);
        order.addProperty("currency", "€");
        order.add("products", products);
        a.orders.add(order);

        JsonObject p = a.profile;
        JsonObject address = p.has("address") && p.get("address").isJsonObject() ? p.getAsJsonObject("address") : new JsonObject();
        Map<String, String> fields = new TreeMap<>();
        fields.put("PSPID", seed.get("pspid").getAsString());
        fields.put("ORDERID", orderId);
        fields.put("AMOUNT", String.valueOf(amount * 100));
        fields.put("CURRENCY", "EUR");
        fields.put("LANGUAGE", "en_US");
        fields.put("CN", (orEmpty(text(p, "firstName")) + " " + orEmpty(text(p, "lastName"))).trim());
        fields.put("EMAIL", a.email());
        fields.put("OWNERZIP", orEmpty(text(address, "postalCode")));
        fields.put("OWNERADDRESS", (orEmpty(text(address, "street")) + " " + orEmpty(text(address, "houseNumber"))).trim());
        fields.put("OWNERCTY", orEmpty(text(address, "country")));
        fields.put("OWNERTOWN", orEmpty(text(address, "city")));
        fields.put("OWNERTELNO", orEmpty(text(p, "phone")));
        fields.put("ACCEPTURL", HOST + "/payment/accept?orderId=" + orderId);
        fields.put("DECLINEURL", HOST + "/payment/decline?orderId=" + orderId);
        fields.put("EXCEPTIONURL", HOST + "/payment/exception?orderId=" + orderId);
        fields.put("CANCELURL", HOST + "/payment/cancel?orderId=" + orderId);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getValue().isEmpty()) {
                signed.append(field.getKey()).append('=').append(field.getValue()).append(seed.get("shaSecret").getAsString());
            }
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            data.addProperty(field.getKey(), field.getValue());
        }
        data.addProperty("AMOUNT", amount * 100);
        data.addProperty("SHASIGN", sha1(signed.toString()));
        return data;
    }

    /** The billing service's page: it takes no payment and sends the browser to DECLINEURL. */
    private void payment(HttpExchange ex, String path) throws IOException {
        // Unlike the hosted payment page it imitates, this one checks neither SHASIGN nor the
        // amount and shows no payment form: it reads only DECLINEURL from the query and redirects
        // there at once.
        if (path.equals("/payment")) {
            String decline = query(ex).get("DECLINEURL");
            if (decline == null) {
                throw new Fail(400, "F-PAY-1-1", "DECLINEURL missing");
            }
            ex.getResponseHeaders().set("Location", decline);
            send(ex, 302, new byte[0]);
            return;
        }
        String result = path.substring("/payment/".length());
        String order = query(ex).get("orderId");
        String html = "<html><body><h1>Payment " + result + "</h1><p>Order " + order + "</p></body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    private void sendValidationMail(Account a) {
        a.validationId = newId();
        mail(a.email(), "Validate your account", HOST + API + "users/validate/" + a.id + "/" + a.validationId);
    }

    private void mail(String to, String subject, String link) {
        System.out.println("MAIL to " + to + " | " + subject + ": " + link);
    }

    /** Only productAmount and productType of each posted product. */
    private JsonArray products(JsonArray posted) {
        JsonArray list = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.addProperty("productAmount", p.get("productAmount").getAsInt());
            product.addProperty("productType", required(text(p, "productType"), "productType"));
            list.add(product);
        }
        return list;
    }

    private JsonObject profileOf(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : PROFILE_KEYS) {
            if (user.has(key)) {
                profile.add(key, user.get(key));
            }
        }
        return profile;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email().equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private Account byEmailOrFail(String email) {
        Account a = byEmail(email);
        if (a == null) {
            throw new Fail(400, "F-USER-2-3", "No account with this e-mail address");
        }
        return a;
    }

    private JsonObject creditValue(int value, String currency) {
        JsonObject v = new JsonObject();
        v.addProperty("value", value);
        v.addProperty("currency", currency);
        return v;
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        JsonObject o = reply == null ? reply("S-COMMON-1", "OK") : reply;
        o.add("data", data);
        return o;
    }

    private JsonObject copy(JsonObject o) {
        return gson.fromJson(gson.toJson(o), JsonObject.class);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new Fail(400, "F-COMMON-4", name + " is required");
        }
        return value;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private String newId() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime() & 0xfffff);
    }

    private static String sha1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonElement json(HttpExchange ex) throws IOException {
        JsonElement e = gson.fromJson(body(ex), JsonElement.class);
        if (e == null) {
            throw new Fail(400, "F-COMMON-3", "JSON body required");
        }
        return e;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return decode(body(ex));
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        return decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String field : encoded.split("&")) {
                String[] pair = field.split("=", 2);
                values.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
