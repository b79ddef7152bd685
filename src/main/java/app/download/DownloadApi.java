package app.download;

import s.h0;

import v.m0.u_2;
import v.m0.v_2;

public interface DownloadApi {

    /**
     * A single request that takes the file's url as its only argument.
     */
    @v.m0.e
    @u_2
    v.d<h0> downloadFile(@v_2 String url);
}
