/*
 * Value object bundling a paged list, its network state and a retry action for a paged screen.
 * Equality, hash and string form use all three fields.
 */
package app.network;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PageListing<T> {
  public final Function0<Unit> retry;

  public PageListing(LiveData<PagedList<T>> pagedList, LiveData<PagingNetworkState> networkState, Function0<Unit> retry) {
    Intrinsics.checkNotNullParameter(pagedList, "pagedList");
    Intrinsics.checkNotNullParameter(networkState, "networkState");
    // All three arguments are checked here, so no field is null after construction.
    Intrinsics.checkNotNullParameter(retry, "retry");
    this.pagedList = pagedList;
    this.networkState = networkState;
    this.retry = retry;
  }

  @Override
  public String toString() {
    return new StringBuilder("PageListing(pagedList=").append(this.pagedList).append(", networkState=").append(this.networkState)
        .append(", retry=").append(this.retry).append(")")
        .toString();
  }

  public final LiveData<PagedList<T>> pagedList;
  public final LiveData<PagingNetworkState> networkState;

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PageListing) {
        PageListing other = (PageListing)obj;
        // Two listings match only when each of the three field pairs is equal under its own
        // equals.
        if ((Intrinsics.areEqual(this.pagedList, other.pagedList) && Intrinsics.areEqual(this.networkState, other.networkState) && Intrinsics.areEqual(this.retry, other.retry) )) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    LiveData pagedListData = this.pagedList;
    int networkHash = 0;
    int hash;
    if (pagedListData != null) {
      hash = pagedListData.hashCode();
    } else {
      hash = 0;
    }

    // Combines the fields as ((pagedList * 31) + networkState) * 31 + retry, with 0 for a null
    // field, although the constructor already rules nulls out.
    int scaled = hash * 31;
    LiveData stateData = this.networkState;
    if (stateData != null) {
      networkHash = stateData.hashCode();
    }

    hash = scaled + networkHash;
    Function0 retryAction = this.retry;

    return hash * 31 + (retryAction != null ? retryAction.hashCode() : 0);
  }
}
