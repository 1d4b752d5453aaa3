// Stand-in for the app's unreachable HTTP API (IApiService) and card gateway: an in-memory server on 127.0.0.1 seeded from stubs/server/seed.json, for tests and local runs only.
package standin.server;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * API paths are POSTs of a JSON body with an x-api-key header, relative to http://127.0.0.1:PORT/; the session is the
 * body's session_token. Replies: HTTP 200 with success, customer_logged_in, new_session_token, customer_msg (on failure)
 * and data. The gateway's api.security/... and api.certificate/... paths share the base URL.
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8", TS = "yyyy-MM-dd HH:mm:ss";
    private static final List<String> CARD_PAYMENTS = List.of("appvisa", "appmastercard", "niubiztoken");
    private final HttpServer http;
    private final JsonObject st;                                       // seed data, then live state
    private final Map<String, JsonObject> sessions = new HashMap<>();  // token -> {sid, token, customer_id?, quote_id?, zone?}
    private final Map<String, JsonObject> quotes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Set<String> gatewayTokens = new HashSet<>();
    private int ids = 1000, failNext;
    private JsonObject ses, out;                                       // session and envelope of the call being served

    private static final class Fail extends RuntimeException {
        Fail(String message) { super(message, null, false, false); }
    }

    private record Reply(int code, String type, String body) {}

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8089);
        System.out.println("Stand-in server on http://127.0.0.1:" + start(port).port() + "/");
    }

    /** Starts on 127.0.0.1 with a fresh copy of the seed; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException { return new StandInServer(port, seed()); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The live state, seed.json's keys (products, stores, customers, app_init, gateway.approve...); change it inside synchronized (server). */
    public JsonObject state() { return st; }

    /** What app-init reports as version.android; the app compares digits only ("2.1.81" = 2181) with its own "2.1.80". */
    public synchronized void setMinimumVersion(String version) { st.addProperty("minimum_version", version); }

    /** The next `calls` requests answer HTTP 500. */
    public synchronized void failNext(int calls) { failNext = calls; }

    /** Moves every confirmed order `steps` tracking states on, as if that much time had passed. */
    public synchronized void advanceTracking(int steps) {
        long step = (long) (d(st, "tracking_step_seconds", 60) * 1000);
        for (JsonObject o : orders) if (o.has("tracking_since")) o.addProperty("tracking_since", o.get("tracking_since").getAsLong() - steps * step);
    }

    /** Forgets all session tokens: a signed-in app is answered as a guest (customer_logged_in false) on its next call. */
    public synchronized void expireSessions() { sessions.clear(); }

    /** A copy of the orders placed so far, oldest first (status: pending, pending_payment, processing, payment_confirmed_appvisa). */
    public synchronized JsonArray orders() {
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) a.add(o.deepCopy());
        return a;
    }

    private static JsonObject seed() throws IOException {
        Path file = Path.of(System.getProperty("standin.seed", "stubs/server/seed.json"));
        if (Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new FileNotFoundException(file.toString());
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private StandInServer(int port, JsonObject seed) throws IOException {
        st = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                Reply r = serve(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), ex.getRequestHeaders());
                byte[] b = r.body.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", r.type);
                ex.sendResponseHeaders(r.code, b.length);
                ex.getResponseBody().write(b);
            } finally {
                ex.close();
            }
        });
        http.createContext("/maps/", ex -> answer(ex, maps(ex.getRequestURI())));
        http.createContext("/salesonstore", ex -> answer(ex, storeorderPage(ex.getRequestURI())));
        http.start();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, Reply r) throws IOException {
        byte[] b = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private synchronized Reply serve(String method, String path, String raw, Headers h) {
        if (failNext > 0 && failNext-- > 0) return new Reply(500, JSON, message("Internal Server Error"));
        path = path.replaceFirst("^/+", "");
        try {
            if (path.startsWith("api.security/") || path.startsWith("api.certificate/")) return gateway(method, path, h);
            if (path.startsWith("tracking/route/")) return routePage(path.substring(15));
            if (!method.equals("POST")) return new Reply(405, JSON, message("Method not allowed"));
            if (blank(h.getFirst("x-api-key"))) return new Reply(403, JSON, message("Missing x-api-key"));
            JsonObject b = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            ses = sessions.get(s(b, "session_token"));
            if (ses == null) ses = newSession(null);
            out = new JsonObject();
            try {
                JsonElement data = route(path, b);
                out.addProperty("success", true);
                if (data != null) out.add("data", data);
            } catch (Fail f) {
                if (f.getMessage() == null) return new Reply(404, JSON, message("Not found: " + path));
                out.addProperty("success", false);
                out.addProperty("customer_msg", f.getMessage());
            }
            out.addProperty("customer_logged_in", ses.has("customer_id"));
            out.addProperty("new_session_token", s(ses, "token"));
            return new Reply(200, JSON, GSON.toJson(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Reply(500, JSON, message(e.toString()));
        }
    }

    private JsonElement route(String p, JsonObject b) {
        return switch (p) {
            case "home/app-init" -> appInit();
            case "home/page" -> cms("pages", b);
            case "home/block" -> cms("blocks", b);
            case "home/app-token" -> appToken(b);
            case "home/app-notification" -> notifications();
            case "home/app-mark-as-read-notification" -> markRead(b);
            case "customer/login" -> login(b);
            case "customer/login-facebook", "customer/login-gmail" -> socialLogin(b, p.endsWith("facebook"));
            case "customer/create" -> signUp(b);
            case "customer/forgot-password" -> forgotPassword(b);
            case "customer/info" -> info(cust());
            case "customer/edit" -> editCustomer(b);
            case "customer/logout" -> { ses.remove("customer_id"); rotate(ses); yield null; }
            case "customer/favorite-products" -> favorites();
            case "customer/favorite-product-update" -> setFavorite(b);
            case "catalog-product/categories" -> categoryTree(2);
            case "catalog-product/category" -> categoryProducts(b);
            case "catalog-product/general-search" -> search(b);
            case "catalog-product/info" -> productInfo(b);
            case "catalog-product/cross-sells" -> crossSells();
            case "catalog-product/id" -> idByPath(b);
            case "quote/customize-item" -> customizeItem(b);
            case "quote/add-item", "quote/edit-item" -> addItem(b);
            case "quote/edit-item-qty" -> editQty(b);
            case "quote/delete-item" -> { quote().getAsJsonArray("items").remove(line(quote(), s(b, "item_id"))); yield null; }
            case "quote/delete-items" -> { clearCart(quote()); yield null; }
            case "quote/items" -> cartItems();
            case "quote/total-items" -> { double[] t = totals(quote()); yield obj("total_amount", m(t[4]), "total_items", (int) t[6]); }
            case "quote/apply-rule", "quote/disapply-rule" -> coupon(b, p.equals("quote/apply-rule") && !"false".equals(s(b, "is_applied")));
            case "quote/validate-coupon" -> validateCoupons(b);
            case "quote/set-shipping-rate" -> setShippingRate(b);
            case "zone/point" -> zonePoint(b);
            case "stores/status-store" -> storeStatus(b);
            case "stores/store-around" -> storeAround(b);
            case "stores/list" -> pickupStores();
            case "customer-address/customer" -> addresses();
            case "customer-address/create" -> createAddress(b);
            case "customer-address/delete" -> { remove(cust().getAsJsonArray("addresses"), "entity_id", s(b, "address_id"), "La dirección no existe"); yield null; }
            case "order/payment-methods" -> paymentMethods();
            case "order/save-shipping" -> saveShipping(b);
            case "order/save-payment" -> savePayment(b);
            case "order/create" -> createOrder(b);
            case "order/verify-created" -> verifyCreated();
            case "order/update-payment" -> updatePayment(b);
            case "order/authenticate-payment" -> authenticatePayment(b);
            case "order/customer" -> customerOrders(b);
            case "order/tracking" -> tracking(b);
            case "payment-methods/niubiz-cards" -> cust().getAsJsonArray("cards");
            case "payment-methods/get-info-card" -> cardInfo(b);
            case "payment-methods/create-niubiz-card" -> createCard(b);
            case "payment-methods/save-default-niubiz-card" -> defaultCard(b);
            case "payment-methods/delete-niubiz-card" -> deleteCard(b);
            default -> throw new Fail(null);
        };
    }

    // --- sessions, customers, config

    private JsonObject newSession(Integer customerId) {
        JsonObject s = obj("sid", ++ids, "customer_id", customerId);
        rotate(s);
        return s;
    }

    /** New token for the session; older ones keep working so calls already in flight are not lost. */
    private void rotate(JsonObject s) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.addProperty("token", token);
        sessions.put(token, s);
    }

    private JsonObject cust() {
        JsonObject c = ses.has("customer_id") ? find(arr("customers"), "entity_id", s(ses, "customer_id")) : null;
        if (c == null) throw new Fail("Tu sesión ha expirado, vuelve a iniciar sesión");
        for (String k : List.of("favorites", "addresses", "cards")) if (!c.has(k)) c.add(k, new JsonArray());
        return c;
    }

    private JsonObject owner() { return ses.has("customer_id") ? cust() : ses; }

    private JsonObject info(JsonObject c) {
        JsonObject o = obj("is_active", true, "default_billing", c.get("default_shipping"));
        for (String k : List.of("entity_id", "email", "firstname", "lastname", "nro_doc", "type_doc", "points", "group_id", "created_at",
                "notifications", "accept_data_transfer", "date_of_birth", "web_phone", "default_shipping")) put(o, k, c.get(k));
        return o;
    }

    private JsonElement appInit() {
        rotate(ses);
        JsonObject d = cfg().deepCopy();
        d.add("version", obj("android", s(st, "minimum_version"), "ios", s(st, "minimum_version")));
        JsonArray promo = new JsonArray(), suggestions = new JsonArray();
        for (JsonElement e : arr("products")) if (inCategory(o(e), s(d, "category_id_promotion"))) promo.add(productInfo(o(e), new JsonArray()));
        for (JsonElement id : arr("suggestions")) {
            JsonObject c = card(product(id.getAsString()));
            suggestions.add(camel(c));
            c.add("id", c.get("entity_id"));
        }
        d.add("promo_products", promo);
        d.add("suggestions", suggestions);
        return d;
    }

    private JsonElement cms(String kind, JsonObject b) {
        JsonObject c = st.getAsJsonObject("cms").getAsJsonObject(kind);
        String id = s(b, "identifier");
        if (id == null || !c.has(id)) throw new Fail("No encontramos el contenido solicitado");
        JsonObject r = o(c.get(id)).deepCopy();
        r.addProperty("identifier", id);
        return r;
    }

    private JsonElement appToken(JsonObject b) {
        // The device is keyed by its uuid; the push token is blank on a device without Play services.
        if (blank(s(b, "uuid"))) throw new Fail("Falta el identificador del dispositivo");
        if (!st.has("devices")) st.add("devices", new JsonObject());
        st.getAsJsonObject("devices").add(s(b, "uuid"), obj("token", s(b, "token"),
                "device", s(b, "device"), "device_description", s(b, "device_description"), "customer_id", ses.get("customer_id")));
        return null;
    }

    private JsonElement login(JsonObject b) {
        JsonObject c = find(arr("customers"), "email", s(b, "email"));
        if (c == null || !s(c, "password").equals(s(b, "password"))) throw new Fail("Correo o contraseña incorrectos");
        return loginAs(c, b);
    }

    /** Provider tokens cannot be checked here: a non-empty token is trusted and the customer found or created by email. */
    private JsonElement socialLogin(JsonObject b, boolean facebook) {
        if (blank(s(b, "token")) || blank(s(b, "email"))) throw new Fail("No pudimos validar tu cuenta");
        JsonObject c = find(arr("customers"), "email", s(b, "email"));
        if (c == null) c = newCustomer(b, UUID.randomUUID().toString());
        if (facebook) put(c, "facebook_id", s(b, "facebook_id"));
        return loginAs(c, b);
    }

    private JsonElement signUp(JsonObject b) {
        String email = s(b, "email"), pass = s(b, "password");
        if (blank(email) || !email.contains("@")) throw new Fail("Ingresa un correo válido");
        if (find(arr("customers"), "email", email) != null) throw new Fail("Ya existe una cuenta con este correo");
        if (pass == null || pass.length() < 6) throw new Fail("La contraseña debe tener al menos 6 caracteres");
        if (b.has("confirm_password") && !pass.equals(s(b, "confirm_password"))) throw new Fail("Las contraseñas no coinciden");
        if (!yes(b, "term_conditions")) throw new Fail("Debes aceptar los términos y condiciones");
        return loginAs(newCustomer(b, pass), b);
    }

    private JsonObject newCustomer(JsonObject b, String password) {
        JsonObject c = obj("entity_id", ++ids, "email", s(b, "email"), "password", password, "firstname", s(b, "firstname"),
                "lastname", s(b, "lastname"), "type_doc", i(b, "type_doc", 0), "nro_doc", s(b, "nro_doc"), "web_phone", s(b, "web_phone"),
                "notifications", yes(b, "notifications") ? 1 : 0, "accept_data_transfer", yes(b, "accept_data_transfer") ? 1 : 0,
                "group_id", 40, "points", 0, "created_at", date(TS, now()));
        arr("customers").add(c);
        return c;
    }

    /** Starts a customer session (new token); a guest cart's lines move into the customer's cart. */
    private JsonElement loginAs(JsonObject c, JsonObject b) {
        if (c.has("needs_validation") && c.get("needs_validation").getAsBoolean()) {
            out.addProperty("force_account_validation", 1);
            throw new Fail("Valida tu cuenta con el enlace que enviamos a tu correo");
        }
        JsonObject guestCart = ses.has("customer_id") ? null : quote();
        ses = newSession(c.get("entity_id").getAsInt());
        JsonObject q = quote();
        if (guestCart != null) {
            q.getAsJsonArray("items").addAll(guestCart.getAsJsonArray("items"));
            clearCart(guestCart);
        }
        put(c, "fcm_token", s(b, "fcm_token"));
        out.addProperty("force_account_validation", 0);
        return obj("info_customer", info(c), "quote_id", q.get("entity_id"));
    }

    private JsonElement forgotPassword(JsonObject b) {
        JsonObject c = find(arr("customers"), "email", s(b, "email"));
        if (c == null) throw new Fail("No existe una cuenta con ese correo");
        c.addProperty("password_reset_requested", date(TS, now()));
        out.addProperty("customer_msg", "Te enviamos un correo para restablecer tu contraseña");
        return null;
    }

    private JsonElement editCustomer(JsonObject b) {
        JsonObject c = cust(), other = find(arr("customers"), "email", s(b, "email"));
        if (!blank(s(b, "password")) && !s(c, "password").equals(s(b, "current_password"))) throw new Fail("La contraseña actual no es correcta");
        if (other != null && other != c) throw new Fail("Ya existe una cuenta con este correo");
        for (String k : List.of("password", "firstname", "lastname", "email", "nro_doc", "web_phone", "date_of_birth")) if (!blank(s(b, k))) c.addProperty(k, s(b, k));
        if (b.has("type_doc")) c.addProperty("type_doc", i(b, "type_doc", 0));
        for (String k : List.of("notifications", "accept_data_transfer")) if (b.has(k)) c.addProperty(k, yes(b, k) ? 1 : 0);
        return info(c);
    }

    /** Loyalty: points, and the highest tier (app_init.loyalty) whose threshold they reach. */
    private void addPoints(JsonObject c, int points) {
        c.addProperty("points", i(c, "points", 0) + points);
        for (JsonElement t : cfg().getAsJsonArray("loyalty"))
            if (i(c, "points", 0) >= i(o(t), "points", 0) && i(o(t), "group_id", 1) > i(c, "group_id", 1)) c.add("group_id", o(t).get("group_id"));
    }

    private double pointsMultiplier() {
        if (!ses.has("customer_id")) return 0;
        JsonObject tier = find(cfg().getAsJsonArray("loyalty"), "group_id", s(cust(), "group_id"));
        return tier == null ? 1 : d(tier, "multiplier_points", 1);
    }

    private JsonElement notifications() {
        JsonArray read = list(owner(), "read_notifications"), r = new JsonArray();
        for (JsonElement e : arr("notifications")) r.add(camel(obj("is_read", has(read, s(o(e), "id")) ? 1 : 0, "", o(e))));
        return r;
    }

    private JsonElement markRead(JsonObject b) {
        if (find(arr("notifications"), "id", s(b, "notification_id")) == null) throw new Fail("La notificación no existe");
        if (!owner().has("read_notifications")) owner().add("read_notifications", new JsonArray());
        owner().getAsJsonArray("read_notifications").add(s(b, "notification_id"));
        return null;
    }

    // --- catalog

    private JsonObject product(String id) { return find(arr("products"), "entity_id", id); }

    private boolean inCategory(JsonObject p, String categoryId) {
        for (JsonElement c : p.getAsJsonArray("categories"))
            if (same(c.getAsString(), categoryId) || same(s(find(arr("categories"), "entity_id", c.getAsString()), "parent_id"), categoryId)) return true;
        return false;
    }

    /** Sold at all, and at the store of the cart's shipping choice when the product lists its stores. */
    private boolean available(JsonObject p) {
        if (p == null || "2".equals(s(p, "status")) || "false".equals(s(p, "available"))) return false;
        JsonObject sh = quote().getAsJsonObject("shipping");
        return sh == null || !p.has("stores") || has(p.getAsJsonArray("stores"), s(sh, "store_code"));
    }

    /** List form (CatalogProductData, SearchProductData, WishlistEntity): prices as strings. */
    private JsonObject card(JsonObject p) {
        double price = d(p, "price", 0), orig = d(p, "original_price", price);
        JsonArray cats = p.getAsJsonArray("categories");
        return obj("entity_id", p.get("entity_id"), "type_id", s(p, "type_id"), "sku", s(p, "sku"), "name", s(p, "name"), "janaq_name_app", s(p, "name"),
                "price", m(price), "original_price", m(price), "regular_price", orig > price ? m(orig) : "", "price_type", 0,
                "percent_price", orig > price ? (int) Math.round(100 * (orig - price) / orig) : 0, "points", i(p, "points", 0),
                "description", s(p, "description"), "short_description", s(p, "short_description"), "terms_and_conditions", s(p, "terms_and_conditions"),
                "image", s(p, "image"), "small_image", s(p, "image"), "thumbnail", s(p, "image"), "url_key", s(p, "url_key"),
                "url_path", s(p, "url_key") + ".html", "is_favorite", ses.has("customer_id") && has(cust().getAsJsonArray("favorites"), s(p, "entity_id")),
                "jnq_is_cyber", false, "subcategory_id", cats.size() > 0 ? cats.get(0).getAsString() : "", "categories", cats,
                "available", available(p), "jnq_store_list", p.has("stores"), "jnq_shipping_availability", true);
    }

    /** Detail form (ProductData): price as a number, bundle options; customer_qty from a cart line's sub_items. */
    private JsonObject productInfo(JsonObject p, JsonArray subs) {
        JsonObject r = card(p);
        r.addProperty("price", d(p, "price", 0));
        r.addProperty("status", blank(s(p, "status")) ? "1" : s(p, "status"));
        r.addProperty("qty", available(p) ? 99 : 0);
        r.addProperty("meta_title", s(p, "name"));
        JsonArray options = new JsonArray();
        for (JsonElement oe : list(p, "options")) {
            JsonObject op = o(oe).deepCopy();
            JsonArray sels = new JsonArray();
            for (JsonElement se : o(oe).getAsJsonArray("selections")) {
                JsonObject sl = o(se), sp = product(s(sl, "product_id"));
                int chosen = 0;
                for (JsonElement e : subs) if (same(s(o(e), "selection_id"), s(sl, "selection_id"))) chosen += i(o(e), "qty", 1);
                sels.add(obj("selection_id", sl.get("selection_id"), "product_id", sl.get("product_id"), "name", s(sp, "name"), "sku", s(sp, "sku"),
                        "type_id", "simple", "price", m(d(sl, "price", 0)), "selection_price_value", m(d(sl, "price", 0)),
                        "selection_qty", i(sl, "qty", 1), "is_default", i(sl, "is_default", 0), "available", available(sp),
                        "available_message", available(sp) ? null : "No disponible", "image", s(sp, "image"), "small_image", s(sp, "image"),
                        "position", sels.size() + 1, "status", 1, "customer_qty", chosen));
            }
            op.add("selections", sels);
            options.add(op);
        }
        r.add("options", options);
        return r;
    }

    /** A cart line as the detail screen edits it: the product with the line's choices (customer_qty) and quantity. */
    private JsonElement customizeItem(JsonObject b) {
        JsonObject l = line(quote(), s(b, "item_id")), r = productInfo(product(s(l, "product_id")), list(l, "sub_items"));
        r.add("qty", l.get("qty"));
        return r;
    }

    private JsonArray categoryTree(int parent) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("categories")) {
            if (i(o(e), "parent_id", 0) != parent) continue;
            JsonObject r = obj("is_active", 1, "include_in_menu", 1, "janaq_name_app", s(o(e), "name"), "url_type", "category", "", o(e));
            JsonArray sub = categoryTree(i(o(e), "entity_id", 0));
            if (sub.size() > 0) r.add("sub", sub);
            else r.add("products", productsIn(s(o(e), "entity_id")));
            a.add(r);
        }
        return a;
    }

    private JsonArray productsIn(String categoryId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("products")) if (!"2".equals(s(o(e), "status")) && inCategory(o(e), categoryId)) a.add(obj("", card(o(e)), "subcategory_id", leafIn(o(e), categoryId)));
        return a;
    }

    /** The product's category that a list of categoryId shows it under: categoryId itself, else its child. */
    private String leafIn(JsonObject p, String categoryId) {
        for (JsonElement c : p.getAsJsonArray("categories")) if (same(c.getAsString(), categoryId)) return categoryId;
        for (JsonElement c : p.getAsJsonArray("categories"))
            if (same(s(find(arr("categories"), "entity_id", c.getAsString()), "parent_id"), categoryId)) return c.getAsString();
        return categoryId;
    }

    private JsonElement categoryProducts(JsonObject b) {
        if (find(arr("categories"), "entity_id", s(b, "category")) == null) throw new Fail("La categoría no existe");
        return productsIn(s(b, "category"));
    }

    private JsonElement search(JsonObject b) {
        String q = blank(s(b, "search")) ? "" : s(b, "search").trim().toLowerCase(Locale.ROOT);
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("products"))
            if (q.length() >= 2 && !"2".equals(s(o(e), "status")) && list(o(e), "categories").size() > 0 && (s(o(e), "name") + " " + s(o(e), "description") + " " + s(o(e), "sku")).toLowerCase(Locale.ROOT).contains(q)) a.add(card(o(e)));
        if (a.size() > 0) return a;
        out.add("msg", obj("general", "No encontramos resultados para \"" + q + "\""));
        throw new Fail("No encontramos resultados para \"" + q + "\"");
    }

    private JsonElement productInfo(JsonObject b) {
        JsonObject p = product(s(b, "product_id"));
        if (p == null) throw new Fail("El producto no existe");
        return productInfo(p, new JsonArray());
    }

    /** Suggestions for the cart: products of app_init.category_id_suggested not in it yet. */
    private JsonElement crossSells() {
        JsonArray a = new JsonArray(), lines = quote().getAsJsonArray("items");
        for (JsonElement e : productsIn(s(cfg(), "category_id_suggested"))) if (find(lines, "product_id", s(o(e), "entity_id")) == null) a.add(e);
        return a;
    }

    private JsonElement idByPath(JsonObject b) {
        String url = blank(s(b, "url")) ? "" : s(b, "url").replaceAll("\\.html$|/+$", ""), key = url.substring(url.lastIndexOf('/') + 1);
        JsonObject p = find(arr("products"), "url_key", key), c = find(arr("categories"), "url_key", key);
        if (p != null) return obj("product_id", p.get("entity_id"));
        if (c != null) return obj("category_id", c.get("entity_id"));
        throw new Fail("No encontramos el enlace");
    }

    private JsonElement favorites() {
        JsonArray a = new JsonArray();
        for (JsonElement id : cust().getAsJsonArray("favorites")) if (product(id.getAsString()) != null) a.add(card(product(id.getAsString())));
        return a;
    }

    private JsonElement setFavorite(JsonObject b) {
        JsonArray fav = cust().getAsJsonArray("favorites");
        JsonObject p = product(s(b, "product_id"));
        if (p == null) throw new Fail("El producto no existe");
        for (int k = fav.size() - 1; k >= 0; k--) if (same(fav.get(k).getAsString(), s(p, "entity_id"))) fav.remove(k);
        if (yes(b, "is_favorite")) fav.add(p.get("entity_id"));
        return null;
    }

    // --- cart (quote)

    /** The cart of the session's customer, or of the guest session. */
    private JsonObject quote() {
        JsonObject owner = owner(), q = quotes.get(s(owner, "quote_id"));
        if (q == null) {
            q = obj("entity_id", ++ids, "items", new JsonArray(), "coupons_ngr", new JsonArray());
            quotes.put(s(q, "entity_id"), q);
            owner.add("quote_id", q.get("entity_id"));
        }
        return q;
    }

    private static void clearCart(JsonObject q) {
        q.add("items", new JsonArray());
        q.add("coupons_ngr", new JsonArray());
        q.remove("coupon_code");
        q.remove("payment");
    }

    private static JsonObject line(JsonObject q, String itemId) {
        JsonObject l = find(q.getAsJsonArray("items"), "item_id", itemId);
        if (l == null) throw new Fail("El producto ya no está en tu carrito");
        return l;
    }

    private static JsonObject selection(JsonObject p, String optionId, String selectionId) {
        JsonObject op = find(list(p, "options"), "option_id", optionId);
        return op == null ? null : find(op.getAsJsonArray("selections"), "selection_id", selectionId);
    }

    /** Checks a bundle's chosen selections against its options (their defaults when none are sent). */
    private JsonArray checkSubItems(JsonObject p, JsonArray subs) {
        JsonArray r = new JsonArray();
        for (JsonElement oe : list(p, "options")) {
            JsonObject op = o(oe);
            int n = 0;
            for (JsonElement e : subs) {
                if (!same(s(o(e), "option_id"), s(op, "option_id"))) continue;
                JsonObject sel = find(op.getAsJsonArray("selections"), "selection_id", s(o(e), "selection_id"));
                if (sel == null) throw new Fail("Elegiste una opción que no existe en " + s(p, "name"));
                if (!available(product(s(sel, "product_id")))) throw new Fail(s(product(s(sel, "product_id")), "name") + " no está disponible");
                n += i(o(e), "qty", 1);
                r.add(obj("option_id", op.get("option_id"), "selection_id", sel.get("selection_id"), "qty", i(o(e), "qty", 1)));
            }
            for (JsonElement se : op.getAsJsonArray("selections"))
                if (subs.size() == 0 && i(o(se), "is_default", 0) == 1) {
                    r.add(obj("option_id", op.get("option_id"), "selection_id", o(se).get("selection_id"), "qty", i(op, "qty_min", 1)));
                    n = i(op, "qty_min", 1);
                }
            if (i(op, "required", 0) == 1 && n == 0) throw new Fail("Elige " + s(op, "title"));
            if (n > i(op, "qty_max", n)) throw new Fail("Puedes elegir hasta " + i(op, "qty_max", n) + " en " + s(op, "title"));
        }
        if (subs.size() > 0 && r.size() != subs.size()) throw new Fail("Elegiste una opción que no existe en " + s(p, "name"));
        return r;
    }

    /** quote/add-item and quote/edit-item: the item in items[0] (helper shape) or flat in the body (class shape); same lines merge. */
    private JsonElement addItem(JsonObject b) {
        JsonObject it = list(b, "items").size() > 0 ? o(b.getAsJsonArray("items").get(0)) : b, q = quote(), p = product(s(it, "product_id"));
        int qty = i(it, "qty", 1), itemId = i(b, "item_id", i(it, "item_id", 0));
        if (p == null) throw new Fail("El producto no existe");
        if (!available(p)) throw new Fail(s(p, "name") + " no está disponible en el local elegido");
        if (qty < 1) throw new Fail("La cantidad debe ser al menos 1");
        JsonArray subs = checkSubItems(p, list(it, "sub_items"));
        JsonObject l = itemId > 0 ? line(q, String.valueOf(itemId)) : null;
        for (JsonElement e : q.getAsJsonArray("items"))
            if (l == null && same(s(o(e), "product_id"), s(p, "entity_id")) && o(e).get("sub_items").equals(subs)) qty += i(l = o(e), "qty", 0);
        if (l == null) q.getAsJsonArray("items").add(l = obj("item_id", ++ids));
        l.add("product_id", p.get("entity_id"));
        l.addProperty("qty", qty);
        put(l, "category_name", s(it, "category_name"));
        l.add("sub_items", subs);
        return null;
    }

    private JsonElement editQty(JsonObject b) {
        if (i(b, "qty", 0) < 1) throw new Fail("La cantidad debe ser al menos 1");
        line(quote(), s(b, "item_id")).addProperty("qty", i(b, "qty", 1));
        return null;
    }

    /** {subtotal, shipping, rule coupon discount, listed coupons discount, total, points, qty} */
    private double[] totals(JsonObject q) {
        double sub = 0, points = 0, qty = 0, listed = 0;
        for (JsonElement e : q.getAsJsonArray("items")) {
            sub += unitPrice(o(e)) * i(o(e), "qty", 1);
            points += i(product(s(o(e), "product_id")), "points", 0) * i(o(e), "qty", 1);
            qty += i(o(e), "qty", 1);
        }
        double ship = qty > 0 ? d(q.getAsJsonObject("shipping"), "amount", 0) : 0, rule = couponValue(s(q, "coupon_code"), sub);
        for (JsonElement c : q.getAsJsonArray("coupons_ngr")) listed += couponValue(c.getAsString(), sub);
        return new double[]{sub, ship, rule, listed, Math.round(100 * Math.max(0, sub + ship - rule - listed)) / 100.0, Math.floor(points * pointsMultiplier()), qty};
    }

    private double unitPrice(JsonObject l) {
        JsonObject p = product(s(l, "product_id"));
        double u = d(p, "price", 0);
        for (JsonElement e : list(l, "sub_items")) u += d(selection(p, s(o(e), "option_id"), s(o(e), "selection_id")), "price", 0) * i(o(e), "qty", 1);
        return u;
    }

    /** Cart form (CartData with ItemCartData lines). */
    private JsonObject cart(JsonObject q) {
        double[] t = totals(q);
        JsonArray items = new JsonArray();
        boolean all = true;
        for (JsonElement e : q.getAsJsonArray("items")) {
            JsonObject l = o(e), p = product(s(l, "product_id"));
            JsonArray opts = new JsonArray();
            boolean ok = available(p);
            for (JsonElement oe : list(p, "options")) {
                JsonArray sels = new JsonArray();
                for (JsonElement se : list(l, "sub_items")) {
                    JsonObject sel = selection(p, s(o(oe), "option_id"), s(o(se), "selection_id"));
                    if (sel == null || !same(s(o(se), "option_id"), s(o(oe), "option_id"))) continue;
                    ok &= available(product(s(sel, "product_id")));
                    sels.add(obj("name", s(product(s(sel, "product_id")), "name"), "price", m(d(sel, "price", 0)), "qty", s(o(se), "qty"), "selection_id", s(sel, "selection_id")));
                }
                if (sels.size() > 0) opts.add(obj("option_id", s(o(oe), "option_id"), "option_label", s(o(oe), "title"), "available", true, "selections", sels));
            }
            all &= ok;
            double u = unitPrice(l), orig = d(p, "original_price", d(p, "price", 0)) + u - d(p, "price", 0);
            items.add(obj("item_id", l.get("item_id"), "product_id", p.get("entity_id"), "name", s(p, "name"), "sku", s(p, "sku"), "qty", i(l, "qty", 1),
                    "price", m(u), "base_price", m(u), "regular_price", m(orig), "price_origin", m(orig), "price_coupon", 0.0, "pixel_coupon", "",
                    "image", s(p, "image"), "small_image", s(p, "image"), "thumbnail", s(p, "image"), "short_description", s(p, "short_description"),
                    "terms_and_conditions", s(p, "terms_and_conditions"), "category_name", s(l, "category_name"), "product_type", s(p, "type_id"),
                    "status", "1", "available", ok, "available_message", ok ? null : s(p, "name") + " no está disponible en el local elegido",
                    "jnq_store_list", p.has("stores") ? "1" : "0", "is_rule", 0, "options_selected", opts));
        }
        List<String> listed = new ArrayList<>();
        for (JsonElement c : q.getAsJsonArray("coupons_ngr")) listed.add(c.getAsString());
        return obj("entity_id", q.get("entity_id"), "items_count", items.size(), "items_qty", (int) t[6], "items", items,
                "subtotal", m(t[0]), "base_subtotal", m(t[0]), "shipping_amount", m(t[1]), "base_shipping_amount", m(t[1]), "discount", m(t[2]),
                "coupon_code", s(q, "coupon_code"), "discount_cupon_ngr", m(t[3]), "coupons_ngr", String.join(",", listed), "grand_total", m(t[4]),
                "base_grand_total", m(t[4]), "total", m(t[4]), "total_points", (int) t[5], "base_total_points", (int) t[5], "cart_available", all);
    }

    private JsonElement cartItems() {
        JsonObject q = quote(), c = cart(q), min = cfg().getAsJsonObject("minimum_amount");
        boolean below = yes(min, "active") && totals(q)[4] < d(min, "amount", 0);
        out.add("min_amount_method", obj("active", below, "amount", s(min, "amount"), "message", s(min, "error_message")));
        return c;
    }

    /** Why a coupon (seed coupons: fixed or percent, min_subtotal) cannot be used on this subtotal, or null. */
    private String couponProblem(String code, double subtotal) {
        JsonObject c = find(arr("coupons"), "code", code);
        if (c == null) return "El cupón " + code + " no existe";
        return subtotal < d(c, "min_subtotal", 0) ? "El cupón " + code + " requiere una compra mínima de S/ " + m(d(c, "min_subtotal", 0)) : null;
    }

    private double couponValue(String code, double subtotal) {
        if (code == null || couponProblem(code, subtotal) != null) return 0;
        JsonObject c = find(arr("coupons"), "code", code);
        return Math.min(subtotal, "percent".equals(s(c, "type")) ? Math.round(subtotal * d(c, "amount", 0)) / 100.0 : d(c, "amount", 0));
    }

    /** quote/apply-rule and quote/disapply-rule (or the class shape's is_applied); errors also in msg.coupon_code. */
    private JsonElement coupon(JsonObject b, boolean apply) {
        JsonObject q = quote();
        String code = blank(s(b, "coupon_code")) ? "" : s(b, "coupon_code").trim().toUpperCase(Locale.ROOT);
        String problem = !apply ? (code.isEmpty() || same(code, s(q, "coupon_code")) ? null : "El cupón " + code + " no está aplicado")
                : code.isEmpty() ? "Ingresa un cupón" : couponProblem(code, totals(q)[0]);
        if (problem != null) {
            out.add("msg", obj("coupon_code", problem));
            throw new Fail(problem);
        }
        if (apply) q.addProperty("coupon_code", code);
        else q.remove("coupon_code");
        return null;
    }

    /** quote/validate-coupon: the usable codes of the list stay on the cart; both lists and the new totals are returned. */
    private JsonElement validateCoupons(JsonObject b) {
        JsonObject q = quote();
        double sub = totals(q)[0];
        JsonArray ok = new JsonArray(), bad = new JsonArray(), kept = new JsonArray();
        for (JsonElement e : list(b, b.has("coupon") ? "coupon" : "coupons")) {
            String code = e.getAsString().trim().toUpperCase(Locale.ROOT), problem = couponProblem(code, sub);
            JsonObject c = find(arr("coupons"), "code", code), r = obj("coupon", code, "label", s(c, "label"), "type", "percent".equals(s(c, "type")) ? 2 : 1,
                    "amount", m(couponValue(code, sub)), "message", problem == null ? "Cupón aplicado" : problem);
            if (problem == null && !has(kept, code)) {
                ok.add(r);
                kept.add(code);
            } else bad.add(r);
        }
        q.add("coupons_ngr", kept);
        double[] t = totals(q);
        return obj("coupons_apply", ok, "coupons_not_apply", bad, "quote_info", obj("subtotal", m(t[0]), "base_subtotal", m(t[0]),
                "grand_total", m(t[4]), "base_grand_total", m(t[4]), "shipping_amount", m(t[1]), "base_shipping_amount", m(t[1]),
                "total", m(t[4]), "total_points", (int) t[5], "base_total_points", (int) t[5], "discount_cupon_ngr", m(t[3])));
    }

    // --- zones, stores, addresses, shipping

    private static double km(JsonObject a, double lat, double lng) {
        double x = Math.toRadians(d(a, "longitude", 0) - lng) * Math.cos(Math.toRadians((d(a, "latitude", 0) + lat) / 2)), y = Math.toRadians(d(a, "latitude", 0) - lat);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    /** The nearest of `places` within `radius` km (or within each place's radius_km when radius < 0) that passes `ok`. */
    private static JsonObject nearest(JsonArray places, double lat, double lng, double radius, String type) {
        JsonObject best = null;
        for (JsonElement e : places)
            if (km(o(e), lat, lng) <= (radius < 0 ? d(o(e), "radius_km", 0) : radius) && (type == null || has(o(e).getAsJsonArray("types"), type))
                    && (best == null || km(o(e), lat, lng) < km(best, lat, lng))) best = o(e);
        return best;
    }

    /** District of an address: by its point, else its district_id, else (guest form) the session's last zone/point answer or its store. */
    private JsonObject zoneOf(JsonObject a) {
        if (d(a, "latitude", 0) != 0 && d(a, "longitude", 0) != 0) return nearest(arr("districts"), d(a, "latitude", 0), d(a, "longitude", 0), -1, null);
        JsonObject z = find(arr("districts"), "district_id", s(a, "district_id")), last = ses.getAsJsonObject("zone");
        if (z == null && last != null && (blank(s(a, "store_code")) || same(s(a, "store_code"), s(last, "store_code")))) z = last;
        return z != null ? z : find(arr("districts"), "store_code", s(a, "store_code"));
    }

    private JsonObject store(String idOrCode) {
        JsonObject s = find(arr("stores"), "storelocator_id", idOrCode);
        return s != null ? s : find(arr("stores"), "code", idOrCode);
    }

    private JsonElement zonePoint(JsonObject b) {
        JsonObject z = nearest(arr("districts"), d(b, "latitude", 0), d(b, "longitude", 0), -1, null);
        if (z == null) throw new Fail("Tu dirección está fuera de nuestra zona de reparto");
        ses.add("zone", z);
        JsonObject s = store(s(z, "store_code"));
        return obj("store_id", s.get("storelocator_id"), "store_code", s(s, "code"), "store_name", s(s, "name"), "district_id", s(z, "district_id"),
                "district", s(z, "name"), "region_id", s(z, "region_id"), "country_id", s(z, "country_id"), "shipping_amount", m(d(z, "shipping_amount", 0)));
    }

    private JsonElement storeStatus(JsonObject b) {
        JsonObject s = store(blank(s(b, "store_code")) ? s(quote().getAsJsonObject("shipping"), "store_code") : s(b, "store_code"));
        if (s == null) throw new Fail("El local no existe");
        boolean open = s.get("active").getAsBoolean(), active = open && has(s.getAsJsonArray("types"), blank(s(b, "shipping_type")) ? "delivery" : s(b, "shipping_type"));
        String note = active ? null : open ? s(s, "name") + " no atiende esta modalidad" : s(s, "closed_message");
        return obj("active", active, "notification", note, "notification_checkout", note, "notification_product", note);
    }

    private JsonElement storeAround(JsonObject b) {
        JsonObject s = nearest(arr("stores"), d(b, "latitude", 0), d(b, "longitude", 0), d(st, "store_around_km", 1), "storeorder");
        if (s == null) throw new Fail("No encontramos un local cerca de ti");
        return camel(obj("storelocator_id", s.get("storelocator_id"), "store_name", s(s, "name"), "store_code", s(s, "code"),
                "address", s(s, "address"), "latitude", s.get("latitude"), "longitude", s.get("longitude")));
    }

    /** The stores that take pickup orders, in StoreData's shape (storeCode, storeName and "longtitude" as the app reads them). */
    private JsonArray pickupStores() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("stores"))
            if (has(o(e).getAsJsonArray("types"), "pickup")) a.add(obj("storelocator_id", o(e).get("storelocator_id"), "storeCode", s(o(e), "code"),
                    "storeName", s(o(e), "name"), "address", s(o(e), "address"), "city", "Lima", "latitude", s(o(e), "latitude"),
                    "longtitude", s(o(e), "longitude"), "store_pickup", 1, "images", new JsonArray(), "zoom_level", 16));
        return a;
    }

    // --- map provider: the GET routes of the app's map REST URLs (Google and "here" shapes), answered from the seed's places

    private static Map<String, String> query(java.net.URI uri) {
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) for (String kv : uri.getRawQuery().split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private synchronized Reply maps(java.net.URI uri) {
        Map<String, String> q = query(uri);
        JsonArray places = arr("places"), found = new JsonArray();
        String text = q.getOrDefault("input", q.get("query")), at = q.getOrDefault("latlng", q.get("prox"));
        if (text != null) for (JsonElement e : places)
            if (found.size() < 5 && Arrays.stream(plain(text).split("\\s+")).allMatch(w -> plain(label(o(e))).contains(w))) found.add(e);
        JsonObject one = at == null ? find(places, "place_id", q.getOrDefault("placeid", q.get("locationid")))
                : nearest(places, Double.parseDouble(at.split(",")[0]), Double.parseDouble(at.split(",")[1]), 1, null);
        JsonElement r = switch (uri.getPath().replaceFirst("^/+maps/", "")) {
            case "place/autocomplete/json" -> {
                JsonArray a = new JsonArray();
                for (JsonElement e : found) a.add(obj("place_id", s(o(e), "place_id"), "description", label(o(e)), "structured_formatting",
                        obj("main_text", s(o(e), "street") + " " + s(o(e), "number"), "secondary_text", s(o(e), "district") + ", Lima, Perú")));
                yield obj("predictions", a, "status", a.size() > 0 ? "OK" : "ZERO_RESULTS");
            }
            case "autocomplete" -> {
                JsonArray a = new JsonArray();
                for (JsonElement e : found) a.add(obj("label", label(o(e)), "locationId", s(o(e), "place_id"), "address", obj("street", s(o(e), "street"),
                        "houseNumber", s(o(e), "number"), "city", s(o(e), "district"), "country", "Perú", "label", label(o(e)))));
                yield obj("suggestions", a);
            }
            case "place/details/json" -> one == null ? null : obj("result", googlePlace(one), "status", "OK");
            case "geocode/json" -> { JsonArray a = new JsonArray(); if (one != null) a.add(googlePlace(one)); yield obj("results", a, "status", a.size() > 0 ? "OK" : "ZERO_RESULTS"); }
            case "geocode", "reversegeocode" -> one == null ? null : herePlace(one, !"1".equals(q.get("jsonattributes")));
            default -> null;
        };
        return r == null ? new Reply(404, JSON, message("Not found: " + uri.getPath())) : new Reply(200, JSON, GSON.toJson(r));
    }

    private static String plain(String t) { return java.text.Normalizer.normalize(t, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT); }

    private static String label(JsonObject p) { return s(p, "street") + " " + s(p, "number") + ", " + s(p, "district") + ", Lima, Perú"; }

    private static JsonObject googlePlace(JsonObject p) {
        JsonArray c = new JsonArray();
        for (String k : List.of("number", "street", "district")) c.add(obj("long_name", s(p, k), "short_name", s(p, k)));
        return obj("place_id", s(p, "place_id"), "formatted_address", label(p), "address_components", c,
                "geometry", obj("location", obj("lat", p.get("latitude"), "lng", p.get("longitude"))));
    }

    /** "here" geocode answer; without jsonattributes=1 (as the reverse one asks) its keys are capitalised. */
    private static JsonObject herePlace(JsonObject p, boolean capitalised) {
        JsonObject loc = obj("locationId", s(p, "place_id"), "displayPosition", obj("latitude", p.get("latitude"), "longitude", p.get("longitude")),
                "address", obj("label", label(p), "street", s(p, "street"), "houseNumber", s(p, "number"), "city", s(p, "district"), "state", "Lima"));
        JsonArray result = new JsonArray(), view = new JsonArray();
        result.add(obj("location", loc));
        view.add(obj("result", result));
        return capitalised ? (JsonObject) capKeys(obj("response", obj("view", view))) : obj("response", obj("view", view));
    }

    private static JsonElement capKeys(JsonElement e) {
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(capKeys(x)); return a; }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : o(e).entrySet()) o.add(cap(m.getKey()), capKeys(m.getValue()));
        return o;
    }

    /** The in-store ordering web page the app's web view opens: the store named by its query ("s", Base64 of the storelocator id), else the stores that take in-store orders. */
    private synchronized Reply storeorderPage(java.net.URI uri) {
        String id = query(uri).get("s");
        JsonObject one = blank(id) ? null : store(new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder("<html><body><h1>Pide en tienda</h1>");
        if (one != null) b.append("<p>").append(s(one, "name")).append(": ").append(s(one, "address")).append("</p>");
        else for (JsonElement e : arr("stores")) if (has(o(e).getAsJsonArray("types"), "storeorder")) b.append("<p>").append(s(o(e), "name")).append("</p>");
        return new Reply(200, "text/html; charset=utf-8", b.append("</body></html>").toString());
    }

    private JsonElement addresses() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cust().getAsJsonArray("addresses")) a.add(camel(obj("id", o(e).get("entity_id"), "", o(e))));
        return a;
    }

    private JsonElement createAddress(JsonObject b) {
        JsonObject c = cust(), z = zoneOf(b);
        if (blank(s(b, "street"))) throw new Fail("Ingresa la dirección");
        if (z == null) throw new Fail("Tu dirección está fuera de nuestra zona de reparto");
        JsonObject s = store(s(z, "store_code")), a = b.deepCopy();
        for (String k : List.of("session_token", "language", "term_conditions", "phone")) a.remove(k);
        JsonArray list = c.getAsJsonArray("addresses");
        boolean main = yes(b, "default_shipping") || list.size() == 0;
        for (JsonElement e : list) if (main) o(e).addProperty("default_shipping", false);
        put(a, "telephone", blank(s(b, "telephone")) ? s(b, "phone") : s(b, "telephone"));
        JsonObject r = obj("", a, "entity_id", ++ids, "latitude", d(b, "latitude", 0), "longitude", d(b, "longitude", 0), "place", i(b, "place", 0),
                "area", i(b, "area", 0), "type_doc", i(b, "type_doc", 0), "region_id", z.get("region_id"), "district_id", s(z, "district_id"),
                "country_id", s(z, "country_id"), "store_code", s(s, "code"), "store_id", s.get("storelocator_id"), "store_name", s(s, "name"),
                "shipping_amount", m(d(z, "shipping_amount", 0)), "default_shipping", main,
                "complete_address", blank(s(a, "complete_address")) ? s(b, "street") + ", " + s(z, "name") : s(a, "complete_address"),
                "place_text", blank(s(a, "place_text")) ? i(b, "place", 0) == 1 ? "Casa" : "Otro" : s(a, "place_text"));
        if (main) c.add("default_shipping", r.get("entity_id"));
        list.add(r);
        return r;
    }

    /** How the cart is received: delivery to an address (saved id or guest fields), pickup or in-store order at a store. */
    private JsonObject ship(String code, String addressId, JsonObject guest, String storeId, String storeorderType) {
        JsonObject sh;
        if ("tablerate_bestway".equals(code)) {
            JsonObject a = blank(addressId) ? guest : find(cust().getAsJsonArray("addresses"), "entity_id", addressId), z = a == null ? null : zoneOf(a);
            if (a == null) throw new Fail("La dirección no existe");
            if (z == null) throw new Fail("Tu dirección está fuera de nuestra zona de reparto");
            sh = obj("code", code, "address", a, "store_code", s(z, "store_code"), "amount", d(z, "shipping_amount", 0), "type", "delivery");
        } else if ("storepickup_storepickup".equals(code) || "storeorder_storeorder".equals(code)) {
            if (store(storeId) == null) throw new Fail("Elige un local");
            sh = obj("code", code, "store_code", s(store(storeId), "code"), "amount", 0, "storeorder_type", storeorderType, "type", "pickup");
        } else throw new Fail("Elige cómo quieres recibir tu pedido");
        quote().add("shipping", sh);
        return store(s(sh, "store_code"));
    }

    /** Helper shape: code + customer_address{customer_address_id | guest fields} or storelocator_id; class shape: code_shipping + id (+ flat guest fields). */
    private JsonElement setShippingRate(JsonObject b) {
        String code = blank(s(b, "code")) ? s(b, "code_shipping") : s(b, "code");
        JsonObject ca = b.has("customer_address") ? b.getAsJsonObject("customer_address") : b;
        String addressId = !"tablerate_bestway".equals(code) ? null : b.has("customer_address") ? s(ca, "customer_address_id") : s(b, "id");
        return obj("store_name", s(ship(code, addressId, ca, blank(s(b, "storelocator_id")) ? s(b, "id") : s(b, "storelocator_id"), s(b, "storeorder_type")), "name"));
    }

    private JsonArray paymentMethods() {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr("payment_methods")) if (ses.has("customer_id") || !"niubiztoken".equals(s(o(e), "code"))) a.add(e);
        return a;
    }

    /** Contact data and shipping choice before the order: helper shape with an address object, class shape flat. */
    private JsonElement saveShipping(JsonObject b) {
        JsonObject a = b.has("address") ? b.getAsJsonObject("address") : b, q = quote(), sh = q.getAsJsonObject("shipping");
        String code = s(b, "shipping_method");
        JsonObject contact = obj("firstname", s(a, "firstname"), "lastname", s(a, "lastname"), "email", s(a, "email"));
        if (blank(s(contact, "firstname")) || blank(s(contact, "email"))) throw new Fail("Completa tus datos de contacto");
        boolean keep = sh != null && code != null && code.equals(s(sh, "code"));
        if ("tablerate_bestway".equals(code) && (!keep || a.has("address_id") || a.has("latitude"))) ship(code, s(a, "address_id"), a, null, null);
        else if (!"tablerate_bestway".equals(code) && (!keep || !blank(s(b, "storelocator_id"))))
            ship(code, null, null, s(b, "storelocator_id"), sh == null ? null : s(sh, "storeorder_type"));
        q.add("contact", contact);
        return null;
    }

    private JsonElement savePayment(JsonObject b) {
        String method = s(b, "payment_method");
        double cash = d(b, "money_amount", 0), total = totals(quote())[4];
        if (find(paymentMethods(), "code", method) == null) throw new Fail("Elige un método de pago");
        if ("ondelivery".equals(method) && cash > 0 && cash < total) throw new Fail("El monto con el que pagas debe cubrir el total de S/ " + m(total));
        quote().add("payment", obj("method", method, "money_amount", cash));
        return null;
    }

    // --- orders, payment, tracking

    private JsonElement createOrder(JsonObject b) {
        JsonObject q = quote(), sh = q.getAsJsonObject("shipping"), contact = q.getAsJsonObject("contact"), min = cfg().getAsJsonObject("minimum_amount");
        String pay = blank(s(b, "payment_method")) ? s(q.getAsJsonObject("payment"), "method") : s(b, "payment_method");
        String code = blank(s(b, "shipping_method")) ? s(sh, "code") : s(b, "shipping_method");
        if (q.getAsJsonArray("items").size() == 0) throw new Fail("Tu carrito está vacío");
        if (find(paymentMethods(), "code", pay) == null) throw new Fail("Elige un método de pago");
        if (sh == null || !s(sh, "code").equals(code)) throw new Fail("Elige cómo quieres recibir tu pedido");
        JsonObject s = store(s(sh, "store_code")), a = sh.getAsJsonObject("address");
        if (!s.get("active").getAsBoolean()) throw new Fail(s(s, "closed_message"));
        JsonElement listed = b.has("coupon_list_ngr") ? b.get("coupon_list_ngr") : b.get("coupons");
        if (listed != null && listed.isJsonArray()) validateCoupons(obj("coupons", listed));
        else if (listed != null) validateCoupons(obj("coupons", GSON.toJsonTree(listed.getAsString().split("\\s*,\\s*"))));
        JsonObject c = cart(q);
        double[] t = totals(q);
        if (!c.get("cart_available").getAsBoolean()) throw new Fail("Hay productos de tu carrito que ya no están disponibles");
        if (yes(min, "active") && t[4] < d(min, "amount", 0)) throw new Fail(s(min, "error_message"));
        String name = !blank(s(b, "fullname")) ? s(b, "fullname") : contact == null ? "" : s(contact, "firstname") + " " + s(contact, "lastname");
        JsonObject order = obj("entity_id", ++ids, "increment_id", s(st, "next_order"), "quote_id", q.get("entity_id"), "sid", ses.get("sid"),
                "customer_id", ses.get("customer_id"), "created", now(), "items", c.get("items"), "total", t[4], "points", (int) t[5], "shipping_method", code, "type", s(sh, "type"), "store_code", s(s, "code"),
                "store_type", s.get("hub"), "address", a == null ? s(s, "name") + " - " + s(s, "address") : blank(s(a, "complete_address")) ? s(a, "street") : s(a, "complete_address"),
                "fullname", name.trim(), "status", "pending_payment", "verified", false);
        st.addProperty("next_order", st.get("next_order").getAsLong() + 1);
        orders.add(order);
        if (!CARD_PAYMENTS.contains(pay)) paid(order, "pending");
        clearCart(q);
        return null;
    }

    /** The order is confirmed: its tracking starts and the customer earns its points. */
    private void paid(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("tracking_since", now());
        JsonObject c = find(arr("customers"), "entity_id", s(o, "customer_id"));
        if (c != null) addPoints(c, i(o, "points", 0));
    }

    /** An order by increment id or id; `mine`: placed in this session or by this customer. */
    private JsonObject order(String number, boolean mine) {
        for (JsonObject o : orders)
            if ((same(s(o, "increment_id"), number) || same(s(o, "entity_id"), number))
                    && (!mine || same(s(o, "sid"), s(ses, "sid")) || same(s(o, "customer_id"), s(ses, "customer_id")))) return o;
        throw new Fail("No encontramos el pedido " + (number == null ? "" : number));
    }

    private JsonElement verifyCreated() {
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (o.get("verified").getAsBoolean() || !same(s(o, "sid"), s(ses, "sid"))) continue;
            o.addProperty("verified", true);
            return obj("increment_id", s(o, "increment_id"), "time_text", s(cfg(), "delivery_time").replaceAll("\\D+", ""),
                    "final_message", "Tu pedido " + s(o, "increment_id") + " fue registrado", "points", o.get("points"));
        }
        throw new Fail("Aún no registramos tu pedido");
    }

    private JsonObject awaitingPayment(JsonObject b) {
        JsonObject o = order(s(b, "increment_id"), true);
        if (!"pending_payment".equals(s(o, "status"))) throw new Fail("El pedido " + s(o, "increment_id") + " ya no espera un pago");
        return o;
    }

    /** One-off card result (the card SDK's JSON, or the app's error JSON): ACTION_CODE "000" pays the order; anything else is only recorded: the order keeps waiting for its payment. */
    private JsonElement updatePayment(JsonObject b) {
        JsonObject o = awaitingPayment(b), r;
        JsonElement raw = b.has("data_visa") ? b.get("data_visa") : b.get("data");
        try {
            r = raw.isJsonObject() ? raw.getAsJsonObject() : JsonParser.parseString(raw.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            r = obj("raw", raw == null ? null : raw.toString());
        }
        if (!o.has("payments")) o.add("payments", new JsonArray());
        o.getAsJsonArray("payments").add(r);
        if ("000".equals(s(r.has("dataMap") ? r.getAsJsonObject("dataMap") : r.getAsJsonObject("data"), "ACTION_CODE"))) paid(o, "payment_confirmed_appvisa");
        return null;
    }

    /** Charge of a saved card: the customer's card, the order's exact total; refused unless state gateway.approve is true. */
    private JsonElement authenticatePayment(JsonObject b) {
        JsonObject o = awaitingPayment(b);
        if (find(cust().getAsJsonArray("cards"), "niubiz_token", s(b, "token_id_card")) == null) throw new Fail("La tarjeta no está registrada");
        if (Math.abs(d(b, "amount", -1) - d(o, "total", 0)) > 0.005) throw new Fail("El monto no coincide con el total del pedido");
        if (!st.getAsJsonObject("gateway").get("approve").getAsBoolean()) throw new Fail("El pago fue rechazado por el banco emisor");
        paid(o, "processing");
        return null;
    }

    /** The tracking states (app_init) for the order's kind; reached[0] = how many it has passed: one more every tracking_step_seconds. */
    private List<JsonObject> steps(JsonObject o, int[] reached) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : cfg().getAsJsonObject("order_tracking_config").getAsJsonArray("order_tracking_states")) {
            String method = s(o(e), "shipping_method"), store = s(o(e), "store_type");
            if (("delivery_and_pickup".equals(method) || s(o, "type").equals(method)) && i(o(e), "list_on_api", 1) == 1
                    && ("all".equals(store) || (i(o, "store_type", 0) == 1 ? "hub" : "no_hub").equals(store))
                    && !List.of("cancelled", "error").contains(s(o(e), "title").toLowerCase(Locale.ROOT))) r.add(o(e));
        }
        long since = o.has("tracking_since") ? o.get("tracking_since").getAsLong() : -1, step = Math.max(1, (long) (d(st, "tracking_step_seconds", 60) * 1000));
        reached[0] = since < 0 ? 0 : (int) Math.min(r.size(), 1 + (now() - since) / step);
        return r;
    }

    private JsonElement customerOrders(JsonObject b) {
        String customer = s(cust(), "entity_id");
        int pager = Math.max(1, i(b, "pager", 15)), skip = (Math.max(1, i(b, "page", 1)) - 1) * pager, reached[] = new int[1];
        JsonArray a = new JsonArray();
        for (int k = orders.size() - 1; k >= 0 && a.size() < pager; k--) {
            JsonObject o = orders.get(k), method = find(cfg().getAsJsonArray("shipping_methods"), "code", s(o, "shipping_method"));
            if (!same(s(o, "customer_id"), customer) || skip-- > 0) continue;
            List<JsonObject> steps = steps(o, reached);
            List<String> names = new ArrayList<>();
            for (JsonElement l : o.getAsJsonArray("items")) names.add(s(o(l), "qty") + " x " + s(o(l), "name"));
            String status = !o.has("tracking_since") || reached[0] <= 1 ? s(o, "status") : reached[0] < steps.size() ? "processing" : "complete";
            a.add(camel(obj("id", o.get("entity_id"), "increment_id", s(o, "increment_id"), "quote_id", o.get("quote_id"),
                    "created_at", date("dd.MM.yyyy HH:mm:ss", o.get("created").getAsLong()), "created_date", date("dd/MM/yyyy", o.get("created").getAsLong()),
                    "status", status, "shipping", s(method, "title"), "street", s(o, "address"), "total", m(d(o, "total", 0)),
                    "products", String.join(", ", names), "fullname", s(o, "fullname"),
                    "tracking_status", "canceled".equals(status) ? "Cancelled" : reached[0] > 0 ? s(steps.get(reached[0] - 1), "title") : "")));
        }
        return a;
    }

    /** Order detail by order_number or order_id (any session, as the tracking screen of a guest). */
    private JsonElement tracking(JsonObject b) {
        JsonObject o = order(blank(s(b, "order_number")) ? s(b, "order_id") : s(b, "order_number"), false);
        int[] reached = new int[1];
        List<JsonObject> steps = steps(o, reached);
        long since = o.has("tracking_since") ? o.get("tracking_since").getAsLong() : 0, step = (long) (d(st, "tracking_step_seconds", 60) * 1000);
        JsonArray states = new JsonArray(), products = new JsonArray();
        boolean driver = false, onTheWay = false;
        for (int k = 0; k < reached[0]; k++) {
            states.add(obj("date", date(TS, since + k * step), "description", s(steps.get(k), "title"), "message", s(steps.get(k), "description"), "show_client", "True"));
            driver |= "delivery".equals(s(steps.get(k), "shipping_method"));
            onTheWay |= "on_the_way".equals(s(steps.get(k), "code"));
        }
        if ("canceled".equals(s(o, "status"))) states.add(obj("date", date(TS, now()), "description", "Cancelled", "message", "Pedido cancelado", "show_client", "True"));
        for (JsonElement e : o.getAsJsonArray("items"))
            products.add(obj("code", s(o(e), "item_id"), "name", s(o(e), "name"), "sku", s(o(e), "sku"), "description", s(o(e), "short_description"),
                    "short_description", s(o(e), "short_description"), "image", s(o(e), "image"), "price", d(o(e), "price", 0), "quantity", o(e).get("qty")));
        return obj("origin_order_number", s(o, "increment_id"), "client", s(o, "fullname"), "address", s(o, "address"),
                "date", date(TS, o.get("created").getAsLong()), "driver", driver ? "Repartidor de " + s(store(s(o, "store_code")), "name") : "",
                "order_route", onTheWay && !"canceled".equals(s(o, "status")) ? "http://127.0.0.1:" + port() + "/tracking/route/" + s(o, "increment_id") : "", "order_type", "delivery".equals(s(o, "type")) ? "d" : "p", "payment_ammount", d(o, "total", 0),
                "store_type", o.get("store_type"), "products", products, "status", states);
    }

    /** The live route page that order_route points at: the order's store and the address it goes to. */
    private synchronized Reply routePage(String number) {
        JsonObject o = order(number, false);
        return new Reply(200, "text/html; charset=utf-8", "<html><body><h3>Pedido " + s(o, "increment_id") + "</h3><p>"
                + s(store(s(o, "store_code")), "name") + " &rarr; " + s(o, "address") + "</p></body></html>");
    }

    // --- saved cards

    private JsonElement cardInfo(JsonObject b) {
        String mask = blank(s(b, "mask")) ? "" : s(b, "mask").replaceAll("\\s", "");
        if (mask.length() < 10) throw new Fail("Número de tarjeta no válido");
        boolean credit = !has(st.getAsJsonObject("gateway").getAsJsonArray("debit_bins"), mask.substring(0, 6));
        return obj("card_text_mask", cap(s(b, "brand")) + " •••• " + mask.substring(mask.length() - 4),
                "installments", GSON.toJsonTree(credit ? new int[]{2, 3, 6, 12} : new int[0]), "is_credit", credit ? 1 : 0);
    }

    private JsonElement createCard(JsonObject b) {
        JsonArray cards = cust().getAsJsonArray("cards");
        String number = blank(s(b, "card_number")) ? "" : s(b, "card_number");
        if (blank(s(b, "token")) || number.length() < 4) throw new Fail("No pudimos registrar la tarjeta");
        if (find(cards, "niubiz_token", s(b, "token")) != null) throw new Fail("La tarjeta ya está registrada");
        cards.add(obj("id", ++ids, "niubiz_token", s(b, "token"), "brand", s(b, "brand"), "card_number_mask", number,
                "installments", blank(s(b, "installments")) ? "[]" : s(b, "installments"), "is_credit", yes(b, "is_credit") ? 1 : 0,
                "is_default", cards.size() == 0 ? 1 : 0, "card_text_mask", cap(s(b, "brand")) + " •••• " + number.substring(number.length() - 4)));
        return null;
    }

    private JsonElement defaultCard(JsonObject b) {
        JsonArray cards = cust().getAsJsonArray("cards");
        if (find(cards, "id", s(b, "card_id")) == null) throw new Fail("La tarjeta no existe");
        for (JsonElement e : cards) o(e).addProperty("is_default", same(s(o(e), "id"), s(b, "card_id")) ? 1 : 0);
        return null;
    }

    private JsonElement deleteCard(JsonObject b) {
        JsonArray cards = cust().getAsJsonArray("cards");
        if (i(remove(cards, "id", s(b, "card_id"), "La tarjeta no existe"), "is_default", 0) == 1 && cards.size() > 0) o(cards.get(0)).addProperty("is_default", 1);
        return null;
    }

    // --- card gateway: security token (Basic auth), then the certificate pin hash for that token

    private Reply gateway(String method, String path, Headers h) {
        String auth = h.getFirst("Authorization"), user = "";
        if (method.equals("GET") && path.equals("api.security/v1/security")) {
            try {
                user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (RuntimeException ignored) { }
            // Any user:password pair gets a token here. The real card gateway's security endpoint
            // refuses credentials that are not a merchant's.
            if (auth == null || !auth.startsWith("Basic ") || !user.matches(".+:.+")) return new Reply(401, "text/plain", "Unauthorized access");
            String token = "st-" + UUID.randomUUID();
            gatewayTokens.add(token);
            return new Reply(200, "text/plain; charset=utf-8", token);
        }
        if (!method.equals("POST") || !path.startsWith("api.certificate/v1/query/") || path.length() == 25) return new Reply(404, JSON, message("Not found: " + path));
        if (!gatewayTokens.contains(auth)) return new Reply(401, JSON, message("Unauthorized access"));
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((path.substring(25) + "|" + s(st.getAsJsonObject("gateway"), "certificate")).getBytes(StandardCharsets.UTF_8));
            return new Reply(200, JSON, GSON.toJson(obj("pinHash", Base64.getEncoder().encodeToString(hash), "expireDate", date(TS, now() + 86_400_000L))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- JSON helpers

    private static String message(String text) { return GSON.toJson(obj("message", text)); }

    private JsonArray arr(String key) { return st.getAsJsonArray(key); }

    private JsonObject cfg() { return st.getAsJsonObject("app_init"); }

    private static JsonObject o(JsonElement e) { return e.getAsJsonObject(); }

    private static JsonArray list(JsonObject o, String key) { return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray(); }

    /** A JSON object from key/value pairs; null values are left out; key "" copies the members of the object value. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k].equals("")) for (Map.Entry<String, JsonElement> e : o((JsonElement) kv[k + 1]).entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            else put(o, (String) kv[k], kv[k + 1]);
        return o;
    }

    private static void put(JsonObject o, String key, Object v) {
        if (v == null || v instanceof JsonNull) return;
        o.add(key, v instanceof JsonElement e ? e : v instanceof Boolean z ? new JsonPrimitive(z) : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString()));
    }

    /** Adds camelCase copies of snake_case keys, for app models whose classes (so their JSON names) are missing from the tree. */
    private static JsonObject camel(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            StringBuilder c = new StringBuilder();
            for (String part : k.split("_")) c.append(c.length() == 0 ? part : cap(part));
            if (!o.has(c.toString())) o.add(c.toString(), o.get(k));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int i(JsonObject o, String key, int def) { return (int) d(o, key, def); }

    private static boolean yes(JsonObject o, String key) { return "true".equalsIgnoreCase(s(o, key)) || d(o, key, 0) >= 1; }

    private static boolean blank(String v) { return v == null || v.isBlank(); }

    private static String cap(String v) { return blank(v) ? "" : Character.toUpperCase(v.charAt(0)) + v.substring(1); }

    /** Ids compare by value ("5", 5 and 5.0 match); other text ignoring case. */
    private static String norm(String v) {
        try {
            double x = Double.parseDouble(v);
            return x == Math.rint(x) && Math.abs(x) < 1e15 ? Long.toString((long) x) : v;
        } catch (RuntimeException e) {
            return v == null ? null : v.trim().toLowerCase(Locale.ROOT);
        }
    }

    private static boolean same(String a, String b) { return a != null && b != null && norm(a).equals(norm(b)); }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (same(e.getAsString(), v)) return true;
        return false;
    }

    private static JsonObject find(JsonArray a, String key, String v) {
        if (a != null && v != null) for (JsonElement e : a) if (same(s(o(e), key), v)) return o(e);
        return null;
    }

    private static JsonObject remove(JsonArray a, String key, String v, String missing) {
        JsonObject o = find(a, key, v);
        if (o == null) throw new Fail(missing);
        a.remove(o);
        return o;
    }

    private static long now() { return System.currentTimeMillis(); }

    private static String m(double v) { return String.format(Locale.US, "%.2f", v); }

    private static String date(String pattern, long millis) { return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis)); }
}
