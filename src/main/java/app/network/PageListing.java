package app.network;

import androidx.lifecycle.LiveData;

import r.Unit;
import r.z.b.Function0;
import r.z.c.Intrinsics;

/**
 * Value holder for a paged list stream, its network state and a retry action. Equality, hashing
 * and toString all use these three fields.
 */
public final class PageListing<T> {
  public final Function0<Unit> retry;

  public PageListing(LiveData<k.y.g<T>> pagedList, LiveData<PagingNetworkState> networkState, Function0<Unit> retry) {
    Intrinsics.c(pagedList, "pagedList");
    Intrinsics.c(networkState, "networkState");
    Intrinsics.c(retry, "retry");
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

  public final LiveData<k.y.g<T>> pagedList;
  public final LiveData<PagingNetworkState> networkState;

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof PageListing) {
        PageListing other = (PageListing)obj;
        if ((Intrinsics.a(this.pagedList, other.pagedList) && Intrinsics.a(this.networkState, other.networkState) && Intrinsics.a(this.retry, other.retry) )) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Uses the 31-multiplier scheme with 0 for a null field. For example, field hashes 2, 3 and 5
   * give (2*31+3)*31+5 = 2020.
   */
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
