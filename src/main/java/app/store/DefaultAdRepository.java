package app.store;

import java.util.Collections;

import java.util.List;

public final class DefaultAdRepository extends AdRepository {
    public BehaviourStores lists;

    @Override
    public boolean isEnabled() {
        // lists is set only when both stores exist. Otherwise it keeps its earlier value and false
        // is returned.
        IntegerKeyStore behaviourStore = getComponent(IntegerKeyStore.class);
        if (behaviourStore == null) {
            return false;
        }
        BehaviourIdStore idStore = getComponent(BehaviourIdStore.class);
        if (idStore == null) {
            return false;
        }
        lists = new BehaviourStores(behaviourStore, idStore);
        return true;
    }

    @Override
    public List<AdRecord> loadAds(boolean userConsent) {
        BehaviourStores pair = lists;
        List result;
        if (pair != null) {
            // true reads the id store and false the behaviour store. A missing pair or a null
            // result falls back to an empty list.
            result = (userConsent ? pair.idStore : pair.behaviourStore).getAll();
            if (result != null) {
                return result;
            }
        }
        result = Collections.emptyList();
        return result;
    }

    @Override
    public void saveAd(AdRecord behaviour) {
        BehaviourStores pair = lists;
        if (pair == null) {
            return;
        }
        // Does nothing until isEnabled has set lists; routing matches the eligibility split used
        // in AdResponseHandler.
        BaseRepository<Integer, AdRecord> store = FilterUtils.isEligible(behaviour) ? pair.idStore : pair.behaviourStore;
        store.saveAll(Collections.singletonList(behaviour));

    }
}
