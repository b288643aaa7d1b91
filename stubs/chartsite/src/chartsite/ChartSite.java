package chartsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the TV chart web site, which can't be reached here. It answers the addresses
 * URLBuilder_v2_0 builds, /chart/{area}.action, /chart/bs1.action and /chart/bs2.action with
 * ?head=yyyyMMddHHmm&span=HOURS, on loopback, with a chart page built from a data file (see
 * chart-data.txt) for that chart, day and span. A chart the file does not hold gets a 404.
 *
 * Run: java stubs/chartsite/src/chartsite/ChartSite.java PORT [DATA_FILE]
 */
public final class ChartSite {
    private static final Pattern PATH = Pattern.compile("/chart/(\\w+)\\.action");
    private static final Pattern QUERY = Pattern.compile("head=(\\d{8})(\\d{2})(\\d{2})&span=(\\d+)");
    private static final String WEEKDAYS = "月火水木金土日";

    private final HttpServer server;
    private final Path data;

    private ChartSite(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Serves the data file on the port, 0 for any free one. */
    public static ChartSite start(int port, Path data) throws IOException {
        return new ChartSite(port, data);
    }

    /** The address to give URLBuilder_v2_0 through the system property chart.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/chart/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getQuery();
        Matcher head = QUERY.matcher(query == null ? "" : query);
        String page = null;
        int status = 404;
        if (path.matches() && head.matches()) {
            LocalDate day = LocalDate.parse(head.group(1), DateTimeFormatter.BASIC_ISO_DATE);
            int from = minutesOfBroadcastDay(Integer.parseInt(head.group(2)), Integer.parseInt(head.group(3)));
            page = page(path.group(1), day, from, from + 60 * Integer.parseInt(head.group(4)));
        } else if (path.matches()) {
            status = 400;
        }
        byte[] body = (page != null ? page : "<html><body>" + status + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page != null ? 200 : status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Minutes since 05:00; the hours before 05:00 end the broadcast day. */
    private static int minutesOfBroadcastDay(int hour, int minute) {
        return ((hour < 5 ? hour + 24 : hour) - 5) * 60 + minute;
    }

    /**
     * The chart for one key, day and window, or null when the data file has no such chart. A
     * program's weekdays are those of the broadcast day, which runs from 05:00 to 05:00.
     */
    private String page(String key, LocalDate day, int from, int to) throws IOException {
        char weekday = WEEKDAYS.charAt(day.getDayOfWeek().getValue() - 1);
        StringBuilder cells = null;
        String chart = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                chart = line.substring(1, line.indexOf(']'));
                if (chart.equals(key) && cells == null) {
                    cells = new StringBuilder();
                }
            } else if (!key.equals(chart)) {
                continue;
            } else if (line.startsWith("=")) {
                cells.append("<div class=\"cell-station cell-top\"><a href=\"#\">")
                        .append(escape(line.substring(1).trim())).append("</a></div>\n");
            } else {
                String[] parts = line.split("\\s+", 3);
                String[] text = parts[2].split("\\|", 2);
                int start = minutesOfBroadcastDay(Integer.parseInt(parts[0].substring(0, 2)),
                        Integer.parseInt(parts[0].substring(2)));
                if (start >= from && start < to && (parts[1].equals("*") || parts[1].indexOf(weekday) >= 0)) {
                    cells.append("<div class=\"cell-schedule cell-genre schedule-").append(parts[0]).append("\">")
                            .append("<span class=\"schedule-title\">").append(escape(text[0].trim())).append("</span>")
                            .append("<span class=\"schedule-summary\">")
                            .append(escape(text.length > 1 ? text[1].trim() : "")).append("</span></div>\n");
                }
            }
        }
        return cells == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + key
                + "</title></head><body><div class=\"chart\">\n" + cells + "</div></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/chartsite/chart-data.txt");
        ChartSite site = start(Integer.parseInt(args[0]), data);
        System.out.println("chart site stand-in serving " + site.baseUrl());
    }
}
