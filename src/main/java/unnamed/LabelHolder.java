/*
 * A ClosableFileSystem.Handle that only carries an immutable label string set at construction.
 */
package unnamed;

public final class LabelHolder extends ClosableFileSystem.Handle {

    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
