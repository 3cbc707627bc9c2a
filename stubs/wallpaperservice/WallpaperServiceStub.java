/*
 * Stand-in for the wallpaper web service that the app's WallpaperWebService calls, a SOAP .asmx
 * service at a fixed address that can't be reached here. A small local server on this machine
 * with a small catalogue (catalogue.csv and images/ beside this file): it answers the three SOAP
 * methods with replies of the service's shape (a DataSet, or a string), filtering by hour range,
 * leaving out the wids already sent, paging, picking at random for a surprise, and resizing an
 * image for download; it serves the images over HTTP at the paths that toHttpPath makes.
 *
 *   java -cp target/classes wallpaperservice.WallpaperServiceStub [port] [folder]
 *
 * and start the app with -Dwallpaper.service.url=http://127.0.0.1:PORT/Service.asmx
 */
package wallpaperservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

public class WallpaperServiceStub {
    static final int PAGE_SIZE = 4;
    private static final String[] FIELDS = {"wid", "Title", "Descr", "Category", "start_hour", "end_hour", "file"};

    private final HttpServer server;
    private final File folder;
    private final File resizedFolder;
    private final String host;
    private final List<Map<String, String>> catalogue = new ArrayList<Map<String, String>>();
    private final Map<String, Integer> downloads = new HashMap<String, Integer>();
    private final Random random = new Random();

