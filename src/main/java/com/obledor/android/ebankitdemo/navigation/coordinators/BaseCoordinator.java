/*
 * Keeps one back stack of fragments per navigation stack id and shows fragments in a single
 * container through the FragmentManager. Pages are pushed either as ready fragments or as page
 * tags. Page tags are resolved through the ApplicationPageManager and instantiated by reflection.
 * Both routes go through manageFragmentInflate, which may clear and push onto the chosen stack
 * before goToFragment replaces the container content. selectedStackId is the shared state that
 * popping, peeking and toolbar updates read, so stacks must exist before those methods are called.
 */
package com.obledor.android.ebankitdemo.navigation.coordinators;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ToolbarInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Stack;

import zalvinor.FragmentTransactionUtils;

public class BaseCoordinator implements Serializable {

    /**
     * Stack id used when nothing was selected before the first push.
     */
    private static Integer DEFAULT_STACK_ID = 1;
    /**
     * Back stacks keyed by stack id; the top of each stack is the fragment last recorded for that
     * id.
     */
    private SparseArray<Stack<BaseFragment>> listStacksById;

    protected Integer selectedStackId;
    /**
     * Null until set; PrivateCoordinator reads it to allow or refuse tab re-selection.
     */
    protected BottomNavigationState bottomNavigationState;

    private FragmentManager fragmentManager;
    private ToolbarInterface toolbarInterface;
    private ApplicationPageManager applicationPageManager;

    /**
     * Container used whenever a caller passes a null container id.
     */
    private Integer containerId;

    public enum BottomNavigationState {
        COMPLETE, INCOMPLETE
    }

    public BaseCoordinator(FragmentManager fragmentManager, ToolbarInterface toolbarInterface, ApplicationPageManager applicationPageManager, Integer containerId) {
        this.fragmentManager = fragmentManager;
        this.toolbarInterface = toolbarInterface;
        this.applicationPageManager = applicationPageManager;
        this.containerId = containerId;
    }

    /**
     * Replaces the whole map with a single empty default stack, so any stacks created earlier are
     * dropped.
     */
    private void createDefaultStackId() {
        listStacksById = new SparseArray<>();
        listStacksById.put(DEFAULT_STACK_ID, new Stack<>());
        selectedStackId = DEFAULT_STACK_ID;
    }

