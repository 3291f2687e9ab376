/*
 * Charset helpers for media types that fall back to UTF-8, plus filtering of TLS cipher suites.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class MediaTypeUtilsKt {

    /**
     * Returns the media type's charset, or UTF-8 when the type is null or names none.
     */
    public static final Charset charsetOrDefault(ContentMediaType mediaType) {
        Charset charset = null;

        if (mediaType != null) {
            Charset parsed = ContentMediaType.charset(mediaType, null, 1, null);

            if (parsed != null) {
                charset = parsed;
            }
        }

        if (charset == null) {
            charset = TextCharsets.UTF_8;
        }

        return charset;
    }

    public static final EncodedBody resolveBody(ContentMediaType mediaType) {
        Charset charset = TextCharsets.UTF_8;

        if (mediaType != null) {
            Charset parsed = ContentMediaType.charset(mediaType, null, 1, null);
            if (parsed == null) {
                // Example: text/plain becomes text/plain; charset=utf-8, so the body and the media
                // type agree on UTF-8. A null media type stays null.
                mediaType = ContentMediaType.Companion.parse(mediaType + "; charset=utf-8"); // prefers UTF-8
            } else {
                charset = parsed;
            }
        }

        return BodyFactory.create(charset, mediaType);
    }

    public static final String[] mergeWithDefaults(TlsSpec spec, String[] values) {
        // When the spec lists cipher suites, values are intersected with them using the suite
        // order comparator. A null list returns values unchanged.
        return spec.getCipherSuites() != null ? ArrayUtils.intersect(spec.getCipherSuites(), values, CipherSuiteInfo.Companion.getOrderComparator()) : values;
    }
}
