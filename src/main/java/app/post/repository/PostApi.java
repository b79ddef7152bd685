package app.post.repository;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostPhotoResult;
import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo;
import com.elmerio.photoeditor.edit.ui.post.repository.bean.TestPostResult;

import java.util.Map;

import s.a0;

import v.e0;
import v.m0.q_2;
import v.m0.r_2;

public interface PostApi {
    /**
     * The token header is the session token; every call except login carries it.
     */
    @v.m0.b("test/delete/{test_id}")
    h.a.h2.a<e0<Void>> deleteTest(@v.m0.h_2("X-PhotoEditor-Token") String token, @q_2("test_id") String testId);

    @v.m0.e("test/flow")
    h.a.h2.a<e0<TestPostResult>> getTestFlow(@v.m0.h_2("X-PhotoEditor-Token") String token, @r_2("limit") int limit, @r_2("token") String pageToken, @r_2("category") String category);

    @v.m0.e("test/mine")
    h.a.h2.a<e0<TestPostResult>> getMyTests(@v.m0.h_2("X-PhotoEditor-Token") String token);

    /**
     * Takes its parameters as a map and returns the user info, with no token header.
     */
    @v.m0.m_2("user/login")
    h.a.h2.a<e0<PostUserInfo>> loginByAnonymity(@v.m0.a Map<String, String> params);

    @v.m0.j_2
    @v.m0.m_2("test/post")
    h.a.h2.a<e0<PostPhotoResult>> postTest(@v.m0.h_2("X-PhotoEditor-Token") String token, @v.m0.o_2("is_pgc") boolean isPgc, @v.m0.o_2("title") String title, @v.m0.o_2("category") String category, @v.m0.o_2 a0.c file);

    @v.m0.m_2("test/vote")
    h.a.h2.a<e0<Void>> voteTest(@v.m0.h_2("X-PhotoEditor-Token") String token, @r_2("test_id") String testId, @r_2("star") int star);

    @v.m0.m_2("test/view/{test_id}")
    h.a.h2.a<e0<Void>> viewTest(@v.m0.h_2("X-PhotoEditor-Token") String token, @q_2("test_id") String testId);
}
