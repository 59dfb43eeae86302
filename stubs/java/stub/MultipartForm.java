/*
 * Stand-in for the app's web service, for runs and tests here: a small multipart/form-data
 * parser for the forms the app posts (text parts and file parts).
 */
package stub;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The parts of one multipart/form-data body: text fields by name, and file parts in order. */
final class MultipartForm {

    /** A part that carried a filename. */
    static final class FilePart {
        final String name;
        final String fileName;
        final byte[] content;

        FilePart(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    final Map<String, String> fields = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();

    String field(String name) {
        return fields.get(name);
    }

    /**
     * Parses a body. contentType is the request's Content-Type header; a body that is not
     * multipart/form-data (or has no boundary) gives an empty form.
     */
    static MultipartForm parse(String contentType, byte[] body) {
        MultipartForm form = new MultipartForm();
        String boundary = contentType == null ? null : param(contentType, "boundary");
        if (boundary == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            return form;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int afterDelimiter = pos + delimiter.length;
            // "--" right after the delimiter closes the body.
            if (afterDelimiter + 1 < body.length && body[afterDelimiter] == '-' && body[afterDelimiter + 1] == '-') {
                break;
            }
            int partStart = skipLineEnd(body, afterDelimiter);
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            // The part ends before the CRLF that precedes the next delimiter.
            int partEnd = next;
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && body[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            form.addPart(body, partStart, partEnd);
            pos = next;
        }
        return form;
    }

    private void addPart(byte[] body, int start, int end) {
        byte[] crlfcrlf = {'\r', '\n', '\r', '\n'};
        int headerEnd = indexOf(body, crlfcrlf, start);
        int contentStart;
        if (headerEnd < 0 || headerEnd > end) {
            byte[] lflf = {'\n', '\n'};
            headerEnd = indexOf(body, lflf, start);
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
            contentStart = headerEnd + 2;
        } else {
            contentStart = headerEnd + 4;
        }
        String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String disposition = null;
        String partType = null;
        for (String line : headerText.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                disposition = value;
            } else if (key.equals("content-type")) {
                partType = value;
            }
            // Content-Transfer-Encoding: the app sends 8bit (text) and binary (files), both raw.
        }
        if (disposition == null) {
            return;
        }
        String name = param(disposition, "name");
        if (name == null) {
            return;
        }
        byte[] content = new byte[end - contentStart];
        System.arraycopy(body, contentStart, content, 0, content.length);
        String fileName = param(disposition, "filename");
        if (fileName != null) {
            files.add(new FilePart(name, fileName, content));
        } else {
            Charset charset = StandardCharsets.UTF_8;
            String charsetName = partType == null ? null : param(partType, "charset");
            if (charsetName != null && Charset.isSupported(charsetName)) {
                charset = Charset.forName(charsetName);
            }
            fields.put(name, new String(content, charset));
        }
    }

    /** The value of a "key=value" parameter in a header value, quotes removed; null if absent. */
    static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq < 0) {
                continue;
            }
            if (p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
