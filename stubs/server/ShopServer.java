/*
 * Stand-in for the app's back end, which can't be had here.
 * One plain-JDK file: every answer is computed from the goods data file beside it, the server's own
 * state (signed-in users, check-ins, messages, favourites) and its clock. Start it with
 * `java stubs/server/ShopServer.java [port]` from the project's root; tests start it in-process.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * One HttpServer routes every request through handle. Paths under img/ get the placeholder bytes,
 * and web/column gets an HTML page. Every other path is answered by answer under the lock on this
 * and wrapped as {"code":0,"data":...}. A BadRequest or a runtime error becomes code 1 with status
 * 400, and str quotes every string in the hand-built JSON.
 */
public final class ShopServer {
    public static final int DEFAULT_PORT = 8731;
    /** Today's rush-buy rounds begin at these hours. */
    private static final int[] ROUND_HOURS = {0, 8, 10, 12, 15, 20, 22};
    /**
     * Maps category ids to names; insertion order sets the order of the home channels and the nine
     * tabs, and the goods' cid values point into it.
     */
    private static final Map<Integer, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put(1, "女装");
        CATEGORIES.put(2, "美食");
        CATEGORIES.put(3, "居家");
        CATEGORIES.put(4, "数码");
    }

    /** One line of the data file. */
    static final class Goods {
        int id;
        String title;
        String pic;
        String price;
        String originalPrice;
        String quanPrice;
        int sales;
        int isTmall;
        /**
         * Epoch seconds, compared with clock.millis() / 1000.
         */
        long endTime;
        int cid;
        /**
         * Marks goods that every new user starts with as favourites; see login.
         */
        boolean fav;
    }

    /**
     * Made on a name's first login and kept under both its name and its random token. Messages
     * hold title and time pairs, and unread counts those added since the user last read them.
     */
    static final class User {
        final String name;
        final String token = UUID.randomUUID().toString();
        final Set<LocalDate> signDays = new HashSet<>();
        final List<String[]> messages = new ArrayList<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
        int unread;

        User(String name) {
            this.name = name;
        }
    }

    private final HttpServer http;
    private final List<Goods> goods = new ArrayList<>();
    private final byte[] placeholder;
    /**
     * These maps and each User's state are read and changed only inside answer, which handle calls
     * while holding the lock on this, so the four pool threads never use them at once.
     */
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** The server's clock; tests may set another. */
    public volatile Clock clock = Clock.systemDefaultZone();

    private ShopServer(int port, Path dir) throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve("goods.tsv"), StandardCharsets.UTF_8);
        // The header line is skipped. Every other line needs at least 11 tab-separated columns in
        // Goods field order, or a parse error stops the server from starting. An empty file throws
        // too, since subList(1, 0) is out of range.
        for (String line : lines.subList(1, lines.size())) {
            String[] c = line.split("\t");
            Goods g = new Goods();
            g.id = Integer.parseInt(c[0]);
            g.title = c[1];
            g.pic = c[2];
            g.price = c[3];
            g.originalPrice = c[4];
            g.quanPrice = c[5];
            g.sales = Integer.parseInt(c[6]);
            g.isTmall = Integer.parseInt(c[7]);
            g.endTime = Long.parseLong(c[8]);
            g.cid = Integer.parseInt(c[9]);
            g.fav = "1".equals(c[10]);
            goods.add(g);
        }
        placeholder = Files.readAllBytes(dir.resolve("placeholder.png"));
        // Bound to localhost only; port 0 lets the system pick one, which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on the port (0 for any free one) with the data files of the folder. */
    public static ShopServer start(int port, Path dir) throws IOException {
        return new ShopServer(port, dir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ShopServer server = start(port, Paths.get("stubs", "server"));
        System.out.println("ShopServer listening on http://localhost:" + server.port() + "/");
    }

    /** A bad request: answered with code 1 and the message. */
    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        // Built from the Host header, so picture and web links carry whichever host and port the
        // client used; with no Host header the text null stands in for them.
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", placeholder);
            } else if (path.equals("web/column")) {
                send(exchange, 200, "text/html; charset=utf-8", webColumn(q).getBytes(StandardCharsets.UTF_8));
            } else {
                String data;
                synchronized (this) {
                    data = answer(path, q, base);
                }
                sendJson(exchange, 200, "{\"code\":0,\"data\":" + data + "}");
            }
        } catch (BadRequest e) {
            sendJson(exchange, 400, "{\"code\":1,\"msg\":" + str(e.getMessage()) + "}");
        } catch (RuntimeException e) {
            sendJson(exchange, 400, "{\"code\":1,\"msg\":" + str("bad request: " + e) + "}");
        }
    }

    private String answer(String path, Map<String, String> q, String base) throws BadRequest {
        switch (path) {
            case "home":
                return home(q, base);
            case "goods":
                return goodsList(q, base);
            case "goods/pick": {
                List<Goods> list = new ArrayList<>(goods);
                // Highest quan price first; List.sort is stable, so goods with equal values keep
                // file order.
                list.sort(Comparator.comparingDouble((Goods g) -> num(g.quanPrice)).reversed());
                return page(list, q, base);
            }
            case "ddq/rounds":
                return rounds();
            case "ddq/goods":
                return roundGoods(q, base);
            case "nine":
                return nine();
            case "collect/list":
                return favourites(user(q), base);
            case "collect/delete": {
                User user = user(q);
                // The ids are comma-separated. Empty pieces are skipped, so a missing ids removes
                // nothing, and ids not in the set change nothing; the answer is the updated list.
                for (String id : q.getOrDefault("ids", "").split(",")) {
                    if (!id.isEmpty()) {
                        user.favourites.remove(Integer.valueOf(id.trim()));
                    }
                }
                return favourites(user, base);
            }
            case "user/login":
                return login(q);
            case "user/sign":
                return sign(q);
            case "user/messages":
                return messages(q);
            default:
                throw new BadRequest("unknown path: " + path);
        }
    }

    private String home(Map<String, String> q, String base) {
        // A missing or unknown token is not refused here: it gives the guest view, with signed
        // false and unread 0.
        User user = usersByToken.get(q.getOrDefault("token", ""));
        Goods best = goods.stream().max(Comparator.comparingInt(g -> g.sales)).orElse(null);
        // 精选 comes first, then each category with at least one good in CATEGORIES order, then 专题
        // for the best seller's category. For example, with goods in all four categories and the
        // best seller in cid 2, six channels result and the last has id 2.
        StringBuilder channels = new StringBuilder("[").append(channel("精选", "pick", 0, ""));
        for (Map.Entry<Integer, String> c : CATEGORIES.entrySet()) {
            if (goods.stream().anyMatch(g -> g.cid == c.getKey())) {
                channels.append(',').append(channel(c.getValue(), "category", c.getKey(), ""));
            }
        }
        // With no goods there is no best seller, so there is no 专题 channel and the search hint is
        // empty.
        if (best != null) {
            channels.append(',').append(channel("专题", "web", best.cid, base + "web/column?id=" + best.cid));
        }
        channels.append(']');
        long now = clock.millis() / 1000;
        // The float ad is the unexpired good with the highest quan price, and JSON null when every
        // good has ended.
        Goods ad = goods.stream().filter(g -> g.endTime > now)
                .max(Comparator.comparingDouble(g -> num(g.quanPrice))).orElse(null);
        String floatAd = ad == null ? "null"
                : "{\"pic\":" + str(base + ad.pic) + ",\"url\":" + str(base + "web/column?id=" + ad.cid) + "}";
        // Signed means today's date by the server's clock is among the user's sign days.
        boolean signed = user != null && user.signDays.contains(LocalDate.now(clock));
        return "{\"search_recommend\":" + str(best == null ? "" : best.title) + ",\"channels\":" + channels
                + ",\"float_ad\":" + floatAd + ",\"signed\":" + signed + ",\"unread\":" + (user == null ? 0 : user.unread) + "}";
    }

    private static String channel(String name, String type, int id, String url) {
        return "{\"name\":" + str(name) + ",\"type\":" + str(type) + ",\"id\":" + id + ",\"url\":" + str(url) + "}";
    }

    private String goodsList(Map<String, String> q, String base) {
        // A cid of 0 means every category, a max_price of 0 or less means no cap, and an empty kw
        // matches every title since contains("") is true. For example, cid=1&max_price=9.9 keeps
        // category 1 goods priced 9.9 or less.
        int cid = Integer.parseInt(q.getOrDefault("cid", "0"));
        double maxPrice = num(q.getOrDefault("max_price", "0"));
        String kw = q.getOrDefault("kw", "");
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if ((cid == 0 || g.cid == cid) && (maxPrice <= 0 || num(g.price) <= maxPrice) && g.title.contains(kw)) {
                list.add(g);
            }
        }
        // 1 sorts by sales from high to low, 2 by price from low to high, 3 by price from high to
        // low; any other value keeps file order.
        switch (q.getOrDefault("sort", "0")) {
            case "1":
                list.sort(Comparator.comparingInt((Goods g) -> g.sales).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingDouble(g -> num(g.price)));
                break;
            case "3":
                list.sort(Comparator.comparingDouble((Goods g) -> num(g.price)).reversed());
                break;
            default:
                break;
        }
        return page(list, q, base);
    }

    private String page(List<Goods> list, Map<String, String> q, String base) {
        // page and size are raised to at least 1, and from is capped at the list size, so a page
        // past the end gives an empty list with the real total. For example, 45 goods with page 3
        // and size 20 give from 40, 5 goods listed and total 45.
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("size", "20")));
        int from = Math.min(list.size(), (page - 1) * size);
        return "{\"list\":" + array(list.subList(from, Math.min(list.size(), from + size)), base, null)
                + ",\"total\":" + list.size() + "}";
    }

    /** The goods as a JSON array; with `now`, each carries `invalid`, 1 once its end time has passed. */
    private static String array(List<Goods> list, String base, Long now) {
        StringBuilder sb = new StringBuilder("[");
        for (Goods g : list) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append("{\"id\":").append(g.id).append(",\"title\":").append(str(g.title))
                    .append(",\"pic\":").append(str(base + g.pic)).append(",\"price\":").append(str(g.price))
                    .append(",\"original_price\":").append(str(g.originalPrice))
                    .append(",\"quan_price\":").append(str(g.quanPrice)).append(",\"sales\":").append(g.sales)
                    .append(",\"is_tmall\":").append(g.isTmall).append(",\"goods_end_time\":").append(g.endTime)
                    .append(",\"cid\":").append(g.cid);
            if (now != null) {
                // A good whose end time equals now already counts as invalid.
                sb.append(",\"invalid\":").append(g.endTime <= now ? 1 : 0);
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    /** The index of the round running now: the last one that has begun. */
    private int runningRound() {
        // For example, at 14:30 the hours that have begun are 0, 8, 10 and 12, so index 3 runs.
        // Before 8 the index is 0, since the first round begins at midnight, so some round is
        // always running.
        int hour = LocalDateTime.now(clock).getHour();
        int running = 0;
        for (int i = 0; i < ROUND_HOURS.length; i++) {
            if (ROUND_HOURS[i] <= hour) {
                running = i;
            }
        }
        return running;
    }

    private String roundOf(int index) {
        // Today's ISO date, a space, then the hour with zero minutes and seconds; roundGoods
        // matches a request's round against this exact text.
        return LocalDate.now(clock) + " " + String.format("%02d:00:00", ROUND_HOURS[index]);
    }

    private String rounds() {
        int running = runningRound();
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < ROUND_HOURS.length; i++) {
            // 0 for ended, 1 for running, 2 for not begun. At 14:30, rounds 0 to 2 get 0, round 3
            // gets 1 and rounds 4 to 6 get 2.
            int status = i < running ? 0 : i == running ? 1 : 2;
            sb.append(i > 0 ? "," : "").append("{\"round\":").append(str(roundOf(i)))
                    .append(",\"round_show\":").append(str(String.format("%02d:00", ROUND_HOURS[i])))
                    .append(",\"status\":").append(status).append('}');
        }
        return sb.append(']').toString();
    }

    /** A round's goods: goods fall into today's rounds by id, four a round, so the last round has none. */
    private String roundGoods(Map<String, String> q, String base) throws BadRequest {
        String round = q.getOrDefault("round", "");
        int index = -1;
        for (int i = 0; i < ROUND_HOURS.length; i++) {
            // Only today's rounds match, so a round string kept from another day is refused.
            if (roundOf(i).equals(round)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new BadRequest("no such round today: " + round);
        }
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            // Integer division by 4 puts ids 1 to 4 in round 0 and ids 5 to 8 in round 1. With
            // seven rounds, ids above 28 fall in none. An id of 0 also lands in round 0, since -1
            // / 4 truncates to 0.
            if ((g.id - 1) / 4 == index) {
                list.add(g);
            }
        }
        // is_started is 1 for the running round and those before it.
        return "{\"current_round\":" + str(roundOf(runningRound())) + ",\"is_started\":" + (index <= runningRound() ? 1 : 0)
                + ",\"list\":" + array(list, base, null) + ",\"banner\":[]}";
    }

    /** The gathers by price cap, and the categories that have goods at 9.9 or less. */
    private String nine() {
        StringBuilder sb = new StringBuilder("{\"navigation\":[");
        String[][] caps = {{"9.9", "9.9包邮"}, {"19.9", "19.9封顶"}, {"29.9", "29.9封顶"}};
        boolean first = true;
        for (String[] cap : caps) {
            // A cap is listed only if some good costs at most that much; for example, with nothing
            // at 9.9 or under, 19.9封顶 comes first.
            if (goods.stream().anyMatch(g -> num(g.price) <= num(cap[0]))) {
                sb.append(first ? "" : ",").append("{\"title\":").append(str(cap[1])).append(",\"tag\":").append(str(cap[0])).append('}');
                first = false;
            }
        }
        sb.append("],\"tabs\":[");
        first = true;
        for (Map.Entry<Integer, String> c : CATEGORIES.entrySet()) {
            // Categories become tabs, in CATEGORIES order, only if they have a good at 9.9 or
            // less.
            if (goods.stream().anyMatch(g -> g.cid == c.getKey() && num(g.price) <= 9.9)) {
                sb.append(first ? "" : ",").append("{\"title\":").append(str(c.getValue())).append(",\"cid\":").append(c.getKey()).append('}');
                first = false;
            }
        }
        return sb.append("]}").toString();
    }

    /** The user's favourites, each marked invalid once its end time has passed, and the two counts. */
    private String favourites(User user, String base) {
        long now = clock.millis() / 1000;
        List<Goods> list = new ArrayList<>();
        int invalid = 0;
        // Goods come in file order, not the order they were added; favourite ids with no matching
        // good are left out of both counts.
        for (Goods g : goods) {
            if (user.favourites.contains(g.id)) {
                list.add(g);
                invalid += g.endTime <= now ? 1 : 0;
            }
        }
        return "{\"list\":" + array(list, base, now) + ",\"invalid\":" + invalid + ",\"all\":" + list.size() + "}";
    }

    private String login(Map<String, String> q) throws BadRequest {
        // The name is trimmed, so a blank name is refused and " lily " logs in as lily.
        String name = q.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            throw new BadRequest("name is empty");
        }
        User user = usersByName.get(name);
        // A repeat login returns the existing token and changes nothing. Only the first login
        // creates the user, preset with the fav goods, a welcome message and unread 1.
        if (user == null) {
            user = new User(name);
            for (Goods g : goods) {
                if (g.fav) {
                    user.favourites.add(g.id);
                }
            }
            user.messages.add(new String[] {"欢迎，" + name, now()});
            user.unread = 1;
            usersByName.put(name, user);
            usersByToken.put(user.token, user);
        }
        return "{\"token\":" + str(user.token) + "}";
    }

    private User user(Map<String, String> q) throws BadRequest {
        User user = usersByToken.get(q.getOrDefault("token", ""));
        if (user == null) {
            throw new BadRequest("not signed in");
        }
        return user;
    }

    private String sign(Map<String, String> q) throws BadRequest {
        User user = user(q);
        // Set.add gives false on a second sign-in the same day, so only the first adds a message
        // and raises unread.
        boolean first = user.signDays.add(LocalDate.now(clock));
        if (first) {
            user.messages.add(new String[] {"签到成功", now()});
            user.unread++;
        }
        return "{\"signed\":true,\"first\":" + first + "}";
    }

    private String messages(Map<String, String> q) throws BadRequest {
        User user = user(q);
        // Reading messages marks them all read, so home reports unread 0 until the next first
        // sign-in of a day.
        user.unread = 0;
        StringBuilder sb = new StringBuilder("[");
        for (String[] m : user.messages) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"title\":").append(str(m[0]))
                    .append(",\"time\":").append(str(m[1])).append('}');
        }
        return sb.append(']').toString();
    }

    private String webColumn(Map<String, String> q) {
        // An unknown cid gives an empty heading and an empty list.
        int cid = Integer.parseInt(q.getOrDefault("id", "0"));
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>")
                .append(CATEGORIES.getOrDefault(cid, "")).append("</h1><ul>");
        for (Goods g : goods) {
            if (g.cid == cid) {
                // Titles have & and < escaped so they show as text, not markup.
                sb.append("<li>").append(g.title.replace("&", "&amp;").replace("<", "&lt;")).append("</li>");
            }
        }
        return sb.append("</ul></body></html>").toString();
    }

    private String now() {
        // Date and time to the second, with a space in place of the T. When the second is zero,
        // LocalDateTime's text drops it and gives only hours and minutes.
        return LocalDateTime.now(clock).withNano(0).toString().replace('T', ' ');
    }

    private static double num(String value) {
        // A non-number throws NumberFormatException, which handle answers as code 1.
        return Double.parseDouble(value);
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are dropped, a repeated name keeps its
                // last value, and both halves are URL-decoded, so + becomes a space.
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void sendJson(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is declared before the body is written; HttpServer treats a length of 0 as a
        // chunked body, which still ends when the stream closes.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
