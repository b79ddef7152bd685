package app.segment.remote;

import s.e0;
import s.h0;

public interface SegmentApi {
    /**
     * Only the request body is sent; this call has no signature header.
     */
    @v.m0.m_2("picplus/aisegment/scan")
    n.a.c<h0> scan(@v.m0.a e0 body);
}
