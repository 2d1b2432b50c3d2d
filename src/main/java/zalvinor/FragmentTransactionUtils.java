package zalvinor;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Small helpers shared by the fragments that keep their own page stacks: opening a transaction on a
 * fragment manager, and reading a page or page index counted from the end of a stack.
 */
public final class FragmentTransactionUtils {

    private FragmentTransactionUtils() {
    }

    /**
     * Opens a transaction on fragmentManager; owner is the manager the caller checked, the same one.
     */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        if (owner == null) {
            throw new NullPointerException("fragment manager");
        }
        return fragmentManager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return beginTransaction(fragmentManager, owner);
    }

    public static FragmentTransaction createTransaction(FragmentManager fragmentManager, FragmentManager owner) {
        return beginTransaction(fragmentManager, owner);
    }

    /**
     * The element positionFromEnd places from the end: 1 is the last one, 2 the one before it.
     */
    public static Object getFromEnd(int positionFromEnd, List<?> list) {
        return list.get(list.size() - positionFromEnd);
    }

    public static Object getFragmentAt(int positionFromEnd, List<?> fragments) {
        return getFromEnd(positionFromEnd, fragments);
    }

    public static Object getAdjustedIndex(int positionFromEnd, List<?> pageIndex) {
        return getFromEnd(positionFromEnd, pageIndex);
    }

    public static Object previousPosition(int positionFromEnd, List<?> pageIndex) {
        return getFromEnd(positionFromEnd, pageIndex);
    }
}
