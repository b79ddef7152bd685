/*
 * Exposes the behaviour table under the source name "nuoet" on a BehaviourIdStore base. Each call
 * passes this store and a Context to BehaviourTable: getContext() for repository methods, and the
 * caller's context for findBehaviour. saveAll and updateAll return true whatever the table does,
 * while deleteAll and clear return the table's result.
 */
package app.store;

import android.content.Context;

import java.util.List;

public final class NativeLifecycleStore extends BehaviourIdStore implements BehaviourSource {
    @Override
    public AdRecord findItem(Integer keyData) {
        Integer num = (Integer) keyData;
        return BehaviourTable.find(this, getContext(), num);
    }

    @Override
    public AdRecord findBehaviour(Context context, Integer source) {
        return BehaviourTable.find(this, context, source);
    }

    @Override
    public String getSourceName() {
        return "nuoet";
    }

    @Override
    public boolean saveAll(List<AdRecord> events) {
        BehaviourTable.save(this, getContext(), events);
        return true;
    }

    @Override
    public boolean deleteAll(List<Integer> entries) {
        return BehaviourTable.delete(this, getContext(), entries);
    }

    @Override
    public boolean clear() {
        return BehaviourTable.clear(this, getContext());
    }

    @Override
    public boolean updateAll(List<AdRecord> events) {
        BehaviourTable.update(this, getContext(), events);
        return true;
    }

    @Override
    public List<AdRecord> getAll() {
        return BehaviourTable.getAll(this, getContext());
    }

    @Override
    public List<AdRecord> getAllByKeys(List<Integer> entries) {
        return BehaviourTable.getAllByKeys(this, getContext(), entries);
    }
}
