/*
 * Holds a value and a code, with an expiry time set at construction.
 */
package unnamed;

public class ValueData {
    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // One day later (86,400,000 ms), in epoch milliseconds.
        this.expiresAt = System.currentTimeMillis() + (24 * 60 * 60 * 1000);
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