    public WallpaperServiceStub(int port, File folder) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.folder = folder;
        resizedFolder = Files.createTempDirectory("resized").toFile();
        for (String line : Files.readAllLines(new File(folder, "catalogue.csv").toPath(), StandardCharsets.UTF_8)) {
            String[] values = line.split(",");
            if (values.length == FIELDS.length && !values[0].equals("wid")) {
                Map<String, String> wallpaper = new HashMap<String, String>();
                for (int i = 0; i < FIELDS.length; i++) {
                    wallpaper.put(FIELDS[i], values[i].trim());
                }
                catalogue.add(wallpaper);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/wallpaperservice");
        new WallpaperServiceStub(port, folder);
        System.out.println("Wallpaper service stub on http://127.0.0.1:" + port + "/Service.asmx");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                answerSoap(exchange);
            } else {
                serveImage(exchange);
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerSoap(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        Element call = firstElement(body.getFirstChild());
        Map<String, String> args = new HashMap<String, String>();
        for (Element arg = firstElement(call.getFirstChild()); arg != null; arg = firstElement(arg.getNextSibling())) {
            args.put(arg.getLocalName(), arg.getTextContent().trim());
        }
        String method = call.getLocalName();
        String result;
        if (method.equals("getWallpaperForDefaultSetting")) {
            List<Map<String, String>> inRange = inHours(args.get("start_hour"), args.get("end_hour"), "");
            Collections.shuffle(inRange, random);
            result = dataSet(inRange.subList(0, Math.min(inRange.size(), Integer.parseInt(args.get("howMany")))));
        } else if (method.equals("getWallpaperByCategoryUniqueRange")) {
            List<Map<String, String>> inRange = inHours(args.get("start_hour"), args.get("end_hour"), args.get("rangeString"));
            if (Boolean.parseBoolean(args.get("isSurprice")) && !inRange.isEmpty()) {
                inRange = Collections.singletonList(inRange.get(random.nextInt(inRange.size())));
            }
            result = dataSet(inRange.subList(0, Math.min(inRange.size(), PAGE_SIZE)));
        } else if (method.equals("getImageUrlToDownload")) {
            result = escape(resize(args.get("original_path"), Integer.parseInt(args.get("width")), Integer.parseInt(args.get("height"))));
        } else {
            throw new IllegalArgumentException("No method " + method);
        }
        reply(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><"
                + method + "Result>" + result + "</" + method + "Result></" + method + "Response>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The wallpapers whose hours meet the hours from start to end (an end before the start runs
     * past midnight, 24 is midnight), leaving out the wids in sent, such as ",11,12".
     */
    private List<Map<String, String>> inHours(String start, String end, String sent) {
        List<String> sentWids = Arrays.asList(sent == null ? new String[0] : sent.split(","));
        boolean[] wanted = hours(Integer.parseInt(start.trim()), Integer.parseInt(end.trim()));
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> wallpaper : catalogue) {
            boolean[] own = hours(Integer.parseInt(wallpaper.get("start_hour")), Integer.parseInt(wallpaper.get("end_hour")));
            for (int hour = 0; hour < 24; hour++) {
                if (own[hour] && wanted[hour] && !sentWids.contains(wallpaper.get("wid"))) {
                    found.add(wallpaper);
                    break;
                }
            }
        }
        return found;
    }

    private static boolean[] hours(int start, int end) {
        boolean[] hours = new boolean[24];
        int hour = start % 24;
        do {
            hours[hour] = true;
            hour = (hour + 1) % 24;
        } while (hour != end % 24);
        return hours;
    }

    private String dataSet(List<Map<String, String>> wallpapers) {
        StringBuilder rows = new StringBuilder();
        for (Map<String, String> wallpaper : wallpapers) {
            String file = wallpaper.get("file");
            Integer count = downloads.get(file);
            rows.append("<Table diffgr:id=\"Table").append(wallpaper.get("wid")).append("\">");
            for (String field : new String[]{"wid", "Title", "Descr", "Category"}) {
                rows.append('<').append(field).append('>').append(escape(wallpaper.get(field))).append("</").append(field).append('>');
            }
            rows.append("<original_path>").append(escape(serverPath("images", file))).append("</original_path>")
                    .append("<thumb_path>").append(escape(serverPath("thumbs", file))).append("</thumb_path>")
                    .append("<screen_size>360x640</screen_size>")
                    .append("<downloaded>").append(count == null ? 0 : count).append("</downloaded></Table>");
        }
        return "<xs:schema id=\"NewDataSet\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>"
                + "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
                + "<NewDataSet xmlns=\"\">" + rows + "</NewDataSet></diffgr:diffgram>";
    }

    /**
     * The path on the service's own disk, which the app turns into a URL on this server.
     */
    private String serverPath(String kind, String file) {
        return "C:\\inetpub\\vhosts\\" + host + "\\httpdocs\\" + kind + "\\" + file;
    }

    private String resize(String originalPath, int width, int height) throws IOException {
        String file = originalPath.substring(originalPath.replace('\\', '/').lastIndexOf('/') + 1);
        String name = file.substring(0, file.lastIndexOf('.')) + "_" + width + "x" + height + ".jpg";
        ImageIO.write(scale(new File(folder, "images/" + new File(file).getName()), width, height), "jpg", new File(resizedFolder, name));
        Integer count = downloads.get(file);
        downloads.put(file, count == null ? 1 : count + 1);
        return serverPath("resized", name);
    }

    private static BufferedImage scale(File image, int width, int height) throws IOException {
        BufferedImage original = ImageIO.read(image);
        if (original == null) {
            throw new IOException("No image " + image.getName());
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(original, 0, 0, width, height, null);
        graphics.dispose();
        return scaled;
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String file = new File(path[path.length - 1]).getName();
        byte[] bytes;
        if (path.length == 3 && path[1].equals("images")) {
            bytes = Files.readAllBytes(new File(folder, "images/" + file).toPath());
        } else if (path.length == 3 && path[1].equals("resized")) {
            bytes = Files.readAllBytes(new File(resizedFolder, file).toPath());
        } else if (path.length == 3 && path[1].equals("thumbs")) {
            ByteArrayOutputStream thumb = new ByteArrayOutputStream();
            ImageIO.write(scale(new File(folder, "images/" + file), 90, 160), "jpg", thumb);
            bytes = thumb.toByteArray();
        } else {
            reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, "image/jpeg", bytes);
    }

    private static Element firstElement(Node node) {
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
