package app.post.repository;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo;
import com.tencent.mmkv.MMKV;

import i.f.e.k_2;

import r.z.c.j_2;

public final class PostUserStoreImpl implements PostUserStore {
    public final k_2 gson = new k_2();
    /**
     * Every instance opens the same named store, so separate instances read and write the same
     * data.
     */
    public final MMKV localStore = MMKV.mmkvWithID("edit_post_local_store");

    public void saveUserInfo(PostUserInfo userInfo) {
        j_2.c(userInfo, "userInfo");
        // Overwrites the whole record under "user_info"; getUserInfo must use the same key and
        // serializer.
        this.localStore.encode("user_info", this.gson.a(userInfo));
    }

    public PostUserInfo getUserInfo() {
        // The default user, serialized, is passed as the fallback, so a first run parses the
        // default user.
        Object fromJson = this.gson.a(this.localStore.decodeString("user_info", this.gson.a(PostUserInfo.Companion.getDefault())), PostUserInfo.class);
        j_2.b(fromJson, "gson.fromJson(userInfoSt…PostUserInfo::class.java)");
        return (PostUserInfo) fromJson;
    }
}
