// Stand-in for the app's two mail APIs: the in-memory mailboxes and messages both APIs share.
package standin;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;

final class Store {
    static final String OLD = "old", NEW = "new";
    static final Map<String, String> OLD_DOMAINS = new LinkedHashMap<>();
    static final List<String> NEW_DOMAINS = List.of("tempbox-mail.example", "inboxnow.example");
    static final String NAME_PATTERN = "[a-zA-Z0-9._-]{3,30}";
    static {
        OLD_DOMAINS.put("mailbox.example", "Free");
        OLD_DOMAINS.put("quickmail.example", "Free");
        OLD_DOMAINS.put("vipinbox.example", "Premium");
    }
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Mailbox {
        final String address, token, family;
        final List<Message> messages = new ArrayList<>();

        Mailbox(String address, String family) {
            this.address = address;
            this.family = family;
            this.token = hex(32);
        }
    }

    static final class Message {
        final String id, fromName, fromAddress, subject, text, html;
        final Instant received = Instant.now();
        final List<String> attachments;
        final Mailbox mailbox;

        Message(Mailbox box, String fromName, String fromAddress, String subject, String text, String html, List<String> attachments) {
            this.mailbox = box;
            this.id = OLD.equals(box.family) ? hex(24) : UUID.randomUUID().toString();
            this.fromName = fromName;
            this.fromAddress = fromAddress;
            this.subject = subject;
            this.text = text;
            this.html = html;
            this.attachments = List.copyOf(attachments);
        }
    }

    private final Map<String, Mailbox> boxes = new LinkedHashMap<>();

    static boolean isDomain(String family, String domain) {
        return OLD.equals(family) ? OLD_DOMAINS.containsKey(domain) : NEW_DOMAINS.contains(domain);
    }

    /** Creates local@domain, or returns null when that address is taken. */
    synchronized Mailbox create(String family, String local, String domain) {
        String address = (local + "@" + domain).toLowerCase(Locale.ROOT);
        if (boxes.containsKey(address)) return null;
        Mailbox box = new Mailbox(address, family);
        boxes.put(address, box);
        return box;
    }

    /** Creates a free random address of minLength..maxLength lowercase letters and digits. */
    synchronized Mailbox createRandom(String family, String domain, int minLength, int maxLength) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        while (true) {
            int length = minLength + RANDOM.nextInt(maxLength - minLength + 1);
            StringBuilder local = new StringBuilder();
            for (int k = 0; k < length; k++) local.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            Mailbox box = create(family, local.toString(), domain);
            if (box != null) return box;
        }
    }

    /** The mailbox with that address, in that family (any family when family is null). */
    synchronized Mailbox get(String address, String family) {
        Mailbox box = address == null ? null : boxes.get(address.toLowerCase(Locale.ROOT));
        return box != null && (family == null || family.equals(box.family)) ? box : null;
    }

    synchronized void remove(Mailbox box) {
        boxes.remove(box.address);
    }

    synchronized List<Message> messages(Mailbox box) {
        return new ArrayList<>(box.messages);
    }

    synchronized Message message(String id, String family) {
        for (Mailbox box : boxes.values())
            if (family == null || family.equals(box.family))
                for (Message m : box.messages) if (m.id.equals(id)) return m;
        return null;
    }

    synchronized void remove(Message m) {
        m.mailbox.messages.remove(m);
    }

    /** Delivers a message; from is "Name <addr>" or "addr". Returns null when the address is unknown. */
    synchronized Message deliver(String to, String from, String subject, String text, String html, List<String> attachments) {
        Mailbox box = get(to, null);
        if (box == null) return null;
        String name = "", address = from == null ? "" : from.trim();
        int lt = address.lastIndexOf('<');
        if (lt >= 0 && address.endsWith(">")) {
            name = address.substring(0, lt).trim();
            if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) name = name.substring(1, name.length() - 1);
            address = address.substring(lt + 1, address.length() - 1).trim();
        }
        Message m = new Message(box, name, address, subject == null ? "" : subject, text == null ? "" : text,
                html == null || html.isEmpty() ? null : html, attachments == null ? List.of() : attachments);
        box.messages.add(m);
        return m;
    }

    synchronized void clear() {
        boxes.clear();
    }

    static <T> T pick(List<T> list) {
        return list.get(RANDOM.nextInt(list.size()));
    }

    static String hex(int length) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(Character.forDigit(RANDOM.nextInt(16), 16));
        return b.toString();
    }
}
