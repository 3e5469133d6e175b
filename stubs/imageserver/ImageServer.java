// Stand-in for the image-generation server behind the app's server links (HomeViewModel's four posts): answers a PNG computed from the JSON request.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST on "/" (text to image), "/img2img", "/inpaint" and "/upscale", on 127.0.0.1. A body that is not a flat JSON
 * object, or an image_url / mask_url that cannot be read as an image, gets 400.
 * Run: {@code java stubs/imageserver/ImageServer.java [port]} (no port: a free one); the printed link is the server link.
 */
public class ImageServer {

    private final HttpServer server;
    /** The last request body read, for tests. */
    public volatile Map<String, Object> lastRequest;

    public ImageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ImageServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The server link the app posts to. */
    public String link() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        ImageServer imageServer = new ImageServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(imageServer.link());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] answer;
        try (InputStream in = exchange.getRequestBody()) {
            if (!exchange.getRequestMethod().equals("POST")) throw new IllegalArgumentException("POST only");
            Map<String, Object> request = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            lastRequest = request;
            BufferedImage image;
            switch (exchange.getRequestURI().getPath()) {
                case "/": image = textToImage(request); break;
                case "/img2img": image = imageToImage(request); break;
                case "/inpaint": image = inpaint(request); break;
                case "/upscale": image = upscale(request); break;
                default: throw new IllegalArgumentException("no such route");
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            answer = png.toByteArray();
        } catch (IllegalArgumentException | IOException e) {
            status = 400;
            answer = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "image/png" : "text/plain");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The colour the prompt and seed stand for. */
    public static int colour(Map<String, Object> request) {
        return 0xFF000000 | ((request.get("input_text") + ":" + number(request, "seed", 0)).hashCode() & 0xFFFFFF);
    }

    /** 64x64: bands of the prompt colour and its inverse, one band per 5 steps. */
    static BufferedImage textToImage(Map<String, Object> request) {
        int bands = Math.max(1, (int) number(request, "num_inference_steps", 25) / 5);
        int colour = colour(request);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++)
                image.setRGB(x, y, (y * bands / 64) % 2 == 0 ? colour : ~colour);
        return image;
    }

    /** The image at image_url, moved toward the prompt colour by strength (default 0.5). */
    static BufferedImage imageToImage(Map<String, Object> request) throws IOException {
        BufferedImage image = read(request, "image_url");
        double strength = number(request, "strength", 0.5);
        int colour = colour(request);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y), mixed = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int from = (rgb >> shift) & 0xFF, to = (colour >> shift) & 0xFF;
                    mixed |= ((int) Math.round(from + (to - from) * strength)) << shift;
                }
                image.setRGB(x, y, mixed);
            }
        return image;
    }

    /** The image at image_url with the light area of the mask at mask_url (stretched over it) filled with the prompt colour. */
    static BufferedImage inpaint(Map<String, Object> request) throws IOException {
        BufferedImage image = read(request, "image_url");
        BufferedImage mask = read(request, "mask_url");
        int colour = colour(request);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int m = mask.getRGB(x * mask.getWidth() / image.getWidth(), y * mask.getHeight() / image.getHeight());
                if (((m >> 16 & 0xFF) + (m >> 8 & 0xFF) + (m & 0xFF)) / 3 > 127) image.setRGB(x, y, colour);
            }
        return image;
    }

    /** The image at image_url scaled by the upscale factor (default 1), nearest neighbour. */
    static BufferedImage upscale(Map<String, Object> request) throws IOException {
        BufferedImage image = read(request, "image_url");
        int factor = Math.max(1, (int) number(request, "upscale", 1));
        BufferedImage scaled = new BufferedImage(image.getWidth() * factor, image.getHeight() * factor, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < scaled.getHeight(); y++)
            for (int x = 0; x < scaled.getWidth(); x++)
                scaled.setRGB(x, y, image.getRGB(x / factor, y / factor));
        return scaled;
    }

    static BufferedImage read(Map<String, Object> request, String key) throws IOException {
        Object url = request.get(key);
        BufferedImage image = url == null ? null : ImageIO.read(new URL(url.toString()));
        if (image == null) throw new IllegalArgumentException("no image at " + key);
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        copy.getGraphics().drawImage(image, 0, 0, null);
        return copy;
    }

    static double number(Map<String, Object> request, String key, double otherwise) {
        Object value = request.get(key);
        return value instanceof Double ? (Double) value : otherwise;
    }

    /** A flat JSON object: string, number, true, false and null values. */
    static Map<String, Object> parse(String body) {
        Map<String, Object> map = new LinkedHashMap<>();
        int[] at = {skip(body, 0)};
        expect(body, at, '{');
        if (peek(body, at) == '}') at[0]++;
        else do {
            String key = string(body, at);
            expect(body, at, ':');
            char c = peek(body, at);
            Object value;
            if (c == '"') value = string(body, at);
            else {
                int end = at[0];
                while (end < body.length() && ",} \t\r\n".indexOf(body.charAt(end)) < 0) end++;
                String word = body.substring(at[0], end);
                at[0] = end;
                if (word.equals("true") || word.equals("false")) value = Boolean.valueOf(word);
                else if (word.equals("null")) value = null;
                else try {
                    value = Double.valueOf(word);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("unreadable value " + word);
                }
            }
            map.put(key, value);
        } while (next(body, at) == ',');
        if (body.charAt(at[0] - 1) != '}' || skip(body, at[0]) != body.length())
            throw new IllegalArgumentException("unreadable body");
        return map;
    }

    private static String string(String body, int[] at) {
        expect(body, at, '"');
        StringBuilder out = new StringBuilder();
        for (char c; (c = charAt(body, at[0]++)) != '"'; ) {
            if (c == '\\') {
                c = charAt(body, at[0]++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(body.substring(at[0], Math.min(at[0] + 4, body.length())), 16);
                    at[0] += 4;
                } else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
            }
            out.append(c);
        }
        return out.toString();
    }

    private static char next(String body, int[] at) {
        char c = peek(body, at);
        at[0]++;
        return c;
    }

    private static void expect(String body, int[] at, char wanted) {
        if (next(body, at) != wanted) throw new IllegalArgumentException("unreadable body: " + wanted + " expected");
    }

    private static char peek(String body, int[] at) {
        at[0] = skip(body, at[0]);
        return charAt(body, at[0]);
    }

    private static char charAt(String body, int index) {
        if (index >= body.length()) throw new IllegalArgumentException("unreadable body: ends early");
        return body.charAt(index);
    }

    private static int skip(String body, int index) {
        while (index < body.length() && Character.isWhitespace(body.charAt(index))) index++;
        return index;
    }
}
