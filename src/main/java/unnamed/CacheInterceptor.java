/*
 * Answers a request from cache, from the network or from both, as decided by a CacheStrategy built
 * from the current time and the request, and reports the chosen path to the call's EventListener.
 * The Cache passed to the constructor is not stored, and the strategy factory receives null as its
 * third argument. Header merging for a 304 reply lives in Companion. combineHeaders keeps cached
 * headers unless the network sends a fresher end-to-end value, then appends the network's
 * end-to-end headers.
 */
package unnamed;

public final class CacheInterceptor implements Interceptor {

    public static final Companion Companion = new Companion(null);

    public CacheInterceptor(Cache cache) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        // Set to true only when a cached response exists and the network replied with 304.
        boolean notModified;
        Call call = chain.call();
        long nowMillis = System.currentTimeMillis();
        CacheStrategy strategy = new CacheStrategy.Factory(nowMillis, chain.request(), null).compute();
        Request networkRequest = strategy.getNetworkRequest();
        final Response cacheResponse = strategy.getCacheResponse();
        RealCall realCall = call instanceof RealCall ? (RealCall) call : null;
        // Only a RealCall carries its own listener; any other Call falls back to
        // EventListener.NONE so the reporting below never needs null checks.
        EventListener callEventListener = realCall == null ? null : realCall.getEventListener();
        if (callEventListener == null) {
            callEventListener = EventListener.NONE;
        }
        // Neither a network request nor a cached response is available, matching the
        // only-if-cached message. A synthetic 504 is built with sentRequestAtMillis -1 because
        // nothing was sent.
        if (networkRequest == null && cacheResponse == null) {
            Response unsatisfiable = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(504).message("Unsatisfiable Request (only-if-cached)").sentRequestAtMillis(-1L).receivedResponseAtMillis(System.currentTimeMillis()).build();
            callEventListener.satisfactionFailure(call, unsatisfiable);
            return unsatisfiable;
        } else if (networkRequest == null) {
            // Cache hit: the network is never contacted.
            Response cached = cacheResponse.newBuilder().body(ResponseBodies.stripBody(cacheResponse)).build();
            callEventListener.cacheHit(call, cached);
            return cached;
        } else {
            // The conditional hit is reported before proceeding, so listeners see it even if the
            // network call throws.
            if (cacheResponse != null) {
                callEventListener.cacheConditionalHit(call, cacheResponse);
            }
            Response networkResponse = chain.proceed(networkRequest);
            if (cacheResponse != null) {
                if (networkResponse != null && networkResponse.code() == 304) {
                    notModified = true;
                } else {
                    notModified = false;
                }
                if (notModified) {
                    Response.Builder newBuilder = cacheResponse.newBuilder();
                    Companion companion = Companion;
                    newBuilder.headers(Companion.mergeHeaders(companion, cacheResponse.headers(), networkResponse.headers())).sentRequestAtMillis(networkResponse.sentRequestAtMillis()).receivedResponseAtMillis(networkResponse.receivedResponseAtMillis()).body(ResponseBodies.stripBody(cacheResponse)).networkResponse(ResponseBodies.stripBody(networkResponse)).build();
                    networkResponse.body().close();
                    // no cache is kept in which the conditional hit could be stored
                    throw null;
                }
                // Any reply other than 304 replaces the cached one, so the cached body is closed
                // here to release it.
                Closeables.closeQuietly(cacheResponse.body());
            }
            // The result carries the cached response, when present, alongside the network one.
            return networkResponse.newBuilder().cacheResponse(cacheResponse != null ? ResponseBodies.stripBody(cacheResponse) : null).networkResponse(ResponseBodies.stripBody(networkResponse)).build();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static bridge that forwards to combineHeaders on the given instance.
         */
        public static final Headers mergeHeaders(Companion companion, Headers cachedHeaders, Headers networkHeaders) {
            return companion.combineHeaders(cachedHeaders, networkHeaders);
        }

        /**
         * Example: cached headers "Content-Type: a", "ETag: x" and "Warning: 110 stale", with
         * network headers "ETag: y" and "Connection: close". The warning starts with "1" and is
         * dropped. Content-Type is a content header and is kept. The cached ETag is dropped
         * because the network sends one. The network ETag is added, and Connection is skipped as
         * hop-by-hop. The result is "Content-Type: a", "ETag: y".
         */
        public final Headers combineHeaders(Headers cachedHeaders, Headers networkHeaders) {
            Headers.Builder headersBuilder = new Headers.Builder();
            int size = cachedHeaders.size();
            // Loop counter for the second pass over the network headers.
            int index = 0;
            for (int i = 0; i < size; i++) {
                String fieldName = cachedHeaders.name(i);
                String value = cachedHeaders.value(i);
                // A cached header is kept when it is not a Warning whose value starts with "1",
                // and it is either a content header, a hop-by-hop header, or an end-to-end header
                // absent from the network response.
                if ((!StringsKt.equals("Warning", fieldName, true) || !StringsKt.startsWith$default(value, "1", false, 2, null)) && (isContentHeader(fieldName) || !isEndToEndHeader(fieldName) || networkHeaders.get(fieldName) == null)) {
                    headersBuilder.add(fieldName, value);
                }
            }
            int networkSize = networkHeaders.size();
            for (; index < networkSize; index++) {
                String fieldName2 = networkHeaders.name(index);
                // Only end-to-end, non-content network headers are taken; content headers always
                // come from the cache.
                if (!isContentHeader(fieldName2) && isEndToEndHeader(fieldName2)) {
                    headersBuilder.add(fieldName2, networkHeaders.value(index));
                }
            }
            return headersBuilder.build();
        }

        public final boolean isContentHeader(String fieldName) {
            // Name comparisons ignore case, so "content-type" also matches.
            return StringsKt.equals("Content-Length", fieldName, true) || StringsKt.equals("Content-Encoding", fieldName, true) || StringsKt.equals("Content-Type", fieldName, true);
        }

        public final boolean isEndToEndHeader(String fieldName) {
            // Returns false for the eight hop-by-hop names listed and true for any other name,
            // compared without case.
            return !StringsKt.equals("Connection", fieldName, true) && !StringsKt.equals("Keep-Alive", fieldName, true) && !StringsKt.equals("Proxy-Authenticate", fieldName, true) && !StringsKt.equals("Proxy-Authorization", fieldName, true) && !StringsKt.equals("TE", fieldName, true) && !StringsKt.equals("Trailers", fieldName, true) && !StringsKt.equals("Transfer-Encoding", fieldName, true) && !StringsKt.equals("Upgrade", fieldName, true);
        }
    }
}
