/*
 * An immutable value holding an HTTP status code, request and response times in milliseconds,
 * headers, an optional body and an optional delegate object. Equality and hashing cover all six
 * fields. copy builds a changed instance. copy$default and the masked constructor are
 * default-argument bridges where each mask bit selects one parameter in declaration order: bit 1
 * code, 2 requestMillis, 4 responseMillis, 8 headers, 16 body and 32 delegate. Constructor
 * defaults are 200, 0, 0, NetworkHeaders.EMPTY, null and null.
 */
package unnamed;

public final class NetworkResponse {
    public final int code;
    public final long requestMillis;
    public final long responseMillis;
    public final NetworkHeaders headers;
    public final NetworkBody body;
    public final Object delegate;

    /**
     * A set bit keeps this response's value instead of the argument. For example, mask 17 (1 plus
     * 16) keeps the code and body and takes the other four fields from the arguments.
     */
    public static NetworkResponse copy$default(NetworkResponse networkResponse, int code, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkBody body, Object delegate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            code = networkResponse.code;
        }
        if ((mask & 2) != 0) {
            requestMillis = networkResponse.requestMillis;
        }
        if ((mask & 4) != 0) {
            responseMillis = networkResponse.responseMillis;
        }
        if ((mask & 8) != 0) {
            headers = networkResponse.headers;
        }
        if ((mask & 16) != 0) {
            body = networkResponse.body;
        }
        if ((mask & 32) != 0) {
            delegate = networkResponse.delegate;
        }
        return networkResponse.copy(code, requestMillis, responseMillis, headers, body, delegate);
    }

    public final NetworkResponse copy(int code, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkBody body, Object delegate) {
        return new NetworkResponse(code, requestMillis, responseMillis, headers, body, delegate);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NetworkResponse) {
                NetworkResponse networkResponse = (NetworkResponse) other;
                if (this.code == networkResponse.code) {
                    if (this.requestMillis == networkResponse.requestMillis) {
                        // Timestamps are part of equality, so two otherwise identical responses
                        // received at different times are unequal.
                        if ((this.responseMillis == networkResponse.responseMillis) && Intrinsics.areEqual(this.headers, networkResponse.headers) && Intrinsics.areEqual(this.body, networkResponse.body) && Intrinsics.areEqual(this.delegate, networkResponse.delegate)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier hash. headers is assumed non-null here, while a null body or
        // delegate contributes 0.
        int result = ((((((this.code * 31) + Long.hashCode(this.requestMillis)) * 31) + Long.hashCode(this.responseMillis)) * 31) + this.headers.hashCode()) * 31;
        NetworkBody networkBody = this.body;
        int hashCode = (result + (networkBody != null ? networkBody.hashCode() : 0)) * 31;
        Object obj = this.delegate;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public String toString() {
        return "NetworkResponse(code=" + this.code + ", requestMillis=" + this.requestMillis + ", responseMillis=" + this.responseMillis + ", headers=" + this.headers + ", body=" + this.body + ", delegate=" + this.delegate + ")";
    }

    public NetworkResponse(int code, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkBody body, Object delegate) {
        this.code = code;
        this.requestMillis = requestMillis;
        this.responseMillis = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    public final int getCode() {
        return this.code;
    }

    public final long getRequestMillis() {
        return this.requestMillis;
    }

    public final long getResponseMillis() {
        return this.responseMillis;
    }

    public final NetworkHeaders getHeaders() {
        return this.headers;
    }

    public final NetworkBody getBody() {
        return this.body;
    }

    public NetworkResponse(int code, long requestMillis, long responseMillis, NetworkHeaders headers, NetworkBody body, Object delegate, int mask, DefaultConstructorMarker marker) {
        // A clear bit uses the passed value; the responseMillis test is written the other way
        // round but has the same effect. For example, mask 56 keeps the first three arguments and
        // sets headers to EMPTY and both body and delegate to null.
        this((mask & 1) != 0 ? 200 : code, (mask & 2) != 0 ? 0L : requestMillis, (mask & 4) == 0 ? responseMillis : 0L, (mask & 8) != 0 ? NetworkHeaders.EMPTY : headers, (mask & 16) != 0 ? null : body, (mask & 32) != 0 ? null : delegate);
    }
}
