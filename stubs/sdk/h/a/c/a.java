// Stand-in for the tracking SDK of the app's maker, with only the members the app calls.
package h.a.c;

import android.webkit.CookieManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Id cookies on the tracking domains. */
public class a {
    public static String[] a = {}, b = {};

    /** Sets cookie name=value on each domain, expiring [amount] units of Calendar [field] from now. */
    public static void a(String name, String value, int field, int amount, String[] domains) {
        Calendar expiry = Calendar.getInstance();
        expiry.add(field, amount);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String expires = format.format(expiry.getTime());
        for (String domain : domains) {
            CookieManager.getInstance().setCookie("https://" + domain,
                    name + "=" + value + "; domain=" + domain + "; path=/; expires=" + expires);
        }
    }
}
