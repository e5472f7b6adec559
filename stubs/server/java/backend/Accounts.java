/*
 * Part of the backend stand-in (see BackendServer): the user accounts (seeded from accounts.json,
 * those registered kept in memory), and the SMS and image codes sent to users. Other areas find a
 * user here by userflag, and say here how a user's cars, evaluations and complaints are counted.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Accounts {
    /** Counted fields of appsearchinfo. */
    public static final String CARS = "carnum";
    public static final String EVALUATIONS = "evaluatenum";
    public static final String COMPLAINTS = "complainnum";

    /** How long an SMS or image code stays good. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    /** One account. The password is kept plain. */
    public static class Account {
        public String userid;
        public String userflag;
        public String mobile;
        public String password;
        public String nickname;
        public String name;
        public String cardno;
        public String authstatus;
        public String photo;
        public String usertype;
        public String areaid;
    }

    /** Counts something of a user (e.g. the cars bound to the account). */
    public interface Counter {
        int count(Account account);
    }

    private static class Code {
        final String text;
        final long time = System.currentTimeMillis();

        Code(String text) {
            this.text = text;
        }

        boolean fresh() {
            return System.currentTimeMillis() - time < CODE_LIFE_MS;
        }
    }

    private static final Map<BackendServer, Accounts> ALL = new WeakHashMap<BackendServer, Accounts>();

    private final List<Account> accounts = Collections.synchronizedList(new ArrayList<Account>());
    private final Map<String, Counter> counters = new ConcurrentHashMap<String, Counter>();
    private final Map<String, Code> smsCodes = new ConcurrentHashMap<String, Code>();
    private final Map<String, Code> imageCodes = new ConcurrentHashMap<String, Code>();
    final Random random = new Random();
    private int lastUserId = 10000;
    private volatile String lastImageId;

    /** The accounts of a server (made, with the seeded ones, on first use). */
    public static Accounts of(BackendServer server) {
        synchronized (ALL) {
            Accounts accounts = ALL.get(server);
            if (accounts == null) {
                accounts = new Accounts();
                try {
                    List<Account> seeded = server.store().seed("accounts", new TypeToken<List<Account>>() {}.getType());
                    for (Account account : seeded) {
                        accounts.add(account);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                ALL.put(server, accounts);
            }
            return accounts;
        }
    }

    /** The account of a userflag, or null. */
    public Account find(String userflag) {
        synchronized (accounts) {
            for (Account account : accounts) {
                if (userflag != null && userflag.equals(account.userflag)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The account of a mobile number, or null. */
    public Account byMobile(String mobile) {
        synchronized (accounts) {
            for (Account account : accounts) {
                if (mobile != null && mobile.equals(account.mobile)) {
                    return account;
                }
            }
        }
        return null;
    }

    /** The account of what a user types to log in: the userflag or the mobile number. */
    public Account byLogin(String name) {
        Account account = find(name);
        return account != null ? account : byMobile(name);
    }

    /** Says how the field (CARS, EVALUATIONS, COMPLAINTS) of a user is counted. */
    public void counter(String field, Counter counter) {
        counters.put(field, counter);
    }

    /** The count of the field for the user (0 while nobody counts it). */
    public int count(String field, Account account) {
        Counter counter = counters.get(field);
        return counter == null ? 0 : counter.count(account);
    }

    /** The last SMS code sent to the mobile for the type ("1" register, "3" reset, ...), or null. */
    public String lastSmsCode(String mobile, String type) {
        Code code = smsCodes.get(mobile + "/" + type);
        return code == null ? null : code.text;
    }

    /** The text of the newest image code (what the picture served last shows), or null. */
    public String lastImageCode() {
        return imageCode(lastImageId);
    }

    /** The text of the image code of an imgid, or null. */
    public String imageCode(String imgid) {
        Code code = imageCodes.get(imgid == null ? "" : imgid);
        return code == null ? null : code.text;
    }

    Account add(Account account) {
        synchronized (accounts) {
            if (account.userid == null || account.userid.isEmpty()) {
                account.userid = String.valueOf(++lastUserId);
            } else {
                try {
                    lastUserId = Math.max(lastUserId, Integer.parseInt(account.userid));
                } catch (NumberFormatException e) {
                    // a seeded id that is not a number takes no part in numbering
                }
            }
            accounts.add(account);
        }
        return account;
    }

    /** Makes a fresh 6-digit SMS code for the mobile and type. */
    String newSmsCode(String mobile, String type) {
        String text = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, new Code(text));
        return text;
    }

    /** True when the code is the fresh SMS code of the mobile and type. */
    boolean smsCodeMatches(String mobile, String type, String text) {
        Code code = smsCodes.get(mobile + "/" + type);
        return code != null && code.fresh() && code.text.equals(text);
    }

    void dropSmsCode(String mobile, String type) {
        smsCodes.remove(mobile + "/" + type);
    }

    /** Keeps an image code under a new id, and gives the id. */
    synchronized String newImageCode(String text) {
        String imgid;
        do {
            imgid = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        } while (imageCodes.containsKey(imgid));
        imageCodes.put(imgid, new Code(text));
        lastImageId = imgid;
        return imgid;
    }

    /** True when the text is the fresh image code of the id (letters in either case). */
    boolean imageCodeMatches(String imgid, String text) {
        Code code = imageCodes.get(imgid == null ? "" : imgid);
        return code != null && code.fresh() && code.text.equalsIgnoreCase(text == null ? "" : text.trim());
    }

    void dropImageCode(String imgid) {
        imageCodes.remove(imgid);
    }

    /** The password as the app keeps it: encrypted as the app encrypts it at login (Des.PASSWORD_KEY). */
    static String appPassword(String plain) {
        try {
            byte[] keyBytes = Des.PASSWORD_KEY.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(keyBytes));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
