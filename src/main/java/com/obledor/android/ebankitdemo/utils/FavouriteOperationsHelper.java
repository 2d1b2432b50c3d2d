/*
 * Puts icons for favourites and operations into ImageViews, either plain or blurred, maps numeric
 * transaction types to drawable and string resources, and opens the page that matches a
 * favourite's type. An image comes from one of three sources: a base64 string decoded by
 * UnitConverterClass, a URL loaded through EbkGlideHelper, or the default icon chosen by
 * getOperationDefaultIconResId, which every image method uses as its fallback. The blurred
 * variants first turn the chosen image into a Bitmap, then pass it through Blur.of with radius 5
 * at the bitmap's own size. Navigation and two of the image methods depend on
 * MobileApplicationClass having a top activity.
 */
package com.obledor.android.ebankitdemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertyList;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import jp.wasabeef.blurry.internal.BlurFactor;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.internal.Blur;

/**
 * Has only static methods and no fields, so calls share no state here beyond the application
 * singleton's top activity.
 */
public class FavouriteOperationsHelper {

    /**
     * Picks the image in priority order: a non-empty base64 image wins, otherwise the default icon
     * for the favourite's type. If the type is null the view is left unchanged. A null favourite
     * gets the icon for type 0, which has no case in the icon switch and so resolves to
     * ic_operation_default.
     */
    public static void setFavouriteImage(ImageView imageView, Context context, Favourite favourite, boolean purple_mode, boolean disabled) {

        if (favourite != null) {
            if (!TextUtils.isEmpty(favourite.getImage())) {
                // The resources of the given context give the BitmapDrawable the screen density,
                // so the decoded bitmap is scaled the same way as other drawables.
                Drawable drawable = new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(favourite.getImage()));

                imageView.setImageDrawable(drawable);
            } else {
                if (favourite.getType() != null) {
                    imageView.setImageResource(getOperationDefaultIconResId(null, favourite.getType(), purple_mode, disabled));
                }
            }
        } else {
            imageView.setImageResource(getOperationDefaultIconResId(null, 0, purple_mode, disabled));
        }
    }


    /**
     * Takes its context from the application's top activity and does nothing if that context, the
     * view or the operation is null. It walks the extended properties: id 1 holds a base64 image
     * decoded on the spot, and id 2 holds a URL loaded asynchronously. The first entry that
     * matches ends the walk.
     */
    public static void setOperationImage(ImageView imageView, Operation operation) {
        Context context = MobileApplicationClass.getInstance().getTopActivity();

        if (imageView != null && context != null && operation != null) {
            List<ExtendedPropertyList> extendedPropertyList = operation.getExtendedPropertyList();
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                // Each entry that does not match sets the default icon again, so a later match
                // still replaces it. For example, with entries [id 3, id 1], the default icon is
                // set for the first and then overwritten by the decoded image from the second.
                for (int i = 0; i < extendedPropertyList.size(); i++) {
                    if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 1 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        imageView.setImageDrawable(
                                new BitmapDrawable(context.getResources(),
                                        UnitConverterClass.base64toBitmap(extendedPropertyList.get(i).getExtendedPropertyImageUrl())));

                        // Stops here so a later entry, matching or not, cannot overwrite the
                        // decoded image.
                        break;

                    } else if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 2 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        String imageUrl = extendedPropertyList.get(i).getExtendedPropertyImageUrl();

                        // The listener drives what the view shows while the URL is fetched. It
                        // uses the operation's transaction id to pick the placeholder icon.
                        EbkGlideCustomTargetBitmapListener listener =
                                new EbkGlideCustomTargetBitmapListener() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource) {

                                    }

                                    // Shows the type's default icon as soon as loading begins, so
                                    // the view never keeps a stale image from an earlier bind.
                                    @Override
                                    public void onLoadingStarted() {
                                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                                    }

                                    // A failed load leaves the same default icon in place.
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                                    }

                                    @Override
                                    public void onLoadingCancelled(Drawable placeholder) {
                                    }
                                };

                        // Loading is asynchronous, so the view changes later through the listener
                        // callbacks. Breaking right after keeps later entries from overwriting the
                        // placeholder.
                        EbkGlideHelper.loadBitmapFromResource(imageUrl, listener);

                        break;
                    } else {
                        // Reached for any entry that is null, has another id, or has no image
                        // string.
                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                    }
                }
            } else {
                // A null or empty property list goes straight to the default icon for the
                // transaction id.
                imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
            }
        }
    }


    /**
     * Same as the two-argument form with no amount. The page data still gets the amount key, with
     * a null value.
     */
    public static void useFavourite(Favourite data) {
        useFavourite(data, null);
    }

    /**
     * Wraps the favourite and an extras map in a PageData, maps the favourite's type to a
     * destination page, and navigates there. For example, type 5 opens
     * TRANSFERS_SAME_BANK_PAGE_TAG and type 3002 opens the social banking page. data and its type
     * must not be null: the switch unboxes the type and throws NullPointerException on null.
     */
    public static void useFavourite(Favourite data, String amountToTransfer) {

        ApplicationPageTag pageTag = null;

        HashMap<String, Object> objects = new HashMap<>();
        // The key is always present in the map, even when the amount is null.
        objects.put("amountToTransfer", amountToTransfer);
        // The PageData is built before the type check, so for an unsupported type it is simply
        // dropped.
        PageData pageData = new PageData(null, data, null, null, objects);

        // Only six types lead anywhere. Type 168 opens the mobile top-up page, even though the
        // icon table maps 32 and 974 to the plain top-up icon and 168 to a separate one.
        switch (data.getType()) {
            case 3:
                pageTag = ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG;
                break;
            case 5:
                pageTag = ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG;
                break;
            case 4:
                pageTag = ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG;
                break;
            case 6:
                pageTag = ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG;
                break;
            case 3002:
                pageTag = ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG;
                break;
            case 168:
                pageTag = ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG;
                break;
        }
        // Unsupported favourite types do not navigate anywhere
        if (pageTag != null) {
            // Navigates with no bundle and no target class, so the page tag and the page data
            // alone select the destination.
            goToPage(pageTag, null, null, pageData);
        }
    }


    /**
     * Same selection as the Favourite overload, for the input model: base64 image first, then the
     * type's default icon, and nothing if the type is null. A null input gets the type 0 default
     * icon.
     */
    public static void setFavouriteImage(ImageView imageView, Context context, FavouriteInput favourite, boolean purple_mode, boolean disabled) {

        if (favourite != null) {
            if (!TextUtils.isEmpty(favourite.getImage())) {
                Drawable drawable = new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(favourite.getImage()));

                imageView.setImageDrawable(drawable);
            } else {
                if (favourite.getType() != null) {
                    imageView.setImageResource(getOperationDefaultIconResId(null, favourite.getType(), purple_mode, disabled));
                }
            }
        } else {
            imageView.setImageResource(getOperationDefaultIconResId(null, 0, purple_mode, disabled));
        }
    }

    /**
     * Sets only the default icon for a raw type. The top activity serves only as a guard here:
     * with no activity showing, the view is left unchanged.
     */
    public static void setOperationImage(ImageView imageView, int type) {
        Context context = MobileApplicationClass.getInstance().getTopActivity();

        if (imageView != null && context != null) {
            imageView.setImageResource(getOperationDefaultIconResId(null, type, false, false));
        }
    }

    // Maps a transaction type to its default icon drawable
    public static int getOperationDefaultIconResId(Favourite favourite, int type, boolean purple_mode, boolean disabled) {
        // A non-null favourite's own type replaces the type argument. For example, a favourite of
        // type 4 passed with type 0 gives ic_operation_own_account_transfer.
        int result;
        if (favourite != null) {
            // The favourite's type is unboxed here, so a favourite with a null type throws
            // NullPointerException.
            type = favourite.getType();
        }
        // Several types share one drawable. For example, 3 and 163 both give the utility payment
        // icon, and 512 and 2083 to 2085 all give ic_operation_512. Case order does not matter
        // because each case ends in a break.
        switch (type) {
            case 3:
            case 163:
                result = R.drawable.ic_operation_utility_payment;
                break;
            case 4:
                result = R.drawable.ic_operation_own_account_transfer;
                break;
            case 5:
                result = R.drawable.ic_operation_same_bank_transfer;
                break;
            case 6:
                result = R.drawable.ic_operation_other_bank_transfer;
                break;
            case 10:
                result = R.drawable.ic_operation_cart_checkout;
                break;
            case 15:
                result = R.drawable.ic_operation_15;
                break;
            case 21:
                result = R.drawable.ic_operation_change_credit_limit;
                break;
            case 22:
                result = R.drawable.ic_operation_22;
                break;
            case 29:
                result = R.drawable.ic_operation_change_card_payment_options;
                break;
            case 32:
            case 974:
                result = R.drawable.ic_operation_mobile_top_up;
                break;
            case 39:
                result = R.drawable.ic_operation_39;
                break;
            case 50:
                result = R.drawable.ic_operation_50;
                break;
            case 56:
                result = R.drawable.ic_operation_56;
                break;
            case 137:
                result = R.drawable.ic_operation_137;
                break;
            case 144:
                result = R.drawable.ic_operation_144;
                break;
            case 168:
                result = R.drawable.ic_operation_mobile_top_up_payment;
                break;
            case 172:
                result = R.drawable.ic_operation_card_cancellation;
                break;
            case 200075:
                result = R.drawable.ic_operation_authenticator_app_register;
                break;
            case 209:
                result = R.drawable.ic_operation_209;
                break;
            case 248:
                result = R.drawable.ic_operation_saving_constitution;
                break;
            case 279:
                result = R.drawable.ic_operation_request_cheques;
                break;
            case 354:
                result = R.drawable.ic_operation_credit_card_payment;
                break;
            case 378:
                result = R.drawable.ic_operation_378;
                break;
            case 512:
            case 2083:
            case 2084:
            case 2085:
                result = R.drawable.ic_operation_512;
                break;
            case 639:
                result = R.drawable.ic_operation_login_workflow;
                break;
            case 1108:
                result = R.drawable.ic_operation_1108;
                break;
            case 1621:
                result = R.drawable.ic_operation_1621;
                break;
            case 2064:
            case 3027:
                result = R.drawable.ic_operation_change_access_code;
                break;
            case 2079:
                result = R.drawable.ic_operation_2079;
                break;
            case 2096:
                result = R.drawable.ic_operation_export_data;
                break;
            case 3001:
            case 3002:
                result = R.drawable.ic_operation_social_banking_subscription;
                break;
            case 3004:
                result = R.drawable.ic_operation_forget_data;
                break;
            case 3021:
            case 3037:
                result = R.drawable.ic_operation_pending_process;
                break;
            case 3042:
                result = R.drawable.ic_operation_3042;
                break;
            case 3057:
                result = R.drawable.ic_operation_kyc_data;
                break;
            case 3075:
                result = R.drawable.ic_operation_3075;
                break;
            case 3076:
                result = R.drawable.ic_operation_3076;
                break;
            case 1328:
                result = R.drawable.ic_operation_1328;
                break;
            case 1329:
                result = R.drawable.ic_operation_1329;
                break;
            case 1330:
                result = R.drawable.ic_operation_1330;
                break;
            case 3024:
            case 3023:
                result = R.drawable.ic_operation_pending_operations;
                break;
            case 3036:
                result = R.drawable.ic_operation_3036;
                break;
            case 3073:
                result = R.drawable.ic_operation_3073;
                break;
            case 3074:
                result = R.drawable.ic_operation_3074;
                break;
            case 3025:
                result = R.drawable.ic_operation_change_omnichannel_code;
                break;
            case 200077:
                result = R.drawable.ic_operation_200077;
                break;
            case 3026:
            case 3028:
            case 3030:
                result = R.drawable.ic_operation_3026;
                break;
            case 3031:
            case 3032:
            case 3033:
            case 3034:
                result = R.drawable.ic_operation_3031;
                break;
            case 3035:
                result = R.drawable.ic_operation_3035;
                break;
            case 200078:
                result = R.drawable.ic_operation_200078;
                break;
            // Covers 0 and every unlisted type. For example, 426 has its own name string in
            // getTransactionIdTypeName but gets ic_operation_default here.
            default:
                result = R.drawable.ic_operation_default;
        }
        return result;
    }


    /**
     * Returns the localised name for a transaction type, using the context's resources, which must
     * not be null. It covers fewer types than the icon table. For example, 3002 gets the default
     * name even though it has the social banking icon. Type 0, unlike in the icon table, has its
     * own string.
     */
    public static String getTransactionIdTypeName(Context context, int type) {

        switch (type) {
            case 3:
                return context.getResources().getString(R.string.operation_type_utility_payment);
            case 6:
                return context.getResources().getString(R.string.operation_type_other_bank_transfer);
            case 4:
                return context.getResources().getString(R.string.operation_type_own_account_transfer);
            case 5:
                return context.getResources().getString(R.string.operation_type_same_bank_transfer);
            case 168:
                return context.getResources().getString(R.string.operation_type_168);
            case 21:
                return context.getResources().getString(R.string.operation_type_change_credit_limit);
            case 137:
                return context.getResources().getString(R.string.operation_type_137);
            case 29:
                return context.getResources().getString(R.string.operation_type_change_card_payment_options);
            case 2064:
                return context.getResources().getString(R.string.operation_type_change_access_code);
            case 32:
                return context.getResources().getString(R.string.operation_type_32);
            case 39:
                return context.getResources().getString(R.string.operation_type_39);
            case 144:
                return context.getResources().getString(R.string.operation_type_144);
            case 163:
                return context.getResources().getString(R.string.operation_type_163);
            case 248:
                return context.getResources().getString(R.string.operation_type_saving_constitution);
            case 279:
                return context.getResources().getString(R.string.operation_type_request_cheques);
            case 354:
                return context.getResources().getString(R.string.operation_type_credit_card_payment);
            case 378:
                return context.getResources().getString(R.string.operation_type_378);
            case 426:
                return context.getResources().getString(R.string.operation_type_426);
            case 974:
                return context.getResources().getString(R.string.operation_type_mobile_top_up);
            case 1108:
                return context.getResources().getString(R.string.operation_type_1108);
            case 1621:
                return context.getResources().getString(R.string.operation_type_1621);
            case 0:
                return context.getResources().getString(R.string.operation_type_0);
            case 3023:
                return context.getResources().getString(R.string.operation_type_pending_operations);
            case 3024:
                return context.getResources().getString(R.string.operation_type_3024);
        }
        // Reached for every type without a case above, since each case returns directly.
        return context.getResources().getString(R.string.operation_type_default);
    }

    /**
     * Hands navigation to the application's current top activity. That activity must exist and be
     * a BaseActivity: a null activity throws NullPointerException on the call, and any other
     * activity type throws ClassCastException on the cast.
     */
    public static void goToPage(final ApplicationPageTag pageTag, final Object navigationBundle, final Class toClass, final PageData objToRetype) {
        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        BaseActivity activity  = (BaseActivity) mobileApplicationClass.getTopActivity();

        activity.goToFragment(pageTag, navigationBundle, toClass, objToRetype);
    }

    /**
     * Makes the same choice of source as setOperationImage, but blurs whatever is shown and uses
     * the context passed in rather than the top activity. The URL path installs no placeholder:
     * the view changes only when the bitmap arrives.
     */
    public static void setBluredOperationImage(final ImageView imageView, final Context context, Operation operation) {
        if (imageView != null && context != null && operation != null) {
            List<ExtendedPropertyList> extendedPropertyList = operation.getExtendedPropertyList();
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                for (int i = 0; i < extendedPropertyList.size(); i++) {
                    if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 1 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        Drawable d = new BitmapDrawable(context.getResources(),
                                UnitConverterClass.base64toBitmap(extendedPropertyList.get(i).getExtendedPropertyImageUrl()));
                        // The cast cannot fail because d was just built as a BitmapDrawable. It
                        // gives the raw bitmap that the blur needs.
                        Bitmap bm = ((BitmapDrawable) d).getBitmap();

                        View contentView = new View(context);
                        contentView.setTag("v");
                        // Radius 5 sets the blur strength. Width and height come from the source
                        // bitmap so the blurred output keeps the original size.
                        BlurFactor opts = new BlurFactor();

                        opts.radius = 5;
                        opts.width = bm.getWidth();
                        opts.height = bm.getHeight();

                        imageView.setImageDrawable(
                                new BitmapDrawable(context.getResources(),
                                        Blur.of(imageView.getContext(), bm, opts)));

                        break;
                    } else if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 2 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        String imageUrl = extendedPropertyList.get(i).getExtendedPropertyImageUrl();

                        // The callback runs when the bitmap has loaded and blurs it at its own
                        // size before setting it. Nothing is shown in the meantime.
                        EbkGlideHelper.loadBitmapFromResource(imageUrl, bitmap -> {
                            View contentView = new View(context);
                            contentView.setTag("v");
                            BlurFactor opts = new BlurFactor();

                            opts.radius = 5;
                            opts.width = bitmap.getWidth();
                            opts.height = bitmap.getHeight();

                            imageView.setImageDrawable(
                                    new BitmapDrawable(context.getResources(),
                                            Blur.of(imageView.getContext(), bitmap, opts)));
                        });

                        break;
                    } else {
                        // Rasterises the type's default icon through BitmapUtils and blurs it.
                        // This runs again for every entry that does not match, and a later match
                        // replaces it.
                        Bitmap bitmap = com.obledor.android.ebankitdemo.utils.BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));

                        View contentView = new View(context);
                        contentView.setTag("v");
                        BlurFactor opts = new BlurFactor();

                        opts.radius = 5;
                        opts.width = bitmap.getWidth();
                        opts.height = bitmap.getHeight();

                        imageView.setImageDrawable(
                                new BitmapDrawable(context.getResources(),
                                        Blur.of(imageView.getContext(), bitmap, opts)));
                    }
                }
            } else {
                // With no properties, the default icon is loaded as a Drawable first so that both
                // bitmap-backed and other drawables can be handled.
                Drawable d = context.getDrawable(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));

                if (d != null) {
                    Bitmap bitmap;
                    // A bitmap-backed drawable is converted through BitmapUtils. Any other
                    // drawable is drawn onto a new ARGB_8888 bitmap at its intrinsic size. That
                    // size must be positive, because createBitmap rejects a width or height of
                    // zero or less.
                    if (d instanceof BitmapDrawable) {
                        bitmap = com.obledor.android.ebankitdemo.utils.BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));

                    } else {
                        bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        // Create Canvas
                        Canvas canvas = new Canvas(bitmap);
                        // The bounds must cover the whole canvas. A drawable's bounds start out
                        // empty, and drawing without setting them leaves the bitmap blank.
                        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        d.draw(canvas);
                    }

                    View contentView = new View(context);
                    contentView.setTag("v");
                    BlurFactor opts = new BlurFactor();

                    opts.radius = 5;
                    opts.width = bitmap.getWidth();
                    opts.height = bitmap.getHeight();

                    imageView.setImageDrawable(
                            new BitmapDrawable(context.getResources(),
                                    Blur.of(imageView.getContext(), bitmap, opts)));
                }
            }
        }
    }

    /**
     * Blurred form of setFavouriteImage with the same priorities: a decoded base64 image, then the
     * type's default icon. If the type is null the view is left unchanged.
     */
    public static void setFavouriteBluredImage(final ImageView imageView, final Context context, Favourite favourite, boolean purple_mode, boolean disabled) {

        if (favourite != null) {
            if (!TextUtils.isEmpty(favourite.getImage())) {
                View contentView = new View(context);
                contentView.setTag("v");
                BlurFactor opts = new BlurFactor();

                opts.radius = 5;
                // The image is decoded before the options are filled, because the blur size is
                // read from the decoded bitmap.
                Bitmap bitmap = UnitConverterClass.base64toBitmap(favourite.getImage());
                opts.width = bitmap.getWidth();
                opts.height = bitmap.getHeight();

                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), Blur.of(imageView.getContext(), bitmap, opts)));
            } else {
                if (favourite.getType() != null) {
                    Drawable d = context.getDrawable(getOperationDefaultIconResId(null, favourite.getType(), purple_mode, disabled));

                    if (d != null) {
                        Bitmap bitmap;
                        if (d instanceof BitmapDrawable) {
                            bitmap = com.obledor.android.ebankitdemo.utils.BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(null, favourite.getType(), purple_mode, disabled));

                        } else {
                            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            // Create Canvas
                            Canvas canvas = new Canvas(bitmap);
                            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            d.draw(canvas);
                        }

                        View contentView = new View(context);
                        contentView.setTag("v");
                        BlurFactor opts = new BlurFactor();

                        opts.radius = 5;
                        opts.width = bitmap.getWidth();
                        opts.height = bitmap.getHeight();

                        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), Blur.of(imageView.getContext(), bitmap, opts)));
                    }
                }
            }
        } else {
            // A null favourite uses the type 0 default icon, converted straight through
            // BitmapUtils without the BitmapDrawable check used in the other branch.
            Bitmap bitmap = com.obledor.android.ebankitdemo.utils.BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(null, 0, purple_mode, disabled));

            View contentView = new View(context);
            contentView.setTag("v");
            BlurFactor opts = new BlurFactor();

            opts.radius = 5;
            opts.width = bitmap.getWidth();
            opts.height = bitmap.getHeight();

            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), Blur.of(imageView.getContext(), bitmap, opts)));
        }
    }

    /**
     * Shows only default icons, never a stored image, chosen from the operation's transaction id.
     * A null id leaves the view unchanged, and a null operation gets the type 0 default icon.
     */
    public static void setPendingOperationImage(ImageView imageView, Operation operation, boolean purple_mode, boolean disabled) {

        if (operation != null) {
            if (operation.getTransactionId() != null)
                imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), purple_mode, disabled));
        } else {
            imageView.setImageResource(getOperationDefaultIconResId(null, 0, purple_mode, disabled));
        }
    }

}
