package app.store;

import android.content.Context;

import java.util.List;

/**
 * Integer-keyed AdRecord store named "et". saveAll and updateAll always report true; deleteAll and
 * clear return the helper's result.
 */
public final class EtAdStore extends IntegerBehaviourStore implements BehaviourSource {
    @Override
    public AdRecord findItem(Integer key) {
        // A key that is not an Integer throws ClassCastException.
        Integer id = (Integer) key;
        return BehaviourTable.find(this, getContext(), id);
    }

    @Override
    public AdRecord findBehaviour(Context context, Integer id) {
        return BehaviourTable.find(this, context, id);
    }

    @Override
    public String getSourceName() {
        return "et";
    }

    @Override
    public boolean saveAll(List<AdRecord> records) {
        BehaviourTable.save(this, getContext(), records);
        return true;
    }

    @Override
    public boolean deleteAll(List<Integer> ids) {
        return BehaviourTable.delete(this, getContext(), ids);
    }

    @Override
    public boolean clear() {
        return BehaviourTable.clear(this, getContext());
    }

    @Override
    public boolean updateAll(List<AdRecord> records) {
        BehaviourTable.update(this, getContext(), records);
        return true;
    }

    @Override
    public List<AdRecord> getAll() {
        return BehaviourTable.getAll(this, getContext());
    }

    @Override
    public List<AdRecord> getAllByKeys(List<Integer> ids) {
        return BehaviourTable.getAllByKeys(this, getContext(), ids);
    }
}
