/*
 * Two interaction states, each a stateless singleton reached through INSTANCE; callers tell them
 * apart by type or by equals, and toString gives the bare state name.
 */
package dev.evvovia.painting.render.controller;

public interface InteractionState {
        public static final class BlockedByPendingShape implements InteractionState {
            public static final BlockedByPendingShape INSTANCE = new BlockedByPendingShape();

            /**
             * Holds for any object of this same class, not only INSTANCE, so the state behaves as
             * a value rather than an identity.
             */
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof BlockedByPendingShape)) return false;
                return true;
            }

            /**
             * A fixed hash keeps hashCode consistent with equals, since every instance compares
             * equal.
             */
            public int hashCode() {
                return 1515563211;
            }

            public String toString() {
                return "BlockedByPendingShape";
            }
        }

        public static final class Selected implements InteractionState {
            public static final Selected INSTANCE = new Selected();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Selected)) return false;
                return true;
            }

            public int hashCode() {
                return -540219299;
            }

            public String toString() {
                return "Selected";
            }
        }
    }
