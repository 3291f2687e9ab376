/*
 * Mutable record of one permission: a fixed permission name plus editable title, hint, protection
 * level, state and interval flag. Equality, hashing and toString cover all six fields, so the
 * mutable ones take part in equality too.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionDescription {

    public final String permission;
    public String title;
    public String hint;
    public int protectionLevel;
    public int state;
    public boolean interval;

    /**
     * Defaulting constructor: each set bit in i3 replaces one argument, bit 2 with title "", 4
     * with hint "", 8 with protectionLevel 0, 16 with state -1 and 32 with interval false.
     * Example: i3 = 18 keeps hint, protectionLevel and interval from the arguments but uses "" for
     * title and -1 for state. The permission is never defaulted.
     */
    public PermissionDescription(String str, String str2, String str3, int i, int i2, boolean z, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i3 & 2) != 0 ? "" : str2, (i3 & 4) != 0 ? "" : str3, (i3 & 8) != 0 ? 0 : i, (i3 & 16) != 0 ? -1 : i2, (i3 & 32) != 0 ? false : z);
    }

    /**
     * All three strings must be non-null; getClass throws NullPointerException otherwise, and the
     * string setters repeat that check.
     */
    public PermissionDescription(String str, String str2, String str3, int i, int i2, boolean z) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        this.permission = str;
        this.title = str2;
        this.hint = str3;
        this.protectionLevel = i;
        this.state = i2;
        this.interval = z;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        str.getClass();
        this.title = str;
    }

    public final String getHint() {
        return this.hint;
    }

    public final void setHint(String str) {
        str.getClass();
        this.hint = str;
    }

    public final int getProtectionLevel() {
        return this.protectionLevel;
    }

    public final void setProtectionLevel(int i) {
        this.protectionLevel = i;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int i) {
        this.state = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionDescription)) {
            return false;
        }
        PermissionDescription permissionDescription = (PermissionDescription) obj;
        if (!java.util.Objects.equals(this.permission, permissionDescription.permission)) {
            return false;
        }
        if (!java.util.Objects.equals(this.title, permissionDescription.title)) {
            return false;
        }
        if (!java.util.Objects.equals(this.hint, permissionDescription.hint)) {
            return false;
        }
        if (this.protectionLevel != permissionDescription.protectionLevel) {
            return false;
        }
        if (this.state != permissionDescription.state) {
            return false;
        }
        return this.interval == permissionDescription.interval;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiply-by-31 scheme in declaration order; because title,
        // hint, protectionLevel, state and interval can change, mutating an instance held in a
        // hash-based collection leaves it under a stale hash.
        return (((((((((this.permission.hashCode() * 31) + this.title.hashCode()) * 31) + this.hint.hashCode()) * 31) + Integer.hashCode(this.protectionLevel)) * 31) + Integer.hashCode(this.state)) * 31) + Boolean.hashCode(this.interval);
    }

    @Override
    public String toString() {
        String str = this.permission;
        String str2 = this.title;
        String str3 = this.hint;
        int i = this.protectionLevel;
        int i2 = this.state;
        boolean z = this.interval;
        return "PermissionDescription(permission=" + str + ", title=" + str2 + ", hint=" + str3 + ", protectionLevel=" + i + ", state=" + i2 + ", interval=" + z + ")";
    }
}
