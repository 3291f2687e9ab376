/*
 * Holds a function reference's receiver, owning class, name, signature, arity and flags, and bases
 * equality and hashing on all of them. The low bit of the incoming flags decides whether getOwner
 * resolves the owner through gd5.c or gd5.b.
 */
package unnamed;

import java.io.Serializable;

public abstract class FunctionReferenceBase implements j92, Serializable {
    protected final Object receiver;
    private final Class owner;
    private final String signature;
    private final String name;
    private final boolean isTopLevel;
    private final int arity;
    private final int flags;

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // The lowest bit marks a top-level owner; the remaining bits are kept as flags.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        // The top-level bit is shifted out, so an input of 5 stores isTopLevel true and flags 2.
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public j13 getOwner() {
        Class owner = this.owner;
        // A null owner class yields a null owner rather than a lookup.
        if (owner == null) {
            return null;
        }
        if (this.isTopLevel) {
            return gd5.c(owner);
        }
        return gd5.b(owner);
    }

    public String toString() {
        return gd5.j(this);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FunctionReferenceBase)) return false;
        FunctionReferenceBase other = (FunctionReferenceBase) obj;
        return os2.d(this.receiver, other.receiver) && os2.d(this.owner, other.owner) && this.name.equals(other.name) && this.signature.equals(other.signature) && this.isTopLevel == other.isTopLevel && this.arity == other.arity && this.flags == other.flags;
    }

    public int hashCode() {
        Object receiver = this.receiver;
        // The hash mixes every compared field with factor 31; isTopLevel adds 1231 or 1237, the
        // Boolean.hashCode values, and a null receiver or owner adds 0.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        Class owner = this.owner;
        return ((((((((((result + (owner != null ? owner.hashCode() : 0)) * 31) + this.name.hashCode()) * 31) + this.signature.hashCode()) * 31) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }
}
