// Stand-in for the app's two mail APIs (the old key-in-path API and the new v3/v4 API): an HTTPS server on 127.0.0.1:443.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import standin.Store.Mailbox;
import standin.Store.Message;
import static standin.Json.obj;

public final class ApiServer {
    static final String[] HOSTS = {"localhost", "driftbox.example", "tempinbox.example", "tempbox.example",
            "service.example", "inbox-api.example", "api.internal.temp-mail.io"};
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final DateTimeFormatter OLD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter NEW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Store STORE = new Store();
    private static HttpsServer server;

    private record Reply(int status, Object body) {}

    public static void main(String[] args) throws Exception {
        start();
        if (server == null) {
            System.out.println("stand-in: something already listens on 127.0.0.1:443");
            System.exit(1);
        }
        System.out.println("stand-in mail APIs listen on https://127.0.0.1:443 (trust store "
                + trustStorePath().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; does nothing if it is running or the port is already served. */
    public static synchronized void start() {
        if (server != null || listening()) return;
        try {
            Path keyStore = Path.of(System.getProperty("standin.keystore", "target/stand-in-key.jks"));
            makeCertificate(keyStore, trustStorePath());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(KeyStore.getInstance(keyStore.toFile(), PASSWORD), PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.setExecutor(Executors.newFixedThreadPool(4, r -> daemon(r, "stand-in-handler")));
            s.createContext("/", ApiServer::handle);
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = daemon(s::start, "stand-in-start");
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // someone else took the port meanwhile: they serve it
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static Path trustStorePath() {
        return Path.of(System.getProperty("standin.truststore", "target/stand-in.jks"));
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- certificate -------------------------------------------------------------------------------

    /** Makes key store and trust store with keytool unless a matching pair is already there. */
    private static void makeCertificate(Path keyStore, Path trustStore) throws Exception {
        if (Files.exists(trustStore) && Files.exists(keyStore) && sameCertificate(keyStore, trustStore)) return;
        Path dir = trustStore.toAbsolutePath().getParent();
        Files.createDirectories(dir);
        Files.createDirectories(keyStore.toAbsolutePath().getParent());
        Path work = Files.createTempDirectory(dir, ".stand-in");
        Path key = work.resolve("key.jks"), cert = work.resolve("cert.der"), trust = work.resolve("trust.jks");
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS) san.append("dns:").append(host).append(',');
        san.append("ip:127.0.0.1");
        keytool("-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in", "-ext", san.toString(), "-storetype", "JKS", "-keystore", key.toString(),
                "-storepass", "changeit", "-keypass", "changeit");
        keytool("-exportcert", "-alias", "stand-in", "-keystore", key.toString(), "-storepass", "changeit", "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "stand-in", "-file", cert.toString(), "-storetype", "JKS",
                "-keystore", trust.toString(), "-storepass", "changeit");
        Files.move(key, keyStore, StandardCopyOption.REPLACE_EXISTING);
        Files.move(trust, trustStore, StandardCopyOption.REPLACE_EXISTING);
        Files.delete(cert);
        Files.delete(work);
    }

    private static boolean sameCertificate(Path keyStore, Path trustStore) {
        try {
            Object served = KeyStore.getInstance(keyStore.toFile(), PASSWORD).getCertificate("stand-in");
            return served != null && served.equals(KeyStore.getInstance(trustStore.toFile(), PASSWORD).getCertificate("stand-in"));
        } catch (Exception e) {
            return false;
        }
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + output);
    }

    // ---- HTTP ------------------------------------------------------------------------------------

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            List<String> path = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) path.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<?, ?> json;
            try {
                Object parsed = body.isBlank() ? Map.of() : Json.parse(body);
                json = parsed instanceof Map ? (Map<?, ?>) parsed : null;
            } catch (IllegalArgumentException e) {
                json = null;
            }
            reply = json == null ? new Reply(400, obj("error", "invalid JSON body")) : route(ex.getRequestMethod(), path, json);
        } catch (Exception e) {
            reply = new Reply(500, obj("error", String.valueOf(e)));
        }
        byte[] bytes = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Reply route(String method, List<String> p, Map<?, ?> body) {
        int n = p.size();
        boolean get = method.equals("GET"), post = method.equals("POST"), delete = method.equals("DELETE");
        if (n == 2 && post && p.get(0).equals("stand-in") && p.get(1).equals("deliver")) return deliver(body);
        if (n == 2 && post && p.get(0).equals("stand-in") && p.get(1).equals("reset")) { STORE.clear(); return new Reply(200, obj()); }
        if (n < 2 || !p.get(0).equals("api")) return notFound();
        String resource = p.get(1);
        // old API: /api/{resource}/{key}/...
        if (resource.equals("emails") && post) {
            if (n == 3) return oldCreated(STORE.createRandom(Store.OLD, freeOldDomain(), 10, 10));
            if (n == 4) return oldDeleteEmail(p.get(3));
            if (n == 6) return oldCreate(p.get(3), p.get(4), p.get(5).toLowerCase(Locale.ROOT));
        }
        if (resource.equals("domains") && get && n == 4 && p.get(3).equals("all")) {
            List<Object> domains = new ArrayList<>();
            Store.OLD_DOMAINS.forEach((d, type) -> domains.add(obj("domain", d, "type", type)));
            return new Reply(200, obj("status", true, "data", obj("domains", domains)));
        }
        if (resource.equals("messages")) {
            if (n == 4 && get) return oldMessages(p.get(3));
            if (n == 5 && p.get(3).equals("message") && (get || post)) {
                Message m = STORE.message(p.get(4), Store.OLD);
                if (m == null) return oldFailure("tempmail: message not exist");
                if (get) return new Reply(200, obj("status", true, "data", oldMessage(m)));
                STORE.remove(m);
                return new Reply(200, obj("status", true, "message", "message deleted"));
            }
        }
        // new API
        if (resource.equals("v4") && n == 3 && p.get(2).equals("domains") && get) {
            List<Object> domains = new ArrayList<>();
            for (String d : Store.NEW_DOMAINS) domains.add(obj("name", d, "type", "public"));
            return new Reply(200, obj("domains", domains));
        }
        if (resource.equals("v3")) {
            if (n == 4 && p.get(2).equals("email") && p.get(3).equals("new") && post) return newCreate(body);
            if (n == 5 && p.get(2).equals("email") && p.get(4).equals("messages") && get) return newMessages(p.get(3));
            if (n == 4 && p.get(2).equals("email") && delete) {
                Mailbox box = STORE.get(p.get(3), Store.NEW);
                if (box == null) return notFound();
                if (!box.token.equals(body.get("token"))) return new Reply(401, obj("error", "invalid token"));
                STORE.remove(box);
                return new Reply(200, obj());
            }
            if (n == 4 && p.get(2).equals("message") && delete) {
                Message m = STORE.message(p.get(3), Store.NEW);
                if (m == null) return notFound();
                if (!m.mailbox.token.equals(body.get("token"))) return new Reply(401, obj("error", "invalid token"));
                STORE.remove(m);
                return new Reply(200, obj());
            }
        }
        return notFound();
    }

    private static Reply notFound() {
        return new Reply(404, obj("error", "not found"));
    }

    private static Reply deliver(Map<?, ?> body) {
        List<String> attachments = new ArrayList<>();
        if (body.get("attachments") instanceof List)
            for (Object a : (List<?>) body.get("attachments"))
                attachments.add(a instanceof Map ? String.valueOf(((Map<?, ?>) a).get("name")) : String.valueOf(a));
        Message m = STORE.deliver(text(body, "to"), text(body, "from"), text(body, "subject"), text(body, "text"),
                text(body, "html"), attachments);
        return m == null ? notFound() : new Reply(200, obj("id", m.id));
    }

    private static String text(Map<?, ?> body, String key) {
        Object v = body.get(key);
        return v == null ? null : v.toString();
    }

    // ---- old API -----------------------------------------------------------------------------------

    private static String freeOldDomain() {
        List<String> free = new ArrayList<>();
        Store.OLD_DOMAINS.forEach((d, type) -> { if (type.equals("Free")) free.add(d); });
        return Store.pick(free);
    }

    private static Reply oldFailure(String message) {
        return new Reply(200, obj("status", false, "message", message));
    }

    private static Reply oldCreated(Mailbox box) {
        return new Reply(200, obj("status", true, "data", obj("email", box.address, "email_token", box.token)));
    }

    private static Reply oldCreate(String baseEmail, String local, String domain) {
        if (STORE.get(baseEmail, Store.OLD) == null) return oldFailure("tempmail: email not exist");
        if (!Store.isDomain(Store.OLD, domain)) return oldFailure("tempmail: domain not exist");
        if (!local.matches(Store.NAME_PATTERN)) return oldFailure("tempmail: invalid name");
        Mailbox box = STORE.create(Store.OLD, local, domain);
        return box == null ? oldFailure("tempmail: email already exist") : oldCreated(box);
    }

    private static Reply oldDeleteEmail(String email) {
        Mailbox box = STORE.get(email, Store.OLD);
        if (box == null) return oldFailure("tempmail: email not exist");
        STORE.remove(box);
        return new Reply(200, obj("status", true, "message", "email deleted"));
    }

    private static Reply oldMessages(String email) {
        Mailbox box = STORE.get(email, Store.OLD);
        if (box == null) return oldFailure("tempmail: email not exist");
        List<Object> list = new ArrayList<>();
        for (Message m : STORE.messages(box)) list.add(oldMessage(m));
        return new Reply(200, obj("status", true, "data", obj("messages", list)));
    }

    private static Map<String, Object> oldMessage(Message m) {
        List<Object> attachments = new ArrayList<>();
        for (String a : m.attachments) attachments.add(obj("name", a));
        return obj("id", m.id, "receivedAt", OLD_TIME.format(m.received),
                "from", m.fromName.isEmpty() ? m.fromAddress : m.fromName, "from_email", m.fromAddress,
                "subject", m.subject, "content", m.html != null ? m.html : m.text, "html", m.html != null,
                "attachments", attachments);
    }

    // ---- new API -----------------------------------------------------------------------------------

    private static Reply newCreate(Map<?, ?> body) {
        String name = text(body, "name");
        String domain = text(body, "domain");
        domain = domain == null ? Store.pick(Store.NEW_DOMAINS) : domain.toLowerCase(Locale.ROOT);
        if (!Store.isDomain(Store.NEW, domain)) return new Reply(400, obj("error", "domain not exist"));
        Mailbox box;
        if (name != null) {
            if (!name.matches(Store.NAME_PATTERN)) return new Reply(400, obj("error", "invalid name"));
            box = STORE.create(Store.NEW, name, domain);
            if (box == null) return new Reply(400, obj("error", "email already exist"));
        } else {
            Object min = body.get("min_name_length"), max = body.get("max_name_length");
            if ((min != null && !(min instanceof Number)) || (max != null && !(max instanceof Number)))
                return new Reply(400, obj("error", "invalid name length"));
            int lo = min == null ? 10 : ((Number) min).intValue(), hi = max == null ? Math.max(10, lo) : ((Number) max).intValue();
            if (min == null) lo = Math.min(lo, hi);
            if (lo < 1 || hi < lo || hi > 64) return new Reply(400, obj("error", "invalid name length"));
            box = STORE.createRandom(Store.NEW, domain, lo, hi);
        }
        return new Reply(200, obj("email", box.address, "token", box.token));
    }

    private static Reply newMessages(String email) {
        Mailbox box = STORE.get(email, Store.NEW);
        if (box == null) return notFound();
        List<Object> list = new ArrayList<>();
        for (Message m : STORE.messages(box)) {
            List<Object> attachments = new ArrayList<>();
            for (String a : m.attachments) attachments.add(obj("name", a));
            list.add(obj("id", m.id, "from", m.fromName.isEmpty() ? m.fromAddress : m.fromName + " <" + m.fromAddress + ">",
                    "to", box.address, "subject", m.subject, "body_text", m.text, "body_html", m.html == null ? "" : m.html,
                    "created_at", NEW_TIME.format(m.received), "attachments", attachments));
        }
        return new Reply(200, list);
    }
}
