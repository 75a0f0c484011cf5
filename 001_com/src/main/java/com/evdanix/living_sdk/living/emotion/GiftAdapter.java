/*
 * Shows gift images in a grid, with the count and each cell's image taken from LivingGiftManager's
 * display list. Each cell is inflated once and then reused through a holder kept in the view's
 * tag. Subclasses can swap the cell layout through getChatGvItemLyId and the holder through
 * getGiftViewHolder, and the holder's getChatGiftIvId names the CoolingView that receives the
 * image.
 */
package com.evdanix.living_sdk.living.emotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdanix.living_sdk.LivingResIds;
import com.gensee.view.CoolingView;

public class GiftAdapter extends BaseAdapter {
  private Context context;

  public GiftAdapter(Context context) {
    this.context = context;
  }

  public int getCount() {
    return LivingGiftManager.getDisplayCount();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return position;
  }

  @SuppressLint({"ViewHolder", "InflateParams"})
  public View getView(int position, View convertView, ViewGroup parent) {
    AbsGridViewHolder gfh = null;
    // A recycled view already carries its holder, so only a fresh inflate needs the image-view
    // lookup; the tag set here is what the else branch casts back.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(getChatGvItemLyId(), null);
      gfh = getGiftViewHolder(convertView);
      convertView.setTag(gfh);
    } else {
      gfh = (AbsGridViewHolder) convertView.getTag();
    }
    // Each bind fetches the drawable for this position again; a position outside the manager's
    // list yields null.
    gfh.init(position, LivingGiftManager.getDisplayDrawable(context, position), convertView);
    return convertView;
  }

  protected abstract class AbsGridViewHolder {
    private CoolingView ivGift;

    public AbsGridViewHolder(View contentView) {
      // getChatGiftIvId is abstract and is called from this constructor, so an override must not
      // rely on subclass fields, which are not yet set at this point.
      ivGift = (CoolingView) contentView.findViewById(getChatGiftIvId());
    }

    public void init(final int position, final Drawable drawable, final View convertView) {
      ivGift.setCoolingViewBackGround(drawable);
    }

    protected abstract int getChatGiftIvId();
  }

  protected int getChatGvItemLyId() {
    return LivingResIds.LayoutRes.living_gift_item_test;
  }

  protected AbsGridViewHolder getGiftViewHolder(View contentView) {
    return new GiftViewHolder(contentView);
  }

  private class GiftViewHolder extends AbsGridViewHolder {
    public GiftViewHolder(View contentView) {
      super(contentView);
    }

    @Override
    protected int getChatGiftIvId() {
      return LivingResIds.IdRes.cooding;
    }
  }

}
