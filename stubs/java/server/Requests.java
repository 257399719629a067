// Stands in for the app's server: reads the form fields and multipart parts of the app's requests.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses application/x-www-form-urlencoded bodies and multipart/form-data bodies (as Retrofit
 * writes them: JSON parts, text/plain parts and file parts).
 */
final class Requests {

    /** One multipart part. */
    static final class Part {
        final String contentType;
        final String fileName;
        final byte[] body;

        Part(String contentType, String fileName, byte[] body) {
            this.contentType = contentType;
            this.fileName = fileName;
            this.body = body;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private Requests() {
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Returns null when the content type is not multipart or names no boundary. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        String boundary = parameter(contentType, "boundary");
        if (boundary == null) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        // The first delimiter has no leading CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        if (pos < 0) {
            return parts;
        }
        pos += delimiter.length - 2;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headStart = pos + 2;
            int headStop = indexOf(body, headEnd, headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headStop < 0 || next < 0 || headStop > next) {
                break;
            }
            String name = null;
            String fileName = null;
            String type = "text/plain";
            for (String line : new String(body, headStart, headStop - headStart, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    name = parameter(value, "name");
                    fileName = parameter(value, "filename");
                } else if (header.equals("content-type")) {
                    type = value;
                }
            }
            if (name != null) {
                parts.put(name, new Part(type, fileName, Arrays.copyOfRange(body, headStop + headEnd.length, next)));
            }
            pos = next + delimiter.length;
        }
        return parts;
    }

    /** Value of {@code key=value} or {@code key="value"} in a header value. */
    private static String parameter(String header, String key) {
        for (String item : header.split(";")) {
            String trimmed = item.trim();
            if (trimmed.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                String value = trimmed.substring(key.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
