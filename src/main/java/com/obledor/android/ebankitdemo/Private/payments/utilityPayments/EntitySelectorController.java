/*
 * Shows a horizontally scrolling strip of payment entities, one tab each with a name and a logo,
 * and reports the chosen entity to a listener. The list comes from one of two places. It comes
 * from PaymentsEntitiesPresenter, which onCreateView asks and which answers through
 * onGetPaymentEntitiesSuccess or onGetPaymentEntitiesFailed. When the waitForList argument is set,
 * it comes instead from a caller through setEntitiesList. Either way, generateEntitySelector
 * rebuilds the tabs so that viewsArrayList stays index-aligned with entitiesList. Tab clicks,
 * selectView and selectEntity then work on those two lists together.
 */
package com.obledor.android.ebankitdemo.Private.payments.utilityPayments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.payments.PaymentsEntitiesPresenter;
import com.obledor.android.core.features.views.payments.PaymentsEntitiesView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;


public class EntitySelectorController extends BaseFragment implements PaymentsEntitiesView {
    private static final String TAG = "EntitySelectorController";

    /**
     * This is the hash code of the class, so requests from every instance carry the same component
     * tag.
     */
    private static final Integer COMPONENT_TAG = EntitySelectorController.class.hashCode();

    private static final String SERVICE_TYPE_TAG = "serviceType";
    private static final String HAS_OTHERS_ENTITY_TAG = "hasOthersEntity";
    private static final String WAIT_FOR_LIST_TAG = "waitForList";
    private static final String ENTITIES_LIST_TAG = "entities_list";

    /**
     * The field is static, so all instances share it. Each newInstance call that takes a listener
     * replaces it, including for instances created earlier.
     */
    private static OnEntitySelectedListener onEntitySelectedListener;

    private HorizontalScrollView entitySelectorControllerHorizontalSv;
    private SuperRelativeLayout fragmentView;
    private ArrayList<Entity> entitiesList;

    private boolean hasOthersEntity;
    private boolean waitForList = false;
    private Integer serviceType;

    /**
     * Holds the tabs in the same order as entitiesList; it is cleared and refilled on each build.
     */
    private ArrayList<View> viewsArrayList = new ArrayList<>();
    /**
     * Code of the entity last selected, so a strip rebuilt for a new view shows it again.
     */
    private Integer selectedEntityCode;

    @InjectPresenter
    PaymentsEntitiesPresenter paymentsEntitiesPresenter;

    public static EntitySelectorController newInstance() {
        return new EntitySelectorController();
    }

    /**
     * putInt unboxes serviceType, so a null value throws NullPointerException here.
     */
    public static EntitySelectorController newInstance(Integer serviceType, boolean hasOthersEntity,
                                                       OnEntitySelectedListener onEntitySelectedListener) {
        EntitySelectorController entitySelectorController = newInstance();
        Bundle arg = new Bundle();
        arg.putInt(SERVICE_TYPE_TAG, serviceType);
        arg.putBoolean(HAS_OTHERS_ENTITY_TAG, hasOthersEntity);
        EntitySelectorController.onEntitySelectedListener = onEntitySelectedListener;
        entitySelectorController.setArguments(arg);
        return entitySelectorController;
    }

