/*
 * Reports whether the privacy terms were accepted by reading the boolean stored under the key
 * "privacy" in the default MMKV store. The static method forwards to the shared Companion
 * instance.
 */
package com.ralbenex.base.core;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PrivacyRegistry {

    public static final Companion Companion = new Companion(null);

    /** Kotlin and Java callers read the flag as PrivacyRegistry.isPrivacyAccepted(). */
    public static boolean isPrivacyAccepted() {
        return Companion.isPrivacyAccepted();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isPrivacyAccepted() {
            // Read fresh on each call with no caching; an absent key yields false.
            return MMKV.defaultMMKV().decodeBool("privacy", false);
        }

        public Companion() {
        }
    }
}
