package com.obledor.android.core.features.presenters.core;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.core.CoreView;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class CorePresenter<V extends CoreView> extends BasePresenter<V> {
    private Integer componentTag;

    /**
     * Static accessor, so the permissions listener can read the private tag.
     */
    public static Integer getComponentTag(CorePresenter baseType) {
        return baseType.componentTag;
    }

    private void validatePermissions() {
        CorePresenter$1 listener = new CorePresenter$1(this);
        getValidatePermissions().setListener(listener).checkPermissions();
    }

    /**
     * Cookies and cache are cleared before the permission check. Every request that follows starts
     * without earlier network state.
     */
    public void initCore(Integer inComponentTag, List<ExtendedPropertie> extendedProperties) {
        componentTag = inComponentTag;
        NetworkService.cleanCookies();
        NetworkService.cleanCache();
        validatePermissions();
    }
}
