/*
 * Loads a content group from the network and keeps the presenter that receives it. Each
 * constructor fills only one of the two presenter fields and leaves the other null. loadContent
 * packs the extended properties, channel, module, key, language and page title from the input into
 * a RequestContent. It passes the custom headers through mergeMaps and hands a
 * CardAccountContentCallback to NetworkService, and results come back through a
 * ContentGroupCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import retrofit2.Response;

import java.util.HashMap;

public final class ContentModel extends BaseModel {
    public ContentPresenter contentPresenter;
    public BasePresenter basePresenter;

    public interface ContentListener {
        void onGetContentFailed(String str, ErrorObj errorObj);

        void onGetContentSuccess(Response<ResponseContent> responseWrapper);
    }

    public interface ContentGroupListener {
        void onGetContentGroupFailed(String str, ErrorObj errorObj);

        void onGetContentGroupSuccess(Response<ResponseContentGroup> responseWrapper);
    }

    public ContentModel(ContentPresenter contentPresenter) {
        this.contentPresenter = contentPresenter;
    }

    /**
     * Casts the listener to BasePresenter, so a listener that is not one throws
     * ClassCastException; contentPresenter stays null on a model built this way.
     */
    public ContentModel(ContentGroupListener contentGroupListener) {
        this.basePresenter = (BasePresenter) contentGroupListener;
    }

    /**
     * The boolean is forwarded as the second argument of createWithCallback. The input must not be
     * null, because every request field is read from it before anything is sent.
     */
    public final void loadContent(boolean z, ContentGroupInput contentGroupInput) {
        ContentGroupCallback callback = new ContentGroupCallback(this);
        RequestContent requestContent = new RequestContent(contentGroupInput.getExtendedProperties(), contentGroupInput.getChannel(), contentGroupInput.getContentModule(), contentGroupInput.getContentKey(), contentGroupInput.getLanguage(), contentGroupInput.getPageTitle());
        HashMap mergeMaps = BaseModel.mergeMaps(null, contentGroupInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, z, new CardAccountContentCallback(this, requestContent, contentGroupInput, callback, 2));
    }
}
