/*
 * Keeps the logged-in post user as one Gson JSON string under the key "user_info" in the MMKV
 * store "edit_post_local_store". Each save overwrites the previous value. A read falls back to the
 * serialized EMPTY_USER_INFO when nothing has been saved.
 */
package app.post.repository;

import com.elmerio.photoeditor.edit.ui.post.repository.bean.PostUserInfo;
import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class PostUserStoreImpl implements PostUserStore {
    public final Gson gson = new Gson();
    public final MMKV localStore = MMKV.mmkvWithID("edit_post_local_store");

    @Override
    public void saveUserInfo(PostUserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        this.localStore.encode("user_info", this.gson.toJson(userInfo));
    }

    @Override
    public PostUserInfo getUserInfo() {
        // The default passed to decodeString is EMPTY_USER_INFO as JSON, so a first read parses to
        // that empty object. If the stored text parses to null, the check on the next line throws.
        Object fromJson = this.gson.fromJson(this.localStore.decodeString("user_info", this.gson.toJson(PostUserInfo.EMPTY_USER_INFO)), PostUserInfo.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(userInfoSt…PostUserInfo::class.java)");
        return (PostUserInfo) fromJson;
    }
}
