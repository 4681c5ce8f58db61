package unnamed;

/** The user name and password taken from an rtsp:// URI. */
public final class UserCredentials {
    public final String username;
    public final String password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
