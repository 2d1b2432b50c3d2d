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
 * Static helpers that choose operation and favourite icons, their blurred variants, type labels,
 * and navigation to the page for a favourite.
 */
public class FavouriteOperationsHelper {

    /**
     * A non-empty base64 image takes priority over the type icon. A favourite with no image and a
     * null type leaves the view showing whatever it showed before. A null favourite gets the icon
     * for type 0, which is the default icon.
     */
    public static void setFavouriteImage(ImageView imageView, Context context, Favourite favourite, boolean purple_mode, boolean disabled) {

        if (favourite != null) {
            // TextUtils.isEmpty treats null and "" alike, so both fall through to the type icon.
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


    public static void setOperationImage(ImageView imageView, Operation operation) {
        // The context comes from the top activity, not from the caller. With no activity on top,
        // the view is left unchanged.
        Context context = MobileApplicationClass.getInstance().getTopActivity();

        if (imageView != null && context != null && operation != null) {
            List<ExtendedPropertyList> extendedPropertyList = operation.getExtendedPropertyList();
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                for (int i = 0; i < extendedPropertyList.size(); i++) {
                    // Entries are scanned in order and the first usable one wins. Id 1 holds
                    // base64 image data that is decoded here, despite the getter's name. Id 2
                    // holds a location fetched through Glide. Every entry that matches neither
                    // sets the default icon, so a later matching entry still overrides it.
                    if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 1 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        imageView.setImageDrawable(
                                new BitmapDrawable(context.getResources(),
                                        UnitConverterClass.base64toBitmap(extendedPropertyList.get(i).getExtendedPropertyImageUrl())));

                        break;

                    } else if (extendedPropertyList.get(i) != null &&
                            extendedPropertyList.get(i).getExtendedPropertyId() == 2 &&
                            extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        String imageUrl = extendedPropertyList.get(i).getExtendedPropertyImageUrl();

                        EbkGlideCustomTargetBitmapListener listener =
                                new EbkGlideCustomTargetBitmapListener() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource) {

                                    }

                                    @Override
                                    public void onLoadingStarted() {
                                        // While the remote image loads, and if it fails, the view
                                        // shows the default icon for the operation's transaction
                                        // id.
                                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                                    }

                                    @Override
                                    public void onLoadingCancelled(Drawable placeholder) {
                                    }
                                };

                        // This load finishes after this method returns, so the listener may touch
                        // the view long after the call.
                        EbkGlideHelper.loadBitmapFromResource(imageUrl, listener);

                        break;
                    } else {
                        // This runs once per non-matching entry. If no entry matches, the view
                        // ends with the default icon for the operation's transaction id.
                        imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
                    }
                }
            } else {
                imageView.setImageResource(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));
            }
        }
    }


    /**
     * Navigates with no amount. The amountToTransfer entry is still put, with a null value.
     */
    public static void useFavourite(Favourite data) {
        useFavourite(data, null);
    }

    public static void useFavourite(Favourite data, String amountToTransfer) {

        ApplicationPageTag pageTag = null;

        HashMap<String, Object> objects = new HashMap<>();
        // The key is always present, with a null value when no amount is given. HashMap accepts
        // null values.
        objects.put("amountToTransfer", amountToTransfer);
        PageData pageData = new PageData(null, data, null, null, objects);

        // The type is unboxed here, so data and its type must be non-null. Only codes 3, 4, 5, 6,
        // 168 and 3002 lead to a page. Example: type 5 with amount "10.00" opens
        // TRANSFERS_SAME_BANK_PAGE_TAG, with "10.00" under amountToTransfer.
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
            goToPage(pageTag, null, null, pageData);
        }
    }


    /**
     * Same rules as the Favourite overload, applied to the input model.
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
     * This does nothing when there is no top activity or the view is null.
     */
    public static void setOperationImage(ImageView imageView, int type) {
        Context context = MobileApplicationClass.getInstance().getTopActivity();

        if (imageView != null && context != null) {
            imageView.setImageResource(getOperationDefaultIconResId(null, type, false, false));
        }
    }

    // Maps a transaction type to its default icon drawable
    public static int getOperationDefaultIconResId(Favourite favourite, int type, boolean purple_mode, boolean disabled) {
        int result;
        // A non-null favourite overrides the type argument. Its type is unboxed, so a favourite
        // with a null type throws here. Example: a favourite of type 974 with type argument 3
        // takes the 974 branch and returns the same icon as type 32.
        if (favourite != null) {
            type = favourite.getType();
        }
        // Several codes share one icon, and any code not listed, including 0, gets the default.
        // The result never depends on purple_mode or disabled.
        switch (type) {
            case 3:
            case 163:
                result = 2131231359;
                break;
            case 4:
                result = 2131231377;
                break;
            case 5:
                result = 2131231379;
                break;
            case 6:
                result = 2131231376;
                break;
            case 10:
                result = 2131231335;
                break;
            case 15:
                result = 2131231381;
                break;
            case 21:
                result = 2131231332;
                break;
            case 22:
                result = 2131231331;
                break;
            case 29:
                result = 2131231334;
                break;
            case 32:
            case 974:
                result = 2131231360;
                break;
            case 39:
                result = 2131231336;
                break;
            case 50:
                result = 2131231344;
                break;
            case 56:
                result = 2131231375;
                break;
            case 137:
                result = 2131231362;
                break;
            case 144:
                result = 2131231374;
                break;
            case 168:
                result = 2131231364;
                break;
            case 172:
                result = 2131231330;
                break;
            case 200075:
                result = 2131231328;
                break;
            case 209:
                result = 2131231373;
                break;
            case 248:
                result = 2131231372;
                break;
            case 279:
                result = 2131231338;
                break;
            case 354:
                result = 2131231333;
                break;
            case 378:
                result = 2131231380;
                break;
            case 512:
            case 2083:
            case 2084:
            case 2085:
                result = 2131231366;
                break;
            case 639:
                result = 2131231355;
                break;
            case 1108:
                result = 2131231006;
                break;
            case 1621:
                result = 2131231007;
                break;
            case 2064:
            case 3027:
                result = 2131231365;
                break;
            case 2079:
                result = 2131231382;
                break;
            case 2096:
                result = 2131231351;
                break;
            case 3001:
            case 3002:
                result = 2131231369;
                break;
            case 3004:
                result = 2131231350;
                break;
            case 3021:
            case 3037:
                result = 2131231326;
                break;
            case 3042:
                result = 2131231327;
                break;
            case 3057:
                result = 2131231196;
                break;
            case 3075:
                result = 2131231383;
                break;
            case 3076:
                result = 2131231384;
                break;
            case 1328:
                result = 2131231339;
                break;
            case 1329:
                result = 2131231341;
                break;
            case 1330:
                result = 2131231340;
                break;
            case 3024:
            case 3023:
                result = 2131231358;
                break;
            case 3036:
                result = 2131231356;
                break;
            case 3073:
                result = 2131231342;
                break;
            case 3074:
                result = 2131231343;
                break;
            case 3025:
                result = 2131231367;
                break;
            case 200077:
                result = 2131231329;
                break;
            case 3026:
            case 3028:
            case 3030:
                result = 2131231348;
                break;
            case 3031:
            case 3032:
            case 3033:
            case 3034:
                result = 2131231349;
                break;
            case 3035:
                result = 2131231347;
                break;
            case 200078:
                result = 2131231627;
                break;
            default:
                result = 2131231346;
        }
        return result;
    }


    /**
     * Type 0 has its own label. Any unlisted type gets the fallback string. Context must be
     * non-null.
     */
    public static String getTransactionIdTypeName(Context context, int type) {

        switch (type) {
            case 3:
                return context.getResources().getString(2131952800);
            case 6:
                return context.getResources().getString(2131952790);
            case 4:
                return context.getResources().getString(2131952791);
            case 5:
                return context.getResources().getString(2131952797);
            case 168:
                return context.getResources().getString(2131952795);
            case 21:
                return context.getResources().getString(2131952782);
            case 137:
                return context.getResources().getString(2131952787);
            case 29:
                return context.getResources().getString(2131952783);
            case 2064:
                return context.getResources().getString(2131952781);
            case 32:
                return context.getResources().getString(2131952784);
            case 39:
                return context.getResources().getString(2131952785);
            case 144:
                return context.getResources().getString(2131952788);
            case 163:
                return context.getResources().getString(2131952792);
            case 248:
                return context.getResources().getString(2131952798);
            case 279:
                return context.getResources().getString(2131952786);
            case 354:
                return context.getResources().getString(2131952780);
            case 378:
                return context.getResources().getString(2131952799);
            case 426:
                return context.getResources().getString(2131952796);
            case 974:
                return context.getResources().getString(2131952793);
            case 1108:
                return context.getResources().getString(2131952789);
            case 1621:
                return context.getResources().getString(2131952794);
            case 0:
                return context.getResources().getString(2131953116);
            case 3023:
                return context.getResources().getString(2131952091);
            case 3024:
                return context.getResources().getString(2131952095);
        }
        return context.getResources().getString(2131952485);
    }

    /**
     * Navigation always runs on whichever activity is currently on top. If there is none this
     * throws, and the cast throws if that activity is not a BaseActivity.
     */
    public static void goToPage(final ApplicationPageTag pageTag, final Object navigationBundle, final Class toClass, final PageData objToRetype) {
        MobileApplicationClass mobileApplicationClass = MobileApplicationClass.getInstance();
        BaseActivity activity  = (BaseActivity) mobileApplicationClass.getTopActivity();

        activity.goToFragment(pageTag, navigationBundle, toClass, objToRetype);
    }

    /**
     * Nothing happens if the view, context or operation is null. Otherwise this follows the same
     * property-selection rules as setOperationImage, with every image blurred before it is shown.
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
                        Bitmap bm = ((BitmapDrawable) d).getBitmap();

                        View contentView = new View(context);
                        contentView.setTag("v");
                        BlurFactor opts = new BlurFactor();

                        // Width and height are taken from the source bitmap, so the blur works on
                        // the image at its own size. The radius is fixed at 5 in every branch of
                        // this class.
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

                        // The blur runs in the load callback, sized from the bitmap that actually
                        // arrived, not from anything known at call time.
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
                // This branch covers a null or empty property list. It blurs the default icon for
                // the operation's transaction id.
                Drawable d = context.getDrawable(getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));

                if (d != null) {
                    Bitmap bitmap;
                    if (d instanceof BitmapDrawable) {
                        bitmap = com.obledor.android.ebankitdemo.utils.BitmapUtils.getBitmapFromDrawable(context, getOperationDefaultIconResId(null, operation.getTransactionId(), false, false));

                    } else {
                        // A non-bitmap drawable is drawn at its intrinsic size.
                        // Bitmap.createBitmap throws if that size is zero or negative, which
                        // happens for drawables with no intrinsic size.
                        bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        // Create Canvas
                        Canvas canvas = new Canvas(bitmap);
                        // The bounds must match the canvas, or the drawable is drawn at its old
                        // bounds and may not fill the bitmap.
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
     * This mirrors setFavouriteImage, but every image is blurred. A favourite with no image and a
     * null type leaves the view as it was.
     */
    public static void setFavouriteBluredImage(final ImageView imageView, final Context context, Favourite favourite, boolean purple_mode, boolean disabled) {

        if (favourite != null) {
            if (!TextUtils.isEmpty(favourite.getImage())) {
                View contentView = new View(context);
                contentView.setTag("v");
                BlurFactor opts = new BlurFactor();

                opts.radius = 5;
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
     * A null transaction id leaves the view unchanged. A null operation shows the icon for type 0.
     * The view must be non-null.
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
