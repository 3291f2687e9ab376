/*
 * Abstract subclass of km6 that declares no members of its own and adds nothing to it.
 */
package unnamed;

public abstract class CodecBase extends km6 {
}
