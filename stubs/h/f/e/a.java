// Stand-in for the RxHttp library's cookie store: only the members this app calls.
package h.f.e;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A CookieJar kept in a file: cookies with an expiry date are written there (one per line) and
 * read back on first use; session cookies live in memory only. Expired cookies are dropped.
 * A file with no absolute place (no storage) keeps everything in memory.
 */
public class a implements CookieJar {

    private static final String UTF8 = "UTF-8";

    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();
    private boolean loaded;

    public a(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        load();
        for (Cookie cookie : received) {
            // a cookie with the same name, domain and path replaces the old one
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        store();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        load();
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        boolean dropped = false;
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
                dropped = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (dropped) {
            store();
        }
        return result;
    }

    private boolean hasPlace() {
        return file != null && file.isAbsolute();
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (!hasPlace() || !file.isFile()) {
            return;
        }
        long now = System.currentTimeMillis();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8))) {
            String line;
            while ((line = in.readLine()) != null) {
                Cookie cookie = decode(line);
                if (cookie != null && cookie.expiresAt() > now) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException e) {
            // an unreadable file is an empty store
        }
    }

    private void store() {
        if (!hasPlace()) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), UTF8)) {
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    out.write(encode(cookie));
                    out.write('\n');
                }
            }
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            tmp.renameTo(file);
        }
    }

    // name, value, expiresAt, domain, path, secure, httpOnly, hostOnly; each URL-encoded, tab apart
    private static String encode(Cookie c) throws UnsupportedEncodingException {
        return URLEncoder.encode(c.name(), UTF8) + '\t' + URLEncoder.encode(c.value(), UTF8) + '\t'
                + c.expiresAt() + '\t' + URLEncoder.encode(c.domain(), UTF8) + '\t'
                + URLEncoder.encode(c.path(), UTF8) + '\t' + c.secure() + '\t' + c.httpOnly() + '\t'
                + c.hostOnly();
    }

    private static Cookie decode(String line) {
        String[] f = line.split("\t");
        if (f.length != 8) {
            return null;
        }
        try {
            Cookie.Builder b = new Cookie.Builder()
                    .name(URLDecoder.decode(f[0], UTF8))
                    .value(URLDecoder.decode(f[1], UTF8))
                    .expiresAt(Long.parseLong(f[2]))
                    .path(URLDecoder.decode(f[4], UTF8));
            String domain = URLDecoder.decode(f[3], UTF8);
            if (Boolean.parseBoolean(f[7])) {
                b.hostOnlyDomain(domain);
            } else {
                b.domain(domain);
            }
            if (Boolean.parseBoolean(f[5])) {
                b.secure();
            }
            if (Boolean.parseBoolean(f[6])) {
                b.httpOnly();
            }
            return b.build();
        } catch (RuntimeException | UnsupportedEncodingException e) {
            return null;
        }
    }
}