    /**
     * Stops at the first declared constructor with no parameters and calls it, making it
     * accessible so a non-public constructor also works. With no declared constructors it returns
     * null, and reflection failures print the trace and also return null.
     */
    private static BaseFragment getBaseFragmentInstantiationForClass(ApplicationPage applicationPage) {
        Constructor cons = null;
        Constructor[] allConstructors = applicationPage.getFragmentClass().getDeclaredConstructors();
        for (Constructor ctor : allConstructors) {
            cons = ctor;
            if (cons.getGenericParameterTypes().length == 0)
                break;
        }

        if (cons != null) {
            try {
                cons.setAccessible(true);
                return (BaseFragment) cons.newInstance();
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private void goToFragment(BaseFragment fragment, ApplicationPage applicationPage, Integer containerId, Object pageArgs, Class argsClass) {
        ApplicationPage applicationPageInstance;
        // A null page means the fragment is being shown again, on pop or tab switch, so its own
        // page object is reused.
        if (applicationPage == null) {
            applicationPageInstance = fragment.getApplicationPage();
        } else {
            applicationPageInstance = applicationPage;
        }
        // Without a new args class the page keeps the one it already has.
        if (argsClass != null) {
            applicationPageInstance.setPageArgsClass(argsClass);
        }
        fragment.setPageArgs(pageArgs);
        fragment.setApplicationPage(applicationPageInstance);

        FragmentTransaction ft = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);

        // The container shows one fragment at a time, and the back history lives in listStacksById
        // rather than in the FragmentManager back stack.
        ft.replace(containerId, fragment, null);
        ft.commit();
    }

    private void manageFragmentInflate(Integer stackIdInfo, ApplicationPage applicationPage, BaseFragment fragment, boolean addToStack, boolean clearStack, Integer containerId, Object pageArgs, Class argsClass) {
        // each stack keeps the fragments, never the tab ids (stackId) themselves

        if (selectedStackId == null) {
            createDefaultStackId();
        }

        // A null stack id targets the selected stack; the id must already be a key unless
        // clearStack creates it here.
        Integer stackId = (stackIdInfo == null) ? selectedStackId : stackIdInfo;

        // Clearing runs before pushing, so with both flags set the stack ends up holding only the
        // new fragment.
        if (clearStack) {
            listStacksById.put(stackId, new Stack<>());
        }

        // With addToStack false the fragment is shown without being recorded, as when re-showing a
        // stack's current top.
        if (addToStack) {
            listStacksById.valueAt(listStacksById.indexOfKey(stackId)).push(fragment);
        }

        goToFragment(fragment, applicationPage, (containerId == null) ? this.containerId : containerId, pageArgs, argsClass);
    }

    //region [ GETTER'S ]

    public BottomNavigationState getBottomNavigationState() {
        return bottomNavigationState;
    }

    /**
     * stackId must be a key in the map, since these lookups go through indexOfKey and valueAt.
     */
    public int getStackIdSize(Integer stackId) {
        return listStacksById.valueAt(listStacksById.indexOfKey(stackId)).size();
    }

    public boolean hasElementsInStackId(Integer stackId) {
        return listStacksById.valueAt(listStacksById.indexOfKey(stackId)).size() != 0;
    }

    /**
     * The bottom fragment is the stack's root, so there is something to pop only at two or more:
     * size 2 gives true, size 1 gives false.
     */
    public boolean hasFragmentsToPop() {
        return getStackIdSize(selectedStackId) > 1;
    }

    public boolean isStackIdInList(Integer stackId) {
        return listStacksById.indexOfKey(stackId) >= 0;
    }

    public BaseFragment peekLastFragmentInStackId(Integer stackId) {
        return listStacksById.valueAt(listStacksById.indexOfKey(stackId)).peek();
    }

    //endregion

    //region [ SETTER'S ]

    public void setBottomNavigationState(BottomNavigationState bottomNavigationState) {
        this.bottomNavigationState = bottomNavigationState;
    }

    //endregion

    //region [ GLOBAL COORDINATOR METHODS ]

    private void updateToolbarNavigationIconByStackSize(int stackIdSize, boolean hideBackIcon) {
        if (stackIdSize > 1 && !hideBackIcon) {
            toolbarInterface.onToolbarNavigationUpdate(true);
        } else {
            toolbarInterface.onToolbarNavigationUpdate(false);
        }
    }

    private void updateToolbarTitleAndOptions(ApplicationPage applicationPage) {
        if (applicationPage != null) {
            toolbarInterface.onToolbarResourcesUpdate(applicationPage.getToolbarPageConfigs());
        }
    }

    public void clearApplicationPageList() {
        applicationPageManager.clearApplicationPageList();
    }

    /**
     * Replaces any existing map with one empty stack per given id, leaving selectedStackId
     * unchanged.
     */
    public void createInitialStackIdList(List<Integer> stackIdList) {
        listStacksById = new SparseArray<>();
        for (Integer stackId : stackIdList) {
            listStacksById.put(stackId, new Stack<>());
        }
    }

    /**
     * Removes the top of the selected stack and shows the new top again, reusing its saved page
     * args unless new ones are passed. For example, a stack of 3 becomes 2 and returns true, while
     * a stack of 1 is left alone and returns false.
     */
    public boolean popFragment(Integer containerId, Object pageArgs, Class argsClass) {
        if (getStackIdSize(selectedStackId) > 1) {

            listStacksById.valueAt(listStacksById.indexOfKey(selectedStackId)).pop();

            Integer containerIdInfo = containerId == null ? this.containerId : containerId;

            BaseFragment fragment = peekLastFragmentInStackId(selectedStackId);

            goToFragment(fragment, null, containerIdInfo, pageArgs == null ? fragment.getPageArgs() : pageArgs, argsClass);
            return true;
        }
        return false;
    }

    public void pushFragment(Integer stackId, BaseFragment fragment, boolean addToStack, boolean clearStack, Integer containerId, Object pageArgs, Class argsClass) {
        manageFragmentInflate(stackId, null, fragment, addToStack, clearStack, containerId, pageArgs, argsClass);
    }

    /**
     * Pushes onto the selected stack without clearing it, using the default container and no args.
     */
    public void pushInternalLinkPage(ApplicationPageTag applicationPageTag) {
        pushPageTag(selectedStackId, applicationPageTag, true, false, null, null, null, null);
    }

    /**
     * Page data is stored on the ApplicationPage returned by the manager before the fragment is
     * created. The created fragment is returned so callers can work with it directly.
     */
    public BaseFragment pushPageTag(Integer stackId, ApplicationPageTag applicationPageTag, boolean addToStack, boolean clearStack, Integer containerId, Object pageArgs, Class argsClass, PageData pageData) {
        ApplicationPage applicationPage = applicationPageManager.getApplicationPage(applicationPageTag);
        if (pageData != null) {
            applicationPage.setPageData(pageData);
        }
        BaseFragment fragment = getBaseFragmentInstantiationForClass(applicationPage);
        manageFragmentInflate(stackId, applicationPage, fragment, addToStack, clearStack, containerId, pageArgs, argsClass);
        return fragment;
    }

    /**
     * Reads the top of the selected stack, which must not be empty. The back icon is updated only
     * when the page has toolbar configs, while title and options are refreshed whenever the
     * fragment has a page.
     */
    public void updateToolbarMenuForExistingFragment() {
        BaseFragment fragment = peekLastFragmentInStackId(selectedStackId);
        if (fragment.getApplicationPage().getToolbarPageConfigs() != null) {
            updateToolbarNavigationIconByStackSize(listStacksById.valueAt(listStacksById.indexOfKey(selectedStackId)).size(),
                    fragment.getApplicationPage().getToolbarPageConfigs().isHideNavigationIcon());
        }
        updateToolbarTitleAndOptions(fragment.getApplicationPage());
    }

    //endregion

}
