/*
 * Single-method filter that decides whether a given File is accepted.
 */
package unnamed;

import java.io.File;

public interface FileAcceptor {
    public boolean accept(File file);
}
