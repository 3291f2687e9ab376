/*
 * Models the shape-creation step as one of three states: nothing in progress, a kind held in a
 * pending state, or a kind held in a ready state. Both kind-carrying states reject a null kind and
 * compare kinds by reference. Two states of the same class and kind are equal, and states of
 * different classes never are.
 */
package dev.evvovia.painting.ui.controls.shape;

import java.util.Objects;

import unnamed.PaintingShapeKind;

public interface CreationState {
    /**
     * Singleton with no data; equals accepts any CreationNone instance, and toString prints only
     * "None".
     */
    final class CreationNone implements CreationState {
        public static final CreationNone INSTANCE = new CreationNone();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreationNone)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 111853430;
        }

        public String toString() {
            return "None";
        }
    }

    final class PendingLayerSelected implements CreationState {
        public final PaintingShapeKind kind;

        public PendingLayerSelected(PaintingShapeKind kind) {
            // requireNonNull throws NullPointerException on a null kind, which also keeps hashCode
            // and toString from failing later.
            this.kind = Objects.requireNonNull(kind);
        }

        public PaintingShapeKind getKind() {
            return kind;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PendingLayerSelected)) {
                return false;
            }
            PendingLayerSelected pendingLayerSelected = (PendingLayerSelected) other;
            // Compares kind by reference rather than through its equals method.
            return kind == pendingLayerSelected.kind;
        }

        public int hashCode() {
            return kind.hashCode();
        }

        public String toString() {
            return "PendingLayerSelected(kind=" + kind + ")";
        }
    }

    /**
     * Built like PendingLayerSelected but a distinct class, so a ready state never equals a
     * pending one that has the same kind.
     */
    final class CreationReady implements CreationState {
        public final PaintingShapeKind kind;

        public CreationReady(PaintingShapeKind kind) {
            this.kind = Objects.requireNonNull(kind);
        }

        public PaintingShapeKind getKind() {
            return kind;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreationReady)) {
                return false;
            }
            CreationReady creationReady = (CreationReady) other;
            return kind == creationReady.kind;
        }

        public int hashCode() {
            return kind.hashCode();
        }

        public String toString() {
            return "CreationReady(kind=" + kind + ")";
        }
    }
}
