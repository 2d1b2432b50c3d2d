/*
 * Builds binding objects for the four secure messages layouts and answers the reverse lookups
 * asked of this module. getDataBinder first turns an R.layout id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the expected
 * layout/<name>_0 string, and only after that builds the matching BindingImpl. getLayoutId goes
 * from a tag string back to an R.layout id, and convertBrIdToString turns a BR id into its
 * variable name. All tables are static and are filled once, when their class is first initialised.
 */
package com.obledor.digital.ebankitsecuremessagesui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentOrchestratorSecureMessagesListBindingImpl;
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentReplyMessageBindingImpl;
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentSecureMessagesDetailsBindingImpl;
import com.obledor.digital.ebankitsecuremessagesui.databinding.FragmentSendNewMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes; other layouts are left to the mappers of
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean that a layout id is not one of these four.
   */
  private static final int LAYOUT_FRAGMENTORCHESTRATORSECUREMESSAGESLIST = 1;

  private static final int LAYOUT_FRAGMENTREPLYMESSAGE = 2;

  private static final int LAYOUT_FRAGMENTSECUREMESSAGESDETAILS = 3;

  private static final int LAYOUT_FRAGMENTSENDNEWMESSAGE = 4;

  /**
   * Keyed by R.layout id, with the local constant as the value; an initial capacity of 4 holds the
   * four entries below without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orchestrator_secure_messages_list, LAYOUT_FRAGMENTORCHESTRATORSECUREMESSAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reply_message, LAYOUT_FRAGMENTREPLYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_secure_messages_details, LAYOUT_FRAGMENTSECUREMESSAGESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_new_message, LAYOUT_FRAGMENTSENDNEWMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_reply_message yields 2 and selects the reply case; an id from
    // another module yields 0, skips the branch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a view without one fails at once with a
      // RuntimeException and never reaches a constructor.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTORCHESTRATORSECUREMESSAGESLIST: {
          // The tag must equal this exact string; a tag for another layout, or one with any other
          // suffix, throws IllegalArgumentException that quotes the tag received.
          if ("layout/fragment_orchestrator_secure_messages_list_0".equals(tag)) {
            return new FragmentOrchestratorSecureMessagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orchestrator_secure_messages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPLYMESSAGE: {
          if ("layout/fragment_reply_message_0".equals(tag)) {
            return new FragmentReplyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reply_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECUREMESSAGESDETAILS: {
          if ("layout/fragment_secure_messages_details_0".equals(tag)) {
            return new FragmentSecureMessagesDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_secure_messages_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDNEWMESSAGE: {
          if ("layout/fragment_send_new_message_0".equals(tag)) {
            return new FragmentSendNewMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_new_message is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout a tagged array still falls through to the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_send_new_message_0" yields R.layout.fragment_send_new_message;
    // an unknown tag gets null from the map, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it lacks: 1 gives "messageData", while 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it, and so fills sKeys, only on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "messageData");
    }
  }

  /**
   * Uses the same holder pattern, first touched by getLayoutId; its tag strings are the ones
   * getDataBinder compares, so both directions agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_orchestrator_secure_messages_list_0", R.layout.fragment_orchestrator_secure_messages_list);
      sKeys.put("layout/fragment_reply_message_0", R.layout.fragment_reply_message);
      sKeys.put("layout/fragment_secure_messages_details_0", R.layout.fragment_secure_messages_details);
      sKeys.put("layout/fragment_send_new_message_0", R.layout.fragment_send_new_message);
    }
  }
}
