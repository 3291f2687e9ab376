/*
 * Holds one label and prints it between angle brackets, such as <img> for label img.
 */
package unnamed;

public final class AngledTag {
    public final String label;

    public AngledTag(String label) {
        this.label = label;
    }

    public String toString() {
        return '<' + this.label + '>';
    }
}
