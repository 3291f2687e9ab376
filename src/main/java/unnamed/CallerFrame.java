/*
 * Links a frame to the frame that called it, forming a chain followed through getCallerFrame.
 */
package unnamed;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
