package n.g.b.a.e;

import java.net.URL;

/** Stands in for the data-transport HTTP backend's request ({@code a}) and response ({@code b}) values. */
public final class d {
    private d() {
    }

    /** Request: target URL {@code a}, body {@code b}, API key {@code c}. */
    public static final class a {
        public final URL a;
        public final Object b;
        public final String c;

        public a(URL url, Object body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /** Response: status code {@code a}, redirect URL {@code b} (null when none), wait before the next request {@code c}. */
    public static final class b {
        public final int a;
        public final URL b;
        public final long c;

        public b(int code, URL redirectUrl, long nextRequestMillis) {
            this.a = code;
            this.b = redirectUrl;
            this.c = nextRequestMillis;
        }
    }
}
