/*
 * Positions are laid out in blocks of AD_INTERVAL + 1. The last slot of each block is an ad, but
 * only while an ad is available for that block, and other positions map to the inner adapter minus
 * the ads before them. Ad views are taken at construction and on every change of the inner
 * adapter.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import java.util.ArrayList;
import java.util.List;

// Shows the rows of the adapter it wraps with a cached native ad (AdManager.takeNativeAdView) after every
// AD_INTERVAL rows, as far as ads are at hand; changes of the wrapped adapter refresh the whole list.
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_INTERVAL = 10;
    /**
     * Integer.MIN_VALUE marks ad rows, so the inner adapter must not use this view type.
     */
    public static final int TYPE_AD = Integer.MIN_VALUE;
    public final RecyclerView.Adapter inner;
    /**
     * Ad views taken so far. The list only grows, so ad index n keeps the same view.
     */
    public final List<View> adViews = new ArrayList<>();

    public AdapterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        takeAds();
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Any change in the inner adapter takes more ads if rows grew and then refreshes
                // everything; ranged events are not mapped to wrapped positions.
                takeAds();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
    }

    // One ad for every AD_INTERVAL rows, while the cache has any
    private void takeAds() {
        // One ad is wanted per full AD_INTERVAL rows, so 25 rows want 2. The loop stops when
        // AdManager returns null, and ads are never given back when rows shrink.
        while (adViews.size() < inner.getItemCount() / AD_INTERVAL) {
            View ad = AdManager.takeNativeAdView();
            if (ad == null) {
                break;
            }
            adViews.add(ad);
        }
    }

    private int adCount() {
        // The cap by current rows hides surplus ads: holding 3 ads with 15 rows shows only 1.
        return Math.min(adViews.size(), inner.getItemCount() / AD_INTERVAL);
    }

    // The ad shown at this position, or -1 for a row of the wrapped adapter
    private int adIndex(int position) {
        // Each block has 11 positions, so position 10 is ad 0 and position 21 is ad 1. Position 21
        // is an ad only if adCount() is more than 1; otherwise it is an inner row.
        int block = position / (AD_INTERVAL + 1);
        return position % (AD_INTERVAL + 1) == AD_INTERVAL && block < adCount() ? block : -1;
    }

    private int innerPosition(int position) {
        // Ads before the position are capped by adCount. With 25 rows and 2 ads, position 12 maps
        // to 11 and position 26 maps to 26 - 2 = 24.
        return position - Math.min(position / (AD_INTERVAL + 1), adCount());
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + adCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adIndex(position) >= 0 ? TYPE_AD : inner.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows get an empty full-width FrameLayout; the ad view is put in when it is bound.
        if (viewType == TYPE_AD) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int ad = adIndex(position);
        if (ad < 0) {
            inner.onBindViewHolder(holder, innerPosition(position));
            return;
        }
        View adView = adViews.get(ad);
        FrameLayout container = (FrameLayout) holder.itemView;
        // A view can have only one parent, so an ad still held by another recycled container is
        // detached first. An ad already in this container is left where it is.
        if (adView.getParent() != container) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // This clears whatever ad the container held before.
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
