package tencent.tls.platform;

/**
 * Stand-in for the sign-in SDK, which is not rebuilt here: the last signed-in user is the one
 * named by the system property tls.user; unset, nobody has signed in.
 */
public class TLSUserInfo {
    public String identifier;

    public static TLSUserInfo getLastUserInfo() {
        // Reads a system property, not the SDK's saved sign-in.
        String user = System.getProperty("tls.user");
        if (user == null || user.isEmpty()) {
            return null;
        }
        TLSUserInfo info = new TLSUserInfo();
        info.identifier = user;
        return info;
    }
}
