/*
 * Connects a CampaignData value to the campaign view inside a FrameLayout root. setCampaignData
 * stores the value, sets bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * reads eight properties from the data and passes them to the view's setters. The lock guards only
 * the flag word; the field write and the view calls happen outside it.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.BR;
import com.obledor.digital.ebankitcoreui.components.campaign.objects.CampaignData;

/**
 * Binds fragment_campaign_widget. The campaign view (binding_1) takes the texts, links, image and
 * placeholder of campaignData through its setters.
 */
public class FragmentCampaignWidgetBindingImpl extends FragmentCampaignWidgetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no views found by id alone, so mapBindings locates views
    // only through their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * -1 sets every bit, so the object counts as pending until the constructor's invalidateAll
   * replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentCampaignWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the number of slots in the bindings array: the root at index 0 and the campaign view at
    // index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentCampaignWidgetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkCampaignView.EbkCampaignView) bindings[1]
        );
    // The binding tag is cleared once the view has been found.
    this.campaign.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass runs and resets the view even if campaignData is
    // never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR; 0x2 alone is enough because executeBindings tests the
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller this layout declares no such variable.
    if (BR.campaignData == variableId) {
      setCampaignData((CampaignData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCampaignData(@Nullable CampaignData CampaignData) {
    // The field is written outside the lock; only the flag word is synchronized.
    this.mCampaignData = CampaignData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.campaignData);
    // requestRebind schedules executeBindings instead of running it now, so several setter calls
    // in a row lead to one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields (the local field count is 0), so no change callback arrives
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // marks a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String campaignDataTitle = null;
    java.lang.String campaignDataDescription = null;
    java.lang.String campaignDataImageUrl = null;
    java.lang.String campaignDataImageAccessibility = null;
    java.lang.String campaignDataClickUrl = null;
    java.lang.String campaignDataClickToReadMoreUrl = null;
    java.lang.String campaignDataCtaLabel = null;
    int campaignDataImagePlaceHolder = 0;
    CampaignData campaignData = mCampaignData;

    // 0x3 covers both the variable bit and the invalidate bit. After only setCampaignData the
    // flags are 0x1, and 0x1 & 0x3 is nonzero, so the block runs.
    if ((dirtyFlags & 0x3L) != 0) {
      // With null data every text and URL stays null and the placeholder stays 0, so the view is
      // reset.
      if (campaignData != null) {
        campaignDataTitle = campaignData.getTitle();
        campaignDataDescription = campaignData.getDescription();
        campaignDataImageUrl = campaignData.getImageUrl();
        campaignDataImageAccessibility = campaignData.getImageAccessibility();
        campaignDataClickUrl = campaignData.getClickUrl();
        campaignDataClickToReadMoreUrl = campaignData.getClickToReadMoreUrl();
        campaignDataCtaLabel = campaignData.getCtaLabel();
        campaignDataImagePlaceHolder = campaignData.getImagePlaceHolder();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // All eight setters run on every pass, even when only one property changed.
      this.campaign.setTitle(campaignDataTitle);
      this.campaign.setDescription(campaignDataDescription);
      this.campaign.setImagePlaceHolder(campaignDataImagePlaceHolder);
      this.campaign.setImageUrl(campaignDataImageUrl);
      this.campaign.setImageContentDescription(campaignDataImageAccessibility);
      this.campaign.setClickUrl(campaignDataClickUrl);
      this.campaign.setClickToReadMoreUrl(campaignDataClickToReadMoreUrl);
      this.campaign.setCtaLabel(campaignDataCtaLabel);
    }
  }
  /* flag mapping
      flag 0 (0x1L): campaignData
      flag 1 (0x2L): null
  flag mapping end*/
}
