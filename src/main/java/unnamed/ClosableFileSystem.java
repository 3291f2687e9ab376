/*
 * Contract for a closable resource exposing a buffered source, sink, file system and handle.
 */
package unnamed;

import okio.FileSystem;
import okio.Sink;

public interface ClosableFileSystem extends AutoCloseable {
   BufferedSource source();

   ClosableFileSystem.Handle getHandle();

   FileSystem getFileSystem();

   Sink getSink();

   public abstract static class Handle {
   }
}
