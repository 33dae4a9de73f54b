// Stand-in for ShareSDK's entry class: finds each platform class as cn.sharesdk.<name lower case>.<name>.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static boolean fbInstagram;

    /** Whether Instagram goes through Facebook's sign-in; kept, read by nothing here. */
    public static void setFBInstagram(boolean enable) {
        fbInstagram = enable;
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            try {
                p = (Platform) Class.forName("cn.sharesdk." + name.toLowerCase(Locale.ROOT) + "." + name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unknown platform " + name, e);
            }
            p.initDevInfo(name);
            p.setNetworkDevinfo();
            platforms.put(name, p);
        }
        return p;
    }
}
