package app.network.callbacks;

import android.net.Uri;
import android.os.Bundle;

import app.alert.ButtonClickListener;
import app.bundle.Bundleable;
import app.bundle.ContentItem;
import app.listeners.EventListener;
import app.util.ListenerSet;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningUploadDocumentsFragment;

public final class AccountOpeningDocumentsHelper implements ButtonClickListener, Bundleable.Creator, ListenerSet.Event {

    /**
     * Maps 1 to 4 onto themselves. Any other value throws NullPointerException through throw null.
     */
    public static int normalizeCode(int i) {
        int code;
        if (i != 1) {
            code = 2;
            if (i != 2) {
                code = 3;
                if (i != 3) {
                    code = 4;
                    if (i != 4) {
                        throw null;
                    }
                }
            }
        } else {
            code = 1;
        }
        return code;
    }

    /**
     * Appends the character at index w of s and returns sum plus shift. An index outside s throws.
     */
    public static int appendCharAndSum(int w, int sum, int shift, String s, StringBuilder sb) {
        sb.append(s.charAt(w));
        return sum + shift;
    }


    @Override
    public void buttonClicked() {
        AccountOpeningUploadDocumentsFragment.doNothing();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A missing KEY_URI entry makes the getClass call below throw NullPointerException instead
        // of building a configuration without a URI.
        Uri uri = (Uri) bundle.getParcelable(ContentItem.UriConfiguration.KEY_URI);
        uri.getClass();
        ContentItem.UriConfiguration.Builder builder = new ContentItem.UriConfiguration.Builder();
        builder.uri = uri;
        return new ContentItem.UriConfiguration(builder);
    }

    /**
     * Only a type check: throws ClassCastException for a non-EventListener and
     * NullPointerException for null.
     */
    @Override
    public void invoke(Object obj) {
        ((EventListener) obj).getClass();
    }
}
