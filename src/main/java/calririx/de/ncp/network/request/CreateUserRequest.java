/*
 * Request body pairing a Private part with a User, written under the JSON keys "private" and
 * "public"; the SerializedName annotations are needed because both words are Java keywords and
 * can't be field names.
 */
package calririx.de.ncp.network.request;

import com.google.gson.annotations.SerializedName;

import calririx.de.ncp.pojo.Private;
import calririx.de.ncp.pojo.User;

/**
 * Request POJO to create a user account
 */
public class CreateUserRequest {

    @SerializedName("private")
    private Private aPrivate;
    @SerializedName("public")
    private User user;

    public Private getaPrivate() {
        return aPrivate;
    }

    public void setaPrivate(Private aPrivate) {
        this.aPrivate = aPrivate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
