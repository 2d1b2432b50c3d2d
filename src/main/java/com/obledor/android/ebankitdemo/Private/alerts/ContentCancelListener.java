package com.obledor.android.ebankitdemo.Private.alerts;

import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

/**
 * A row of the notifications picker: a tap opens the page the row stands for.
 */
public final class ContentCancelListener implements PickerActionSetupInfo.ListAction {
    public final NotificationsFragment fragment;
    public final ApplicationPageTag tag;

    public ContentCancelListener(NotificationsFragment fragment, ApplicationPageTag tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClickItem(int position) {
        NotificationsFragment.goToPageFromPicker(fragment, tag, position);
    }
}
