// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One call: its form/multipart/query parameters, stored uploads, headers and the session's user. */
public class Req {
    public final ApiServer server;
    public final State state;
    public final String path;
    /** Text parameters (form fields, multipart text parts, query). */
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded file parts: part name -> stored image path (served under BaseUrl_Image + path). */
    public final Map<String, String> files = new HashMap<>();
    /** Size in bytes of each uploaded part. */
    public final Map<String, Integer> fileSizes = new HashMap<>();
    public final String sessionHeader;
    /** The `language` header: 1 English, 2 Arabic. */
    public final int language;

    Req(ApiServer server, String path, String query, String contentType, InputStream body,
        String sessionHeader, String language) throws IOException {
        this.server = server;
        this.state = server.state;
        this.path = path;
        this.sessionHeader = sessionHeader;
        int lang = 1;
        try { lang = Integer.parseInt(language.trim()); } catch (Exception ignored) { }
        this.language = lang;
        byte[] bytes = readAll(body);
        if (query != null) parseForm(query);
        String ct = contentType == null ? "" : contentType;
        if (ct.startsWith("multipart/")) parseMultipart(bytes, ct);
        else if (bytes.length > 0) parseForm(new String(bytes, StandardCharsets.UTF_8));
    }

    // ---- parameters ----

    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** A parameter that must be present; missing -> code 0. */
    public String need(String key) {
        String v = str(key);
        if (v.isEmpty()) throw ApiException.fail("Missing " + key);
        return v;
    }

    public int num(String key, int def) {
        String v = str(key);
        if (v.isEmpty()) return def;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw ApiException.fail("Bad " + key); }
    }

    public int needNum(String key) {
        need(key);
        return num(key, 0);
    }

    public long lng(String key, long def) {
        String v = str(key);
        if (v.isEmpty()) return def;
        try { return (long) Double.parseDouble(v); } catch (NumberFormatException e) { throw ApiException.fail("Bad " + key); }
    }

    /** Page number from `pageNumber` (or `page`), from 1. */
    public int page() {
        return Math.max(1, num(params.containsKey("pageNumber") ? "pageNumber" : "page", 1));
    }

    public int pageSize() {
        int s = num("pageSize", 10);
        return s < 1 ? 10 : s;
    }

    // ---- session ----

    /**
     * The session id: the `sessionId` parameter, else the `sessionId` header (the app refreshes its header map
     * only when it builds an HttpTool, so the parameter is the newer one).
     */
    public String sessionId() {
        if (has("sessionId")) return str("sessionId");
        return sessionHeader == null ? "" : sessionHeader.trim();
    }

    /** The signed-in user; code 2 when a newer login replaced this session, code 0 when there is none. */
    public State.User user() {
        return state.userBySession(sessionId());
    }

    /** The signed-in user or null (no checks). */
    public State.User userOrNull() {
        try { return user(); } catch (ApiException e) { return null; }
    }

    // ---- body parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String ct) throws IOException {
        int b = ct.indexOf("boundary=");
        if (b < 0) return;
        String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, server.store(filename, data));
                    fileSizes.put(name, data.length);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) return part.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