    /**
     * Leaves serviceType out and sets waitForList, so onCreateView sends no request and the tabs
     * appear only once setEntitiesList supplies a list.
     */
    public static EntitySelectorController newInstance(boolean hasOthersEntity,
                                                       OnEntitySelectedListener onEntitySelectedListener) {
        EntitySelectorController entitySelectorController = newInstance();
        Bundle arg = new Bundle();
        arg.putBoolean(HAS_OTHERS_ENTITY_TAG, hasOthersEntity);
        arg.putBoolean(WAIT_FOR_LIST_TAG, true);
        EntitySelectorController.onEntitySelectedListener = onEntitySelectedListener;
        entitySelectorController.setArguments(arg);
        return entitySelectorController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so instances from the waitForList
            // factory get serviceType 0, not null.
            serviceType = getArguments().getInt(SERVICE_TYPE_TAG);
            hasOthersEntity = getArguments().getBoolean(HAS_OTHERS_ENTITY_TAG);
            waitForList = getArguments().getBoolean(WAIT_FOR_LIST_TAG);
            // A list this instance already holds (it is added again for a new view) is kept.
            if (getArguments().containsKey(ENTITIES_LIST_TAG))
                entitiesList = (ArrayList<Entity>) getArguments().getSerializable(ENTITIES_LIST_TAG);
        }
        viewsArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_entity_selector_layout, container, false);

        fragmentView.hideLoadingView();
        entitySelectorControllerHorizontalSv = (HorizontalScrollView) fragmentView.findViewById(R.id.entitySelectorControllerHorizontalSv);

        // There are three cases. With no list and no waiting, the list is fetched and arrives in
        // onGetPaymentEntitiesSuccess or onGetPaymentEntitiesFailed. A list already held is drawn
        // at once. When waiting with no list, nothing is drawn until setEntitiesList.
        if (!waitForList) {
            if (entitiesList == null) {
                //get entities list from service
                PaymentEntitiesInput entitiesInput = new PaymentEntitiesInput(COMPONENT_TAG, null, serviceType);
                paymentsEntitiesPresenter.getPaymentEntities(entitiesInput);
            } else {
                generateEntitySelector();
            }
        } else if (entitiesList != null) {
            // The list came through setEntitiesList for an earlier view.
            generateEntitySelector();
        }

        return fragmentView;
    }

    /**
     * Builds one tab per entity in list order, so viewsArrayList index i always matches
     * entitiesList index i, and selectEntity relies on that pairing. With hasOthersEntity, an
     * extra entry with code -1 is inserted at index 0 and, unless an entity was selected before,
     * selected at the end, which also notifies the listener. This uses fragmentView, so it must
     * not run before onCreateView.
     */
    private void generateEntitySelector() {
        // The entry is inserted only when the first element is not already the code -1 entry, so
        // rebuilding does not stack duplicates; for example, [5, 7] becomes [-1, 5, 7] once and
        // stays that way. The insert changes the list object itself, which a caller of
        // setEntitiesList also holds.
        if (hasOthersEntity && (entitiesList.isEmpty() || !Integer.valueOf(-1).equals(entitiesList.get(0).getCode()))) {
            entitiesList.add(0, new Entity(-1, getString(R.string.utility_payments_fragment_others_entity),
                    "", null));
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View tabElement;
        LinearLayout tabsContainer = (LinearLayout) fragmentView.findViewById(R.id.entitySelectorControllerLlTabContainer);
        // Old tabs and views are dropped first, so a rebuild never keeps tabs from a previous
        // list.
        tabsContainer.removeAllViews();
        viewsArrayList.clear();
        for (int i = 0; i < entitiesList.size(); i++) {
            tabElement = inflater.inflate(R.layout.entity_selector_element, tabsContainer, false);
            // The view id equals the list index, from 0 to size minus 1.
            tabElement.setId(i);
            final View finalTabElement = tabElement;

            final int finalI = i;
            tabElement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, a click does nothing at all, not even highlighting the
                    // tab.
                    if (onEntitySelectedListener != null) {
                        // The code is stored before notifying, so a later rebuild can highlight
                        // this entity again.
                        selectedEntityCode = entitiesList.get(finalI).getCode();
                        onEntitySelectedListener.onEntitySelected(entitiesList.get(finalI));
                        selectView(finalTabElement);
                    }
                }
            });

            viewsArrayList.add(tabElement);

            TextView entitySelectorElementNameTv = (TextView) tabElement.findViewById(R.id.entitySelectorElementNameTv);
            entitySelectorElementNameTv.setText(entitiesList.get(i).getName());

            CircleImageView entitySelectorElementLogo = (CircleImageView) tabElement.findViewById(R.id.entitySelectorElementLogo);
            EbkGlideData glideData = new EbkGlideData(entitiesList.get(i).getImageUrl(), entitySelectorElementLogo, R.drawable.placeholder_logo, R.drawable.placeholder_logo);
            EbkGlideHelper.loadImageFromUrl(glideData);

            tabsContainer.addView(tabElement);
        }

        // The listener removes itself on the first layout pass, so its callback runs once.
        entitySelectorControllerHorizontalSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                entitySelectorControllerHorizontalSv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // A rebuilt strip highlights the entity selected before without reporting it again.
        // Otherwise the code -1 entry inserted above at index 0 is highlighted and reported to
        // the listener.
        int selectedIndex = -1;
        // Linear search by code. For example, with selectedEntityCode 7 and the list [-1, 5, 7],
        // selectedIndex becomes 2; a code no longer in the list leaves it at -1.
        for (int i = 0; selectedEntityCode != null && i < entitiesList.size(); i++) {
            if (selectedEntityCode.equals(entitiesList.get(i).getCode())) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            // This only highlights the tab; unlike selectEntity, it neither scrolls nor notifies
            // the listener.
            selectView(viewsArrayList.get(selectedIndex));
        } else if (hasOthersEntity) {
            selectEntity(-1);
        }
    }

    private void goToDashboard() {
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }


    /** Accessor the click listeners call. */

    public static void goToDashboard(EntitySelectorController screen) {

        screen.goToDashboard();

    }

    /**
     * Shows an alert with two buttons. The first resends the entity request with the current
     * serviceType, and its answer comes back to onGetPaymentEntitiesSuccess or
     * onGetPaymentEntitiesFailed again; the second goes to the dashboard.
     */
    private void showErrorView() {
        ButtonClickListener buttonClickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                PaymentEntitiesInput entitiesInput = new PaymentEntitiesInput(COMPONENT_TAG, null, serviceType);
                paymentsEntitiesPresenter.getPaymentEntities(entitiesInput);
            }
        };
        ButtonClickListener cancelButtonClickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToDashboard();
            }
        };
        showAlertWithTwoButtons(null, getResources().getString(R.string.alertMessageConexionFailed),
                new AlertButtonObject(getResources().getString(R.string.dialog_try_again), buttonClickListener),
                new AlertButtonObject(getResources().getString(R.string.dialog_button_close), cancelButtonClickListener), 1, true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities data) {
        // A null response, result or entity list is handled the same way as a failed request.
        if (data != null && data.getResult() != null && data.getResult().getEntities() != null) {
            // The cast requires the result to be an ArrayList at runtime; otherwise it throws
            // ClassCastException.
            entitiesList = (ArrayList<Entity>) data.getResult().getEntities();
            generateEntitySelector();
        } else {
            showErrorView();
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorCode) {
        showErrorView();
    }

    /**
     * Resets every tab to the unselected look: border width 1 and regular sans-serif text.
     */
    public void unselectViews() {
        for (int i = 0; i < viewsArrayList.size(); i++) {
            View view = viewsArrayList.get(i);
            view.setSelected(false);
            CircleImageView entitySelectorElementLogo = (CircleImageView) view.findViewById(R.id.entitySelectorElementLogo);
            entitySelectorElementLogo.setBorderWidth(1);
            Typeface typeface = Typeface.create(
                    Typeface.create("sans-serif", Typeface.NORMAL) /* the SF Pro Text fonts are not shipped */,
                    Typeface.NORMAL);
            TextView entitySelectorElementNameTv = (TextView) view.findViewById(R.id.entitySelectorElementNameTv);
            entitySelectorElementNameTv.setTypeface(typeface);
        }
    }

    /**
     * Clears all tabs first so that at most one tab is highlighted, then gives this one border
     * width 5 and medium-weight text. The view must contain the logo and name views of
     * entity_selector_element, because they are used without null checks.
     */
    public void selectView(View view) {
        unselectViews();
        view.setSelected(true);
        CircleImageView entitySelectorElementLogo = (CircleImageView) view.findViewById(R.id.entitySelectorElementLogo);
        entitySelectorElementLogo.setBorderWidth(5);
        Typeface typeface = Typeface.create(
                Typeface.create("sans-serif-medium", Typeface.NORMAL) /* the SF Pro Text fonts are not shipped */,
                Typeface.NORMAL);
        TextView entitySelectorElementNameTv = (TextView) view.findViewById(R.id.entitySelectorElementNameTv);
        entitySelectorElementNameTv.setTypeface(typeface);
    }

    /**
     * Finds the first entity whose code equals entityId, records it, highlights its tab, scrolls
     * the strip to the tab's left edge and notifies the listener if one is set. It relies on
     * viewsArrayList matching entitiesList by index. A null list, a null id or an id not in the
     * list changes nothing.
     */
    public void selectEntity(Integer entityId) {
        if (entitiesList != null) {
            for (int i = 0; i < entitiesList.size(); i++) {
                if (entitiesList.get(i).getCode().equals(entityId)) {
                    selectedEntityCode = entityId;
                    selectView(viewsArrayList.get(i));
                    entitySelectorControllerHorizontalSv.smoothScrollTo(viewsArrayList.get(i).getLeft(), 0);
                    if (onEntitySelectedListener != null) {
                        onEntitySelectedListener.onEntitySelected(entitiesList.get(i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<View> getViews() {
        return viewsArrayList;
    }

    /**
     * onEntitySelected receives each selection from a tab click or from selectEntity, including
     * the code -1 entry.
     */
    public interface OnEntitySelectedListener {
        void onEntitySelected(Entity entity);

        void onEntityReady();
    }

    /**
     * Replaces the list and rebuilds the tabs at once, so it needs fragmentView from onCreateView.
     * With hasOthersEntity, the passed list gains the code -1 entry, which is then reported as
     * selected unless an earlier selection is still present.
     */
    public void setEntitiesList(ArrayList<Entity> entitiesList) {
        this.entitiesList = entitiesList;
        generateEntitySelector();
    }
}
