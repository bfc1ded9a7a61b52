/*
 * Maps this app's binding layouts to their binding classes for Android data binding. getDataBinder
 * turns an R.layout id into a local index through layoutIds. It then checks the root view's tag
 * against the expected layout string and builds the matching binding. getLayoutId does the reverse
 * lookup from tag to layout id, and convertBrIdToString turns binding variable ids into names.
 * Layouts it does not know give null or 0, and collectDependencies lists the other mappers that
 * cover those.
 */
package com.telleren.gpscustomer;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.telleren.gpscustomer.databinding.ActivityMapPoiBindingImpl;
import com.telleren.gpscustomer.databinding.CommonToolbarBindingImpl;
import com.telleren.gpscustomer.databinding.DialogSigninBindingImpl;
import com.telleren.gpscustomer.databinding.FeedbackActivityBindingImpl;
import com.telleren.gpscustomer.databinding.FragmentHomeBindingImpl;
import com.telleren.gpscustomer.databinding.ItemCarManagerBindingImpl;
import com.telleren.gpscustomer.databinding.ItemMapPoiBindingImpl;
import com.telleren.gpscustomer.databinding.ItemMessageListBindingImpl;
import com.telleren.gpscustomer.databinding.LoginActivityBindingImpl;
import com.telleren.gpscustomer.databinding.MessageListBindingImpl;
import com.telleren.gpscustomer.databinding.MessageSettingBindingImpl;
import com.telleren.gpscustomer.databinding.MineFragmentBindingImpl;
import com.telleren.gpscustomer.databinding.SettingBindingImpl;
import com.telleren.gpscustomer.databinding.SosBindingImpl;
import com.telleren.gpscustomer.databinding.UpdatePwdBindingImpl;
import com.telleren.gpscustomer.databinding.ActivityVerifyBindingImpl;
import com.telleren.gpscustomer.databinding.ActivityVerifyInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices 1 to 19, one per layout; zero stays free to mean "not found", since
   * SparseIntArray.get returns 0 for missing keys.
   */
  private static final int LAYOUT_ACTIVITYCARMANAGER = 1;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYMAPPOI = 4;
  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 5;
  private static final int LAYOUT_ACTIVITYMESSAGELIST = 6;
  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 7;
  private static final int LAYOUT_ACTIVITYSETTING = 8;
  private static final int LAYOUT_ACTIVITYSOS = 9;
  private static final int LAYOUT_ACTIVITYUPDATEPWD = 10;
  private static final int LAYOUT_ACTIVITYVERIFY = 11;
  private static final int LAYOUT_ACTIVITYVERIFYINPUT = 12;
  private static final int LAYOUT_DIALOGSIGNIN = 13;
  private static final int LAYOUT_FRAGMENTHOME = 14;
  private static final int LAYOUT_FRAGMENTMINE = 15;
  private static final int LAYOUT_ITEMCARMANAGER = 16;
  private static final int LAYOUT_ITEMMAPPOI = 17;
  private static final int LAYOUT_ITEMMESSAGELIST = 18;
  private static final int LAYOUT_LAYOUTCOMMONTOOLBAR = 19;

  /**
   * Capacity 19 matches the entries put below; keys are resource ids and values are local indices.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // Adding a layout needs four matching edits: an entry here, a new constant, a case in
    // getDataBinder and an entry in InnerLayoutIdLookup. Missing any one makes that layout resolve
    // to null or 0, or throw.
    layoutIds.put(R.layout.activity_car_manager, LAYOUT_ACTIVITYCARMANAGER);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_map_poi, LAYOUT_ACTIVITYMAPPOI);
    layoutIds.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    layoutIds.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    layoutIds.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_sos, LAYOUT_ACTIVITYSOS);
    layoutIds.put(R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
    layoutIds.put(R.layout.activity_verify, LAYOUT_ACTIVITYVERIFY);
    layoutIds.put(R.layout.activity_verify_input, LAYOUT_ACTIVITYVERIFYINPUT);
    layoutIds.put(R.layout.dialog_signin, LAYOUT_DIALOGSIGNIN);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.item_car_manager, LAYOUT_ITEMCARMANAGER);
    layoutIds.put(R.layout.item_map_poi, LAYOUT_ITEMMAPPOI);
    layoutIds.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    layoutIds.put(R.layout.layout_common_toolbar, LAYOUT_LAYOUTCOMMONTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: an id missing from layoutIds returns 0, so the method skips the tag check and
    // returns null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout it came from; a null tag is treated as an error,
      // not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag string for its own layout; any other tag throws
      // IllegalArgumentException naming that layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARMANAGER: {
          if ("layout/activity_car_manager_0".equals(tag)) {
            // Referenced by full class name because it is not in the import list, unlike most
            // binding classes here.
            return new com.telleren.gpscustomer.databinding.ActivityCarManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            // Binding class names do not all follow the layout names: activity_feedback builds
            // FeedbackActivityBindingImpl, so edits must keep these pairings.
            return new FeedbackActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPPOI: {
          if ("layout/activity_map_poi_0".equals(tag)) {
            return new ActivityMapPoiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            // Also referenced by full name, like the car manager binding.
            return new com.telleren.gpscustomer.databinding.ActivityMessageCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if ("layout/activity_message_list_0".equals(tag)) {
            // activity_message_list builds MessageListBindingImpl, whose name does not start with
            // the word activity.
            return new MessageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESETTING: {
          if ("layout/activity_message_setting_0".equals(tag)) {
            return new MessageSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOS: {
          if ("layout/activity_sos_0".equals(tag)) {
            return new SosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if ("layout/activity_update_pwd_0".equals(tag)) {
            return new UpdatePwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFY: {
          if ("layout/activity_verify_0".equals(tag)) {
            return new ActivityVerifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYINPUT: {
          if ("layout/activity_verify_input_0".equals(tag)) {
            return new ActivityVerifyInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNIN: {
          if ("layout/dialog_signin_0".equals(tag)) {
            return new DialogSigninBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            // fragment_mine builds MineFragmentBindingImpl, with the words in the opposite order
            // from the layout name.
            return new MineFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARMANAGER: {
          if ("layout/item_car_manager_0".equals(tag)) {
            return new ItemCarManagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_car_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPPOI: {
          if ("layout/item_map_poi_0".equals(tag)) {
            return new ItemMapPoiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_map_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIST: {
          if ("layout/item_message_list_0".equals(tag)) {
            return new ItemMessageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONTOOLBAR: {
          if ("layout/layout_common_toolbar_0".equals(tag)) {
            // layout_common_toolbar builds CommonToolbarBindingImpl.
            return new CommonToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller this mapper has no binding for the given layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so a known layout with a tagged first view still returns null; none of
      // these layouts is bound from several root views here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 instead of throwing.
    if (tag == null) {
      return 0;
    }
    // Matches the exact tag string; for example, "layout/activity_login_0" gives
    // R.layout.activity_login, and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids not put below, such as 4 or higher.
    return InnerKeyLookup.sKeys.get(localId);
  }

  private static class InnerKeyLookup {
    /**
     * Capacity 5 but only four entries, ids 0 to 3.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "user");
      sKeys.put(3, "devicePosition");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of layoutIds, keyed by tag string; it must list the same 19 layouts with the same
     * tags the switch checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);
    static {
      sKeys.put("layout/activity_car_manager_0", R.layout.activity_car_manager);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_map_poi_0", R.layout.activity_map_poi);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_message_list_0", R.layout.activity_message_list);
      sKeys.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sos_0", R.layout.activity_sos);
      sKeys.put("layout/activity_update_pwd_0", R.layout.activity_update_pwd);
      sKeys.put("layout/activity_verify_0", R.layout.activity_verify);
      sKeys.put("layout/activity_verify_input_0", R.layout.activity_verify_input);
      sKeys.put("layout/dialog_signin_0", R.layout.dialog_signin);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/item_car_manager_0", R.layout.item_car_manager);
      sKeys.put("layout/item_map_poi_0", R.layout.item_map_poi);
      sKeys.put("layout/item_message_list_0", R.layout.item_message_list);
      sKeys.put("layout/layout_common_toolbar_0", R.layout.layout_common_toolbar);
    }
  }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The data binding library's base adapters mapper, plus the appbase module's own mapper
        // for layouts defined outside this module.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.telleren.appbase.DataBinderMapperImpl());
      return result;
    }
}
