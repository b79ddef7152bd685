package app.segment.remote;

import s.a0;
import s.h0;

public interface ImageEnhanceApi {
    /**
     * The Signature value travels as a request header, separate from the body.
     */
    @v.m0.m_2("imageenhance/predict")
    n.a.f_2<h0> predict(@v.m0.h_2("Signature") String signature, @v.m0.a a0 body);
}
