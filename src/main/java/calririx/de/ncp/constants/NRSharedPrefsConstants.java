/*
 * Name of the shared preferences file, taken from a helper class's canonical name, and the keys
 * for stored login data and login time.
 */
package calririx.de.ncp.constants;

import calririx.de.ncp.util.NRAppHelper;

public class NRSharedPrefsConstants {
    public static final String SHARED_PREFS_KEY =  NRAppHelper.class.getCanonicalName();
    public static final String USER_AUTH = "USER_AUTH";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String LOGIN_TIME = "login_time";
}
