/* Stand-in for the ad network SDK's load error. */
package unnamed;

public final class AdLoadError {
    private final int code;
    private final String msg;

    public AdLoadError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
