/*
 * Mutable record of a named token with a retry count and an expiry time. The expiry is compared
 * against System.currentTimeMillis, so it is in epoch milliseconds.
 */
package unnamed;

public class ExpiringToken {
    public String name;
    public String token;
    public int retryCount;
    public long expiresAt;

    public ExpiringToken(String name) {
        this.name = name;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setToken(String token) {
        this.token = token;
    }

    // True while the expiry time still lies in the future.
    public boolean isValid() {
        return this.expiresAt > System.currentTimeMillis();
    }

    public void clearExpiry() {
        // Zero lies in the past for any current clock, so the token reads as invalid until a new
        // expiry is set.
        this.expiresAt = 0L;
    }
}
