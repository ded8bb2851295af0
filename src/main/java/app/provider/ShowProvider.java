/*
 * Picks among three groups of objects by variant: 0 uses fq, 1 uses iq, and any other value uses
 * oq. b returns null for variant 1. c inspects a field of the request and decides which handler
 * object to create from this provider and the request.
 */
package app.provider;

import app.intent.b_2;

import jn.f;

import op.g_2;

import zp.c_2;

public final class ShowProvider extends c_2 {
    public final int variant;

    /**
     * p0 and p1 go to the superclass, and p2 becomes variant.
     */
    public ShowProvider(int p0, String p1, int p2) {
        super(p0, p1);
        variant = p2;
    }

    @Override
    public final bq.c_2 a() {
        switch (variant) {
            case 0:
                return fq.a_2.w;
            case 1:
                return iq.a_2.v;
            default:
                return oq.a_2.w;
        }
    }

    @Override
    public final bq.c_2 b() {
        switch (variant) {
            case 0:
                return fq.a_2.x;
            case 1:
                return null;
            default:
                return oq.a_2.x;
        }
    }

    @Override
    public final g_2 c(bq.a_2 request) {
        switch (variant) {
            case 0: {
                String identifier = (String) request.s;
                int ignored = eq.a_2.a;
                // The whole lowercased request.s must match the pattern, because matches does not
                // accept a partial match. For variant 0, a match creates a b_2 and anything else
                // creates an eq.c_2.
                if (identifier.toLowerCase().matches("https?://bandcamp\\.com/\\?show=\\d+")) {
                    new b_2(this, request);
                    throw null;
                }
                new eq.c_2(this, request);
                throw null;
            }
            case 1: {
                String text = (String) request.t;
                // Unlike variant 0, find accepts the hq.a_2.a pattern anywhere inside request.t.
                if (hq.a_2.a.matcher(text).find()) {
                    new eq.c_2(this, request);
                    throw null;
                }
                new eq.c_2(this, request);
                throw null;
            }
            default:
                new eq.c_2(this, request);
                throw null;
        }
    }

    @Override
    public final f d() {
        switch (variant) {
            case 0:
                return fq.b_2.v;
            case 1:
                return iq.b_2.v;
            default:
                return oq.b_2.v;
        }
    }
}
