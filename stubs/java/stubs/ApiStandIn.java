// API stand-in: a small in-memory replacement for the app's server, which cannot be had here.
// It serves the routes of ApiService (vendor routes under /api/vendor/, professional ones under
// /api/professional/), the public-QR routes and uploaded files, on 127.0.0.1. Accounts, OTPs,
// tokens, products, orders, chats, jobs and the rest live in memory; what no route of the app
// creates (customers' enquiries, chats and orders, the worker catalog, workers who accept a job)
// comes from stubs/seed.json. The OTP an SMS gateway would send is printed to the log.
// Run alone: java stubs.ApiStandIn [port] (see the README).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStandIn {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Random random = new Random();

    /** Accounts by role ("V" vendor, "P" professional), pending until their OTP is verified. */
    private final List<JsonObject> accounts = new ArrayList<>();
    /** The last OTP sent to a mobile or email, for sign-up and password reset. */
    public final Map<String, String> otps = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> chats = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> jobs = new ArrayList<>();
    private final List<JsonObject> employees = new ArrayList<>();
    private final List<JsonObject> attendance = new ArrayList<>();
    private final List<JsonObject> inquiries = new ArrayList<>();
    private final List<JsonObject> inquiryMessages = new ArrayList<>();
    private final List<JsonObject> services = new ArrayList<>();
    private final List<JsonObject> portfolio = new ArrayList<>();
    private final List<JsonObject> publicProfiles = new ArrayList<>();
    private final List<JsonObject> publicEnquiries = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonArray catalog = new JsonArray();
    private JsonArray acceptingWorkers = new JsonArray();

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        loadSeed();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free one. */
    public static ApiStandIn start(int port) throws IOException {
        ApiStandIn standIn = new ApiStandIn(port);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + standIn.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's BASE_URL for this stand-in. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/vendor/";
    }

    public void stop() {
        server.stop(0);
    }

    // ── Seed: what only a customer-side app or the worker side would create ─────────────────

    private void loadSeed() throws IOException {
        Path seed = Path.of(System.getProperty("stubs.seed", "stubs/seed.json"));
        if (!Files.exists(seed)) return;
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        catalog = data.getAsJsonArray("catalog");
        acceptingWorkers = data.getAsJsonArray("workers");
        for (JsonElement e : data.getAsJsonArray("enquiries")) seedEnquiries.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("customers")) seedCustomers.add(e.getAsJsonObject());
    }

    private final List<JsonObject> seedEnquiries = new ArrayList<>();
    private final List<JsonObject> seedCustomers = new ArrayList<>();

    // An approved account gets the seeded customer traffic: enquiries for a professional, a
    // customer's chat and order for a vendor.
    private void giveSeedTraffic(JsonObject account) {
        int owner = account.get("id").getAsInt();
        if (account.get("role").getAsString().equals("P")) {
            for (JsonObject e : seedEnquiries) {
                JsonObject inquiry = e.deepCopy();
                int id = ids.incrementAndGet();
                inquiry.addProperty("inquiryId", id);
                inquiry.addProperty("inquiryCode", "ENQ-" + id);
                inquiry.addProperty("professionalId", owner);
                inquiry.addProperty("createdAt", now());
                inquiries.add(inquiry);
            }
        } else {
            for (JsonObject c : seedCustomers) {
                JsonObject chat = chat(owner, "Customer", c.get("name").getAsString(), c.get("mobile").getAsString());
                addMessage(chat, "Customer", c.get("message").getAsString(), null);
                JsonObject order = order(owner, "Customer", c.get("name").getAsString(), c.get("mobile").getAsString(),
                        c.get("orderAmount").getAsDouble(), c.get("address").getAsString(), null);
                order.addProperty("chatId", chat.get("chatId").getAsInt());
                order.addProperty("paymentMethod", "PayAtShop");
                notify(owner, "New order", "Order #" + order.get("orderId").getAsInt() + " from " + c.get("name").getAsString(), chat.get("chatId").getAsInt());
            }
        }
    }

    // ── HTTP plumbing ─────────────────────────────────────────────────────────────────────

    private static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String auth;
        final byte[] body;
        final String contentType;
        Matcher m;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            auth = exchange.getRequestHeaders().getFirst("Authorization");
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            body = readAll(exchange.getRequestBody());
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        int id(int group) {
            return Integer.parseInt(m.group(group));
        }

        boolean is(String method, String regex) {
            if (!this.method.equals(method)) return false;
            m = Pattern.compile(regex).matcher(path);
            return m.matches();
        }
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static Reply ok(String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("success", true);
        json.addProperty("message", message);
        json.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Reply(200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Reply fail(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("success", false);
        json.addProperty("message", message);
        return new Reply(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Requests being answered, and when the last answer went out: a test waits on them for the app to settle. */
    public final AtomicInteger inFlight = new AtomicInteger();
    public volatile long lastReplyAt;

    /** Set by a test, as a slow or a lost network: each answer waits this long, or none comes at all. */
    public volatile long delayMillis;
    public volatile boolean offline;

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            if (offline) {
                exchange.close();
                return;
            }
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange);
        } finally {
            lastReplyAt = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (this) {
                reply = route(call, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            }
        } catch (RuntimeException e) {
            reply = fail(400, "Bad request: " + e.getMessage());
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ── Routes ────────────────────────────────────────────────────────────────────────────

    private Reply route(Call c, String host) {
        String v = "/api/vendor/";
        String p = "/api/professional/";
        if (c.is("GET", "/files/(.+)")) {
            byte[] bytes = files.get(c.m.group(1));
            return bytes == null ? fail(404, "No such file") : new Reply(200, bytes, "image/jpeg");
        }
        // Auth, both roles
        if (c.is("POST", v + "auth/register")) return register(c.json(), "V");
        if (c.is("POST", p + "auth/register")) return register(c.json(), "P");
        if (c.is("POST", "(" + v + "|" + p + ")auth/verify-otp")) return verifyOtp(c.json(), role(c));
        if (c.is("POST", "(" + v + "|" + p + ")auth/resend-otp")) return resendOtp(c.json(), role(c));
        if (c.is("POST", v + "auth/login")) return login(c.json().get("mobile").getAsString(), c.json(), "V");
        if (c.is("POST", p + "auth/login")) return login(c.json().get("mobileOrEmail").getAsString(), c.json(), "P");
        if (c.is("POST", v + "auth/forgot-password")) return forgotPassword(c.json().get("email").getAsString(), "V");
        if (c.is("POST", p + "auth/forgot-password")) return forgotPassword(c.json().get("mobileOrEmail").getAsString(), "P");
        if (c.is("POST", v + "auth/reset-password")) return resetPassword(c.json(), "email", "V");
        if (c.is("POST", p + "auth/reset-password")) return resetPassword(c.json(), "mobileOrEmail", "P");
        // Public, no sign-in
        if (c.is("GET", v + "shops")) return shops(c);
        if (c.is("GET", v + "shops/(\\d+)")) return shopDetail(c.id(1));
        if (c.is("GET", "/api/worker/catalog")) return ok("", catalog);

        JsonObject me = sessions.get(String.valueOf(c.auth).replace("Bearer ", ""));
        if (me == null) return fail(401, "Please log in again");
        int myId = me.get("id").getAsInt();
        String base = c.path.startsWith(p) ? p : v;
        String portal = base + "portal/";

        if (c.is("GET", portal + "profile")) return ok("", profile(me));
        if (c.is("PUT", portal + "profile")) {
            JsonObject update = c.json();
            for (String key : update.keySet()) me.add(key, update.get(key));
            return ok("Profile updated", null);
        }
        if (c.is("POST", portal + "profile/photo")) {
            String url = store(c, host);
            me.addProperty(me.get("role").getAsString().equals("V") ? "logoUrl" : "photoUrl", url);
            return ok("Photo updated", map("photoUrl", url));
        }
        if (c.is("POST", "(" + v + "products|" + v + "portal/chat|" + v + "professional/chat|" + p + "portal/inquiries/\\d+/messages)/upload-image")) {
            return ok("Uploaded", map("imageUrl", store(c, host)));
        }
        // Vendor: products
        if (c.is("GET", v + "portal/products")) return ok("", mine(products, "vendorId", myId));
        if (c.is("POST", v + "portal/products")) {
            JsonObject product = c.json();
            if (!product.has("price") || product.get("price").getAsDouble() <= 0) return fail(200, "Price must be more than 0");
            product.addProperty("productId", ids.incrementAndGet());
            product.addProperty("vendorId", myId);
            product.addProperty("isActive", true);
            products.add(product);
            return ok("Product added", null);
        }
        if (c.is("PUT", v + "portal/products/(\\d+)")) {
            JsonObject product = own(products, "productId", c.id(1), myId);
            if (product == null) return fail(404, "No such product");
            JsonObject update = c.json();
            for (String key : update.keySet()) product.add(key, update.get(key));
            return ok("Product updated", null);
        }
        if (c.is("PUT", v + "portal/products/(\\d+)/toggle")) {
            JsonObject product = own(products, "productId", c.id(1), myId);
            if (product == null) return fail(404, "No such product");
            product.addProperty("isActive", !product.get("isActive").getAsBoolean());
            return ok(product.get("isActive").getAsBoolean() ? "Product shown" : "Product hidden", null);
        }
        // Vendor: orders
        if (c.is("GET", v + "portal/orders")) {
            List<JsonObject> newestFirst = mine(orders, "vendorId", myId);
            java.util.Collections.reverse(newestFirst);
            return ok("", newestFirst);
        }
        if (c.is("PUT", v + "portal/orders/(\\d+)/(status|payment)")) {
            JsonObject order = own(orders, "orderId", c.id(1), myId);
            if (order == null) return fail(404, "No such order");
            String key = c.m.group(2).equals("status") ? "status" : "paymentStatus";
            order.add(key, c.json().get(key));
            // Payment received confirms an order still waiting, as the app shows it.
            if (key.equals("paymentStatus") && "Paid".equals(text(order, key)) && "Pending".equals(text(order, "status"))) order.addProperty("status", "Confirmed");
            return ok("Order updated", null);
        }
        if (c.is("GET", v + "portal/orders/(\\d+)/contact")) {
            JsonObject order = own(orders, "orderId", c.id(1), myId);
            if (order == null) return fail(404, "No such order");
            JsonObject chat = chatWith(myId, order.get("workerMobile").getAsString(), order.get("partyType").getAsString(), order.get("workerName").getAsString());
            JsonObject contact = new JsonObject();
            contact.addProperty("chatId", chat.get("chatId").getAsInt());
            contact.addProperty("customerName", order.get("workerName").getAsString());
            return ok("", contact);
        }
        // Vendor: chats with customers and professionals
        if (c.is("GET", v + "portal/chats")) return ok("", chatSummaries(myId));
        if (c.is("GET", v + "portal/chats/(\\d+)")) {
            JsonObject chat = own(chats, "chatId", c.id(1), myId);
            if (chat == null) return fail(404, "No such chat");
            List<JsonObject> thread = where(messages, m -> m.get("chatId").getAsInt() == c.id(1));
            // The vendor has now read what the customer or professional wrote.
            for (JsonObject m : thread) if (!"Vendor".equals(text(m, "senderType"))) m.addProperty("isRead", true);
            return ok("", thread);
        }
        if (c.is("POST", v + "portal/chats/(\\d+)/message")) {
            JsonObject chat = own(chats, "chatId", c.id(1), myId);
            if (chat == null) return fail(404, "No such chat");
            // A customer's chat closes once every order it came with is delivered.
            List<JsonObject> chatOrders = where(orders, o -> o.has("chatId") && o.get("chatId").getAsInt() == c.id(1));
            if (!chatOrders.isEmpty() && chatOrders.stream().allMatch(o -> "Delivered".equals(text(o, "status")))) return fail(403, "Customer chat closed after delivery");
            JsonObject body = c.json();
            addMessage(chat, "Vendor", text(body, "messageText"), text(body, "imageUrl"));
            return ok("Sent", null);
        }
        if (c.is("GET", v + "portal/notifications")) return ok("", mine(notifications, "ownerId", myId));
        if (c.is("POST", v + "portal/notifications/(\\d+)/read")) {
            JsonObject n = own(notifications, "id", c.id(1), myId, "ownerId");
            if (n == null) return fail(404, "No such notification");
            n.addProperty("isRead", true);
            return ok("", null);
        }
        // Both roles: partner jobs and team
        if (c.is("GET", portal + "jobs")) return ok("", mine(jobs, "ownerId", myId));
        if (c.is("POST", portal + "jobs")) {
            JsonObject job = c.json();
            int id = ids.incrementAndGet();
            job.addProperty("jobPostId", id);
            job.addProperty("jobCode", "JOB-" + id);
            job.addProperty("ownerId", myId);
            job.addProperty("status", "Open");
            job.addProperty("createdAt", now());
            JsonArray accepted = new JsonArray();
            for (JsonElement w : acceptingWorkers) {
                if (accepted.size() < job.get("workersNeeded").getAsInt()) accepted.add(w);
            }
            job.add("workers", accepted);
            job.addProperty("acceptedWorkers", accepted.size());
            jobs.add(job);
            return ok("Job posted", job);
        }
        if (c.is("GET", portal + "jobs/(\\d+)/accepted-workers")) {
            JsonObject job = own(jobs, "jobPostId", c.id(1), myId, "ownerId");
            return job == null ? fail(404, "No such job") : ok("", job.get("workers"));
        }
        if (c.is("GET", portal + "team/summary")) {
            List<JsonObject> team = mine(employees, "ownerId", myId);
            JsonObject summary = new JsonObject();
            summary.addProperty("totalEmployees", team.size());
            summary.addProperty("presentToday", team.stream().filter(e -> "Present".equals(text(e, "todayAttendance"))).count());
            summary.addProperty("salaryDue", team.stream().mapToDouble(e -> e.get("baseSalary").getAsDouble()).sum());
            return ok("", summary);
        }
        if (c.is("GET", portal + "team/employees")) return ok("", mine(employees, "ownerId", myId));
        if (c.is("POST", portal + "team/employees")) {
            JsonObject employee = c.json();
            employee.addProperty("employeeId", ids.incrementAndGet());
            employee.addProperty("ownerId", myId);
            employee.addProperty("status", "Active");
            String aadhaar = text(employee, "aadhaarNumber");
            employee.remove("aadhaarNumber");
            if (aadhaar != null) employee.addProperty("aadhaarMasked", mask(aadhaar));
            employees.add(employee);
            return ok("Employee added", employee);
        }
        if (c.is("POST", portal + "team/employees/(\\d+)/attendance")) {
            JsonObject employee = own(employees, "employeeId", c.id(1), myId, "ownerId");
            if (employee == null) return fail(404, "No such employee");
            JsonObject mark = c.json();
            mark.addProperty("employeeId", c.id(1));
            attendance.add(mark);
            if (LocalDate.now().toString().equals(text(mark, "attendanceDate"))) employee.add("todayAttendance", mark.get("status"));
            return ok("Attendance saved", null);
        }
        if (c.is("POST", portal + "team/employees/(\\d+)/photo")) {
            JsonObject employee = own(employees, "employeeId", c.id(1), myId, "ownerId");
            if (employee == null) return fail(404, "No such employee");
            employee.addProperty("photoUrl", store(c, host));
            return ok("Photo saved", null);
        }
        if (c.is("GET", portal + "team/employees/(\\d+)/(photo|aadhaar/front|aadhaar/back)")) {
            JsonObject employee = own(employees, "employeeId", c.id(1), myId, "ownerId");
            String key = c.m.group(2).replace("aadhaar/", "aadhaar_");
            String url = employee == null ? null : text(employee, key.equals("photo") ? "photoUrl" : key);
            byte[] bytes = url == null ? null : files.get(url.substring(url.indexOf("/files/") + 7));
            return bytes == null ? fail(404, "Not uploaded") : new Reply(200, bytes, "image/jpeg");
        }
        if (c.is("POST", portal + "team/employees/(\\d+)/aadhaar")) {
            JsonObject employee = own(employees, "employeeId", c.id(1), myId, "ownerId");
            if (employee == null) return fail(404, "No such employee");
            Map<String, Part> parts = parts(c);
            String number = new String(parts.get("aadhaarNumber").bytes, StandardCharsets.UTF_8).trim();
            if (!number.matches("\\d{12}")) return fail(422, "Aadhaar number must be 12 digits");
            employee.addProperty("aadhaarMasked", mask(number));
            if (parts.containsKey("frontPhoto")) employee.addProperty("aadhaar_front", storePart(parts.get("frontPhoto"), host));
            if (parts.containsKey("backPhoto")) employee.addProperty("aadhaar_back", storePart(parts.get("backPhoto"), host));
            return ok("Aadhaar saved", map("aadhaarMasked", mask(number)));
        }
        // Professional: business page, enquiries, earnings
        if (c.is("GET", p + "portal/services")) return ok("", mine(services, "ownerId", myId));
        if (c.is("POST", p + "portal/services")) {
            JsonObject service = c.json();
            service.addProperty("serviceId", ids.incrementAndGet());
            service.addProperty("ownerId", myId);
            services.add(service);
            return ok("Service added", map("serviceId", service.get("serviceId").getAsInt()));
        }
        if (c.is("DELETE", p + "portal/services/(\\d+)")) return remove(services, "serviceId", c.id(1), myId);
        if (c.is("GET", p + "portal/portfolio")) return ok("", mine(portfolio, "ownerId", myId));
        if (c.is("POST", p + "portal/portfolio")) {
            Map<String, Part> parts = parts(c);
            JsonObject item = new JsonObject();
            item.addProperty("portfolioId", ids.incrementAndGet());
            item.addProperty("ownerId", myId);
            item.addProperty("imageUrl", storePart(firstFile(parts), host));
            Part caption = parts.get("caption");
            item.addProperty("caption", caption == null ? "" : new String(caption.bytes, StandardCharsets.UTF_8));
            item.addProperty("sortOrder", portfolio.size());
            portfolio.add(item);
            return ok("Added to portfolio", item);
        }
        if (c.is("DELETE", p + "portal/portfolio/(\\d+)")) return remove(portfolio, "portfolioId", c.id(1), myId);
        if (c.is("GET", p + "portal/inquiries")) {
            String status = c.query.get("status");
            return ok("", where(inquiries, i -> i.get("professionalId").getAsInt() == myId && (status == null || status.equals(text(i, "status")))));
        }
        if (c.is("GET", p + "portal/inquiries/(\\d+)")) {
            JsonObject inquiry = own(inquiries, "inquiryId", c.id(1), myId, "professionalId");
            return inquiry == null ? fail(404, "No such enquiry") : ok("", inquiry);
        }
        if (c.is("POST", p + "portal/inquiries/(\\d+)/quote")) {
            JsonObject inquiry = own(inquiries, "inquiryId", c.id(1), myId, "professionalId");
            if (inquiry == null) return fail(404, "No such enquiry");
            JsonObject quote = c.json();
            if (quote.get("quoteAmount").getAsDouble() <= 0) return fail(422, "Quote must be above zero");
            // One quote an enquiry: a second one (say from another device) is refused in an OK reply the app reads.
            if (!"Submitted".equals(text(inquiry, "status"))) return fail(200, "This enquiry has a quote already");
            inquiry.add("quoteAmount", quote.get("quoteAmount"));
            inquiry.add("quoteNotes", quote.get("quoteNotes"));
            inquiry.addProperty("status", "Quoted");
            return ok("Quotation sent", null);
        }
        if (c.is("GET", p + "portal/inquiries/(\\d+)/messages")) {
            JsonObject inquiry = own(inquiries, "inquiryId", c.id(1), myId, "professionalId");
            if (inquiry == null) return fail(404, "No such enquiry");
            return ok("", where(inquiryMessages, m -> m.get("inquiryId").getAsInt() == c.id(1)));
        }
        if (c.is("POST", p + "portal/inquiries/(\\d+)/messages")) {
            JsonObject inquiry = own(inquiries, "inquiryId", c.id(1), myId, "professionalId");
            if (inquiry == null) return fail(404, "No such enquiry");
            if (!inquiry.get("chatUnlocked").getAsBoolean()) return fail(403, "Chat opens once the advance is paid");
            JsonObject message = c.json();
            message.addProperty("inquiryId", c.id(1));
            message.addProperty("senderType", "Professional");
            message.addProperty("senderName", me.get("fullName").getAsString());
            message.addProperty("createdAt", now());
            inquiryMessages.add(message);
            return ok("Sent", null);
        }
        if (c.is("GET", p + "portal/earnings")) return ok("", earnings(myId));
        if (c.is("GET", p + "portal/earnings/transactions")) {
            String from = c.query.getOrDefault("from", "0000"), to = c.query.getOrDefault("to", "9999");
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject i : where(inquiries, i -> i.get("professionalId").getAsInt() == myId && i.get("advancePaid").getAsBoolean())) {
                String day = text(i, "paidAt").substring(0, 10);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                JsonObject t = new JsonObject();
                t.add("inquiryCode", i.get("inquiryCode"));
                t.add("customerName", i.get("customerName"));
                t.add("amount", i.get("advanceAmount"));
                t.add("paidAt", i.get("paidAt"));
                paid.add(t);
            }
            return ok("", paid);
        }
        // Professional: buying material from a shop
        if (c.is("POST", v + "professional/order/checkout")) return checkout(me, c.json());
        if (c.is("POST", v + "professional/order/verify-payment")) {
            JsonObject body = c.json();
            JsonObject order = own(orders, "orderId", body.get("orderId").getAsInt(), myId, "buyerId");
            if (order == null || !text(order, "rzpOrderId").equals(text(body, "rzpOrderId"))) return fail(404, "No such order");
            if (text(body, "rzpPaymentId") == null || text(body, "rzpPaymentId").isBlank()) return fail(422, "No payment id");
            order.addProperty("paymentStatus", "Paid");
            order.addProperty("paymentMethod", "Online");
            notify(order.get("vendorId").getAsInt(), "Order paid", "Order #" + order.get("orderId").getAsInt() + " is paid", null);
            return ok("Payment verified", null);
        }
        if (c.is("GET", v + "professional/orders")) {
            List<JsonObject> mineOrders = new ArrayList<>();
            for (JsonObject o : where(orders, o -> o.has("buyerId") && o.get("buyerId").getAsInt() == myId)) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("shopName", account(o.get("vendorId").getAsInt()).get("shopName").getAsString());
                mineOrders.add(copy);
            }
            return ok("", mineOrders);
        }
        if (c.is("GET", v + "professional/chat/(\\d+)")) {
            JsonObject chat = chatWith(c.id(1), me.get("mobile").getAsString(), "Professional", me.get("fullName").getAsString());
            JsonObject thread = new JsonObject();
            thread.addProperty("chatId", chat.get("chatId").getAsInt());
            thread.add("messages", GSON.toJsonTree(where(messages, m -> m.get("chatId").getAsInt() == chat.get("chatId").getAsInt())));
            return ok("", thread);
        }
        if (c.is("GET", v + "professional/chat/messages/(\\d+)")) {
            return ok("", where(messages, m -> m.get("chatId").getAsInt() == c.id(1)));
        }
        if (c.is("POST", v + "professional/chat/(\\d+)/message")) {
            JsonObject chat = where(chats, ch -> ch.get("chatId").getAsInt() == c.id(1)).stream().findFirst().orElse(null);
            if (chat == null || !chat.get("workerMobile").getAsString().equals(me.get("mobile").getAsString())) return fail(404, "No such chat");
            JsonObject body = c.json();
            addMessage(chat, "Professional", text(body, "messageText"), text(body, "imageUrl"));
            notify(chat.get("vendorId").getAsInt(), "New message", me.get("fullName").getAsString() + " sent a message", chat.get("chatId").getAsInt());
            return ok("Sent", null);
        }
        // Public QR profile of the signed-in account
        if (c.is("GET", "/api/public/profiles/mine/([PV])")) {
            JsonObject profile = where(publicProfiles, pr -> pr.get("ownerId").getAsInt() == myId).stream().findFirst().orElse(null);
            return profile == null ? fail(404, "Not published yet") : ok("", profile);
        }
        if (c.is("PUT", "/api/public/profiles/mine/([PV])")) {
            JsonObject profile = where(publicProfiles, pr -> pr.get("ownerId").getAsInt() == myId).stream().findFirst().orElse(null);
            if (profile == null) {
                profile = new JsonObject();
                profile.addProperty("ownerId", myId);
                profile.addProperty("secureToken", UUID.randomUUID().toString());
                publicProfiles.add(profile);
                // Customers who scan the new QR code send enquiries through the public page.
                for (JsonObject e : seedEnquiries) {
                    JsonObject enquiry = new JsonObject();
                    enquiry.addProperty("enquiryId", ids.incrementAndGet());
                    enquiry.addProperty("ownerId", myId);
                    enquiry.add("customerName", e.get("customerName"));
                    enquiry.add("customerMobile", e.get("customerMobile"));
                    enquiry.add("message", e.get("description"));
                    enquiry.addProperty("status", "Submitted");
                    publicEnquiries.add(enquiry);
                }
            }
            JsonObject body = c.json();
            for (String key : body.keySet()) profile.add(key, body.get(key));
            return ok("Published", profile);
        }
        if (c.is("GET", "/api/public/profiles/mine/([PV])/enquiries")) return ok("", where(publicEnquiries, e -> e.get("ownerId").getAsInt() == myId));
        if (c.is("PATCH", "/api/public/profiles/mine/([PV])/enquiries/(\\d+)")) {
            JsonObject enquiry = own(publicEnquiries, "enquiryId", c.id(2), myId, "ownerId");
            if (enquiry == null) return fail(404, "No such enquiry");
            enquiry.add("status", c.json().get("status"));
            return ok("Updated", null);
        }
        return fail(404, "No route " + c.method + " " + c.path);
    }

    // ── Auth ──────────────────────────────────────────────────────────────────────────────

    private static String role(Call c) {
        return c.path.startsWith("/api/professional/") ? "P" : "V";
    }

    private JsonObject find(String role, String mobileOrEmail) {
        for (JsonObject a : accounts) {
            if (a.get("role").getAsString().equals(role)
                    && (mobileOrEmail.equals(text(a, "mobile")) || mobileOrEmail.equalsIgnoreCase(String.valueOf(text(a, "email"))))) {
                return a;
            }
        }
        return null;
    }

    private String sendOtp(String to) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(to, otp);
        System.out.println("[sms] OTP for " + to + ": " + otp);
        return otp;
    }

    private Reply register(JsonObject body, String role) {
        String mobile = text(body, "mobile");
        if (mobile == null || !mobile.matches("\\d{10}")) return fail(422, "Enter a valid 10-digit mobile number");
        if (text(body, "password") == null || text(body, "password").length() < 6) return fail(422, "Password must be at least 6 characters");
        JsonObject earlier = find(role, mobile);
        // A sign-up never verified is replaced, so its owner can reach the OTP screen again.
        if (earlier != null && earlier.get("verified").getAsBoolean()) return fail(200, "This mobile number is already registered");
        accounts.remove(earlier);
        JsonObject account = body.deepCopy();
        account.addProperty("id", ids.incrementAndGet());
        account.addProperty("role", role);
        account.addProperty("verified", false);
        account.addProperty("isVerified", false);
        account.addProperty("gstVerified", false);
        if (role.equals("P")) account.addProperty("rating", 0.0);
        accounts.add(account);
        sendOtp(mobile);
        String key = role.equals("V") ? "vendorId" : "professionalId";
        return ok("We sent a 6-digit OTP to " + mobile + ".", map(key, account.get("id").getAsInt()));
    }

    private Reply verifyOtp(JsonObject body, String role) {
        String mobile = text(body, "mobile");
        JsonObject account = mobile == null ? null : find(role, mobile);
        if (account == null) return fail(404, "No sign-up for this mobile number");
        if (!String.valueOf(text(body, "otp")).equals(otps.get(mobile))) return fail(422, "Invalid OTP");
        otps.remove(mobile);
        boolean first = !account.get("verified").getAsBoolean();
        account.addProperty("verified", true);
        if (first) giveSeedTraffic(account);
        return ok("Mobile number verified. You can log in now.", null);
    }

    private Reply resendOtp(JsonObject body, String role) {
        String mobile = text(body, "mobile");
        JsonObject account = mobile == null ? null : find(role, mobile);
        if (account == null) return fail(404, "No sign-up for this mobile number");
        sendOtp(mobile);
        return ok("OTP sent again to " + mobile, null);
    }

    private Reply login(String id, JsonObject body, String role) {
        JsonObject account = find(role, id.trim());
        if (account == null || !account.get("password").getAsString().equals(text(body, "password"))) {
            // Login failures come back as success=false in an OK reply, whose message the app shows.
            return fail(200, "Wrong mobile number or password");
        }
        if (!account.get("verified").getAsBoolean()) {
            if (role.equals("V")) return fail(200, "Verify your mobile number with the OTP first");
            JsonObject data = new JsonObject();
            data.addProperty("needsOtp", true);
            data.add("mobile", account.get("mobile"));
            sendOtp(account.get("mobile").getAsString());
            return ok("Verify your mobile number with the OTP first", data);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject data = profile(account);
        data.addProperty("token", token);
        return ok("Welcome back", data);
    }

    private Reply forgotPassword(String id, String role) {
        JsonObject account = find(role, id.trim());
        if (account == null) return fail(200, "No account with this mobile number or email");
        sendOtp(id.trim());
        return ok("We sent an OTP to " + account.get("mobile").getAsString() + ". Enter it with your new password.", null);
    }

    private Reply resetPassword(JsonObject body, String idKey, String role) {
        String id = String.valueOf(text(body, idKey)).trim();
        JsonObject account = find(role, id);
        if (account == null) return fail(200, "No account with this mobile number or email");
        if (!String.valueOf(text(body, "otp")).equals(otps.get(id))) return fail(200, "Invalid OTP");
        if (text(body, "newPassword") == null || text(body, "newPassword").length() < 6) return fail(200, "Password must be at least 6 characters");
        otps.remove(id);
        account.add("password", body.get("newPassword"));
        return ok("Password changed. Log in with your new password.", null);
    }

    private JsonObject profile(JsonObject account) {
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        profile.addProperty(account.get("role").getAsString().equals("V") ? "vendorId" : "professionalId", account.get("id").getAsInt());
        profile.add("isVerified", account.get("verified"));
        return profile;
    }

    private JsonObject account(int id) {
        for (JsonObject a : accounts) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    // ── Shops, orders and chats ───────────────────────────────────────────────────────────

    private Reply shops(Call c) {
        String search = c.query.get("search");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : where(accounts, a -> a.get("role").getAsString().equals("V") && a.get("verified").getAsBoolean())) {
            JsonObject shop = shopSummary(a);
            if (search != null && !text(shop, "shopName").toLowerCase().contains(search.toLowerCase())) continue;
            if (c.query.containsKey("lat")) {
                // With a position, only shops within the radius, nearest first.
                if (!a.has("latitude") || a.get("latitude").isJsonNull()) continue;
                double km = distanceKm(Double.parseDouble(c.query.get("lat")), Double.parseDouble(c.query.get("lng")),
                        a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble());
                if (km > Double.parseDouble(c.query.getOrDefault("radiusKm", "5"))) continue;
                shop.addProperty("distanceKm", km);
            }
            list.add(shop);
        }
        list.sort(java.util.Comparator.comparingDouble(s -> s.has("distanceKm") ? s.get("distanceKm").getAsDouble() : 0));
        return ok("", list);
    }

    private Reply shopDetail(int vendorId) {
        JsonObject a = account(vendorId);
        if (a == null || !a.get("role").getAsString().equals("V")) return fail(404, "No such shop");
        JsonObject detail = new JsonObject();
        detail.add("shop", shopSummary(a));
        List<JsonObject> shown = where(products, pr -> pr.get("vendorId").getAsInt() == vendorId && pr.get("isActive").getAsBoolean());
        detail.add("products", GSON.toJsonTree(shown));
        return ok("", detail);
    }

    private JsonObject shopSummary(JsonObject a) {
        JsonObject shop = new JsonObject();
        int id = a.get("id").getAsInt();
        shop.addProperty("vendorId", id);
        shop.add("shopName", a.get("shopName"));
        shop.add("ownerName", a.get("ownerName"));
        shop.add("isVerified", a.get("verified"));
        shop.addProperty("productCount", where(products, pr -> pr.get("vendorId").getAsInt() == id && pr.get("isActive").getAsBoolean()).size());
        shop.add("logoUrl", a.get("logoUrl"));
        shop.add("latitude", a.get("latitude"));
        shop.add("longitude", a.get("longitude"));
        shop.add("mobile", a.get("mobile"));
        shop.add("address", a.get("address"));
        return shop;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private Reply checkout(JsonObject buyer, JsonObject body) {
        int vendorId = body.get("vendorId").getAsInt();
        double total = 0;
        for (JsonElement e : body.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = where(products, pr -> pr.get("productId").getAsInt() == item.get("productId").getAsInt()
                    && pr.get("vendorId").getAsInt() == vendorId).stream().findFirst().orElse(null);
            if (product == null) return fail(422, "A product is no longer sold by this shop");
            total += product.get("price").getAsDouble() * item.get("quantity").getAsInt();
        }
        if (total <= 0) return fail(422, "Cart is empty");
        JsonObject order = order(vendorId, "Professional", buyer.get("fullName").getAsString(), buyer.get("mobile").getAsString(),
                total, text(body, "deliveryAddress"), text(body, "notes"));
        order.addProperty("buyerId", buyer.get("id").getAsInt());
        String rzpOrderId = "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        order.addProperty("rzpOrderId", rzpOrderId);
        notify(vendorId, "New order", "Order #" + order.get("orderId").getAsInt() + " from " + buyer.get("fullName").getAsString(), null);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", order.get("orderId").getAsInt());
        data.addProperty("rzpOrderId", rzpOrderId);
        data.addProperty("amount", Math.round(total * 100));
        data.addProperty("currency", "INR");
        data.addProperty("keyId", System.getProperty("stubs.razorpayKey", "rzp_test_standin"));
        data.addProperty("totalAmount", total);
        return ok("Order created", data);
    }

    private JsonObject order(int vendorId, String partyType, String name, String mobile, double total, String address, String notes) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", ids.incrementAndGet());
        order.addProperty("vendorId", vendorId);
        order.addProperty("partyType", partyType);
        order.addProperty("workerName", name);
        order.addProperty("workerMobile", mobile);
        order.addProperty("totalAmount", total);
        order.addProperty("status", "Pending");
        order.addProperty("paymentStatus", "Unpaid");
        order.addProperty("deliveryAddress", address);
        order.addProperty("notes", notes);
        order.addProperty("orderedAt", now());
        orders.add(order);
        return order;
    }

    private JsonObject chatWith(int vendorId, String mobile, String partyType, String name) {
        for (JsonObject chat : chats) {
            if (chat.get("vendorId").getAsInt() == vendorId && chat.get("workerMobile").getAsString().equals(mobile)) return chat;
        }
        return chat(vendorId, partyType, name, mobile);
    }

    private JsonObject chat(int vendorId, String partyType, String name, String mobile) {
        JsonObject chat = new JsonObject();
        chat.addProperty("chatId", ids.incrementAndGet());
        chat.addProperty("vendorId", vendorId);
        chat.addProperty("partyType", partyType);
        chat.addProperty("workerName", name);
        chat.addProperty("workerMobile", mobile);
        chat.addProperty("lastMessageAt", now());
        chats.add(chat);
        return chat;
    }

    private void addMessage(JsonObject chat, String sender, String text, String imageUrl) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", ids.incrementAndGet());
        message.addProperty("chatId", chat.get("chatId").getAsInt());
        message.addProperty("senderType", sender);
        message.addProperty("messageText", text);
        message.addProperty("imageUrl", imageUrl);
        message.addProperty("isRead", false);
        message.addProperty("sentAt", now());
        messages.add(message);
        chat.addProperty("lastMessageAt", now());
    }

    private List<JsonObject> chatSummaries(int vendorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chat : mine(chats, "vendorId", vendorId)) {
            JsonObject summary = chat.deepCopy();
            List<JsonObject> thread = where(messages, m -> m.get("chatId").getAsInt() == chat.get("chatId").getAsInt());
            summary.addProperty("unreadCount", thread.stream().filter(m -> !m.get("senderType").getAsString().equals("Vendor") && !m.get("isRead").getAsBoolean()).count());
            if (!thread.isEmpty()) summary.add("lastMessage", thread.get(thread.size() - 1).get("messageText"));
            list.add(summary);
        }
        return list;
    }

    private void notify(int ownerId, String title, String message, Integer chatId) {
        JsonObject n = new JsonObject();
        n.addProperty("id", ids.incrementAndGet());
        n.addProperty("ownerId", ownerId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("createdAt", now());
        n.addProperty("isRead", false);
        n.addProperty("chatId", chatId);
        notifications.add(n);
    }

    private JsonObject earnings(int professionalId) {
        List<JsonObject> mineInquiries = where(inquiries, i -> i.get("professionalId").getAsInt() == professionalId);
        String month = LocalDate.now().toString().substring(0, 7);
        JsonObject summary = new JsonObject();
        double total = 0, thisMonth = 0, pipeline = 0;
        int active = 0, awaiting = 0, fresh = 0;
        JsonArray recent = new JsonArray();
        for (JsonObject i : mineInquiries) {
            String status = text(i, "status");
            if (status.equals("Submitted")) fresh++;
            if (status.equals("Quoted")) {
                awaiting++;
                pipeline += i.get("quoteAmount").getAsDouble() * 0.3;
            }
            if (i.get("advancePaid").getAsBoolean()) {
                double advance = i.get("advanceAmount").getAsDouble();
                total += advance;
                if (text(i, "paidAt").startsWith(month)) thisMonth += advance;
                if (!status.equals("Completed")) active++;
                JsonObject payment = new JsonObject();
                payment.add("inquiryCode", i.get("inquiryCode"));
                payment.add("customerName", i.get("customerName"));
                payment.add("advanceAmount", i.get("advanceAmount"));
                payment.add("paidAt", i.get("paidAt"));
                recent.add(payment);
            }
        }
        summary.addProperty("totalAdvanceReceived", total);
        summary.addProperty("thisMonthAdvance", thisMonth);
        summary.addProperty("pipelineAdvance", pipeline);
        summary.addProperty("activeProjects", active);
        summary.addProperty("awaitingPayment", awaiting);
        summary.addProperty("newEnquiries", fresh);
        summary.addProperty("totalEnquiries", mineInquiries.size());
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("recent", recent);
        return data;
    }

    // ── Uploads ───────────────────────────────────────────────────────────────────────────

    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Part> parts(Call c) {
        Map<String, Part> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=(\\S+)").matcher(c.contentType);
        if (!bm.find()) return parts;
        byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(Pattern.quote(sep))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = chunk.substring(0, headerEnd);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Part part = new Part();
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) part.fileName = file.group(1);
            String content = chunk.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }

    private static Part firstFile(Map<String, Part> parts) {
        for (Part part : parts.values()) if (part.fileName != null) return part;
        throw new IllegalArgumentException("no file part");
    }

    private String store(Call c, String host) {
        return storePart(firstFile(parts(c)), host);
    }

    private String storePart(Part part, String host) {
        String name = UUID.randomUUID() + ".jpg";
        files.put(name, part.bytes);
        return host + "/files/" + name;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────────────────

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).substring(0, 19);
    }

    private static String mask(String aadhaar) {
        String digits = aadhaar.replaceAll("\\D", "");
        return "XXXX XXXX " + digits.substring(Math.max(0, digits.length() - 4));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject map(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (test.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> mine(List<JsonObject> list, String ownerKey, int ownerId) {
        return where(list, o -> o.has(ownerKey) && o.get(ownerKey).getAsInt() == ownerId);
    }

    private static JsonObject own(List<JsonObject> list, String idKey, int id, int ownerId) {
        return own(list, idKey, id, ownerId, "vendorId");
    }

    private static JsonObject own(List<JsonObject> list, String idKey, int id, int ownerId, String ownerKey) {
        for (JsonObject o : list) {
            if (o.get(idKey).getAsInt() == id && o.has(ownerKey) && o.get(ownerKey).getAsInt() == ownerId) return o;
        }
        return null;
    }

    private static Reply remove(List<JsonObject> list, String idKey, int id, int ownerId) {
        JsonObject o = own(list, idKey, id, ownerId, "ownerId");
        if (o == null) return fail(404, "Not found");
        list.remove(o);
        return ok("Deleted", null);
    }

    /** Test hook: what a customer's payment of the advance does to an enquiry. */
    public synchronized void payAdvance(int inquiryId, double amount) {
        for (JsonObject i : inquiries) {
            if (i.get("inquiryId").getAsInt() != inquiryId) continue;
            i.addProperty("advancePaid", true);
            i.addProperty("advanceAmount", amount);
            i.addProperty("chatUnlocked", true);
            i.addProperty("status", "Advance Paid");
            i.addProperty("paidAt", now());
        }
    }
}
