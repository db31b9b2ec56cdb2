/*
 * Finds the data binding object for one of this module's layouts. It takes a layout resource id
 * and an inflated root view, picks the matching binding class, and checks the root view's tag
 * before building it. Two static tables drive this. One maps each R.layout id to a small local
 * number that the switch statements use. The other maps each expected root tag back to its
 * R.layout id for getLayoutId. A third table turns binding-variable ids into their names, and
 * collectDependencies returns two more mapper instances from other packages.
 */
package cn.elletix.petxin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.databinding.ActivityAdjustDetailBindingImpl;
import cn.elletix.petxin.databinding.ActivityBindingBindingImpl;
import cn.elletix.petxin.databinding.ActivityCarefullyCourseBindingImpl;
import cn.elletix.petxin.databinding.ActivityCommonWebviewBindingImpl;
import cn.elletix.petxin.databinding.ActivityFeedbackBindingImpl;
import cn.elletix.petxin.databinding.ActivityLoginBindingImpl;
import cn.elletix.petxin.databinding.ActivityMainBindingImpl;
import cn.elletix.petxin.databinding.ActivityMyAdjustBindingImpl;
import cn.elletix.petxin.databinding.ActivityMyRedEnvelopeBindingImpl;
import cn.elletix.petxin.databinding.ActivityNoticeBindingImpl;
import cn.elletix.petxin.databinding.ActivityPsyAdjustBindingImpl;
import cn.elletix.petxin.databinding.ActivityShareBindingImpl;
import cn.elletix.petxin.databinding.ActivityUserHomeBindingImpl;
import cn.elletix.petxin.databinding.ActivityWebviewBindingImpl;
import cn.elletix.petxin.databinding.DialogContactBindingImpl;
import cn.elletix.petxin.databinding.DialogInvitationBindingImpl;
import cn.elletix.petxin.databinding.DialogPrivacyBindingImpl;
import cn.elletix.petxin.databinding.DialogShareBindingImpl;
import cn.elletix.petxin.databinding.FragmentAdjustBindingImpl;
import cn.elletix.petxin.databinding.FragmentCarefullyCourseBindingImpl;
import cn.elletix.petxin.databinding.FragmentEvaluatingBindingImpl;
import cn.elletix.petxin.databinding.FragmentHomeBindingImpl;
import cn.elletix.petxin.databinding.FragmentMyAdjustingBindingImpl;
import cn.elletix.petxin.databinding.FragmentMyAdjustingFinishBindingImpl;
import cn.elletix.petxin.databinding.FragmentPersonCenterBindingImpl;
import cn.elletix.petxin.databinding.FragmentUnuseRedEnvelopeBindingImpl;
import cn.elletix.petxin.databinding.FragmentUsedRedEnvelopeBindingImpl;
import cn.elletix.petxin.databinding.ItemAdjustRecordBindingImpl;
import cn.elletix.petxin.databinding.ItemCourseRecordBindingImpl;
import cn.elletix.petxin.databinding.ItemEvaluatingBindingImpl;
import cn.elletix.petxin.databinding.ItemEvaluatingTitleBindingImpl;
import cn.elletix.petxin.databinding.ItemMyAdjustFinishBindingImpl;
import cn.elletix.petxin.databinding.ItemMyAdjustIngBindingImpl;
import cn.elletix.petxin.databinding.ItemNoticeBindingImpl;
import cn.elletix.petxin.databinding.ItemRedEnvelopeRecordBindingImpl;
import cn.elletix.petxin.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. All lookup state is static and filled in
 * static initializers, so instances hold no fields of their own and any number of them behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 36 with no gaps or repeats, and 0 stays unused. That
   * matters because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as
   * a layout this class does not handle. A new layout needs a constant here, a put in the lookup
   * table, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADJUSTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYBINDING = 2;

  private static final int LAYOUT_ACTIVITYCAREFULLYCOURSE = 3;

  private static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMYADJUST = 8;

  private static final int LAYOUT_ACTIVITYMYREDENVELOPE = 9;

  private static final int LAYOUT_ACTIVITYNOTICE = 10;

  private static final int LAYOUT_ACTIVITYPSYADJUST = 11;

  private static final int LAYOUT_ACTIVITYSHARE = 12;

  private static final int LAYOUT_ACTIVITYUSERHOME = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  private static final int LAYOUT_DIALOGCONTACT = 15;

  private static final int LAYOUT_DIALOGINVITATION = 16;

  private static final int LAYOUT_DIALOGPRIVACY = 17;

  private static final int LAYOUT_DIALOGSHARE = 18;

  private static final int LAYOUT_FRAGMENTADJUST = 19;

  private static final int LAYOUT_FRAGMENTCAREFULLYCOURSE = 20;

  private static final int LAYOUT_FRAGMENTEVALUATING = 21;

  private static final int LAYOUT_FRAGMENTHOME = 22;

  private static final int LAYOUT_FRAGMENTMYADJUSTING = 23;

  private static final int LAYOUT_FRAGMENTMYADJUSTINGFINISH = 24;

  private static final int LAYOUT_FRAGMENTPERSONCENTER = 25;

  private static final int LAYOUT_FRAGMENTUNUSEREDENVELOPE = 26;

  private static final int LAYOUT_FRAGMENTUSEDREDENVELOPE = 27;

  private static final int LAYOUT_ITEMADJUSTRECORD = 28;

  private static final int LAYOUT_ITEMCOURSERECORD = 29;

  private static final int LAYOUT_ITEMEVALUATING = 30;

  private static final int LAYOUT_ITEMEVALUATINGTITLE = 31;

  private static final int LAYOUT_ITEMMYADJUSTFINISH = 32;

  private static final int LAYOUT_ITEMMYADJUSTING = 33;

  private static final int LAYOUT_ITEMNOTICE = 34;

  private static final int LAYOUT_ITEMREDENVELOPERECORD = 35;

  /**
   * Highest local number, matching the initial capacity of 36 given to both lookup tables. More
   * layouts still work but make those tables grow.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 36;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. It turns resource ids
   * into the fixed range 1 to 36 that the switch cases name.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put pairs one layout with its constant. A layout left out here is never bound by
    // getDataBinder, even if it has a case, because the lookup yields 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adjust_detail, LAYOUT_ACTIVITYADJUSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding, LAYOUT_ACTIVITYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_carefully_course, LAYOUT_ACTIVITYCAREFULLYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_webview, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_adjust, LAYOUT_ACTIVITYMYADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_red_envelope, LAYOUT_ACTIVITYMYREDENVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psy_adjust, LAYOUT_ACTIVITYPSYADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact, LAYOUT_DIALOGCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invitation, LAYOUT_DIALOGINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust, LAYOUT_FRAGMENTADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carefully_course, LAYOUT_FRAGMENTCAREFULLYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluating, LAYOUT_FRAGMENTEVALUATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_adjusting, LAYOUT_FRAGMENTMYADJUSTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_adjusting_finish, LAYOUT_FRAGMENTMYADJUSTINGFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_center, LAYOUT_FRAGMENTPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unuse_red_envelope, LAYOUT_FRAGMENTUNUSEREDENVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_used_red_envelope, LAYOUT_FRAGMENTUSEDREDENVELOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adjust_record, LAYOUT_ITEMADJUSTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_record, LAYOUT_ITEMCOURSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_evaluating, LAYOUT_ITEMEVALUATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_evaluating_title, LAYOUT_ITEMEVALUATINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_adjust_finish, LAYOUT_ITEMMYADJUSTFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_adjust_ing, LAYOUT_ITEMMYADJUSTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_envelope_record, LAYOUT_ITEMREDENVELOPERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  /**
   * Binds a single root view. Two checks run in order: the layout id must be in the lookup table,
   * then the root tag must equal the one string accepted for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login yields 6 and selects the activity_login case. A layout
    // missing from the table yields 0, and the method goes straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and compared against the expected tag literal in the chosen
      // case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException before any case
      // runs, so a null tag never reaches the equals checks below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. equals is called on the literal, so a tag of any type can
      // be compared and only the exactly matching String passes. Anything else throws
      // IllegalArgumentException naming the layout and echoing the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADJUSTDETAIL: {
          if ("layout/activity_adjust_detail_0".equals(tag)) {
            // The binding is built from the given component and the already inflated view; this
            // method does no inflation itself.
            return new ActivityAdjustDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_adjust_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDING: {
          if ("layout/activity_binding_0".equals(tag)) {
            return new ActivityBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAREFULLYCOURSE: {
          if ("layout/activity_carefully_course_0".equals(tag)) {
            return new ActivityCarefullyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_carefully_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEBVIEW: {
          if ("layout/activity_common_webview_0".equals(tag)) {
            return new ActivityCommonWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_login with tag "layout/activity_login_0" returns an
        // ActivityLoginBindingImpl. The same layout id with tag "layout/activity_main_0" throws,
        // because each case accepts only its own tag.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYADJUST: {
          if ("layout/activity_my_adjust_0".equals(tag)) {
            return new ActivityMyAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREDENVELOPE: {
          if ("layout/activity_my_red_envelope_0".equals(tag)) {
            return new ActivityMyRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_red_envelope is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPSYADJUST: {
          if ("layout/activity_psy_adjust_0".equals(tag)) {
            return new ActivityPsyAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_psy_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERHOME: {
          if ("layout/activity_user_home_0".equals(tag)) {
            return new ActivityUserHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACT: {
          if ("layout/dialog_contact_0".equals(tag)) {
            return new DialogContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITATION: {
          if ("layout/dialog_invitation_0".equals(tag)) {
            return new DialogInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUST: {
          if ("layout/fragment_adjust_0".equals(tag)) {
            return new FragmentAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAREFULLYCOURSE: {
          if ("layout/fragment_carefully_course_0".equals(tag)) {
            return new FragmentCarefullyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_carefully_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATING: {
          if ("layout/fragment_evaluating_0".equals(tag)) {
            return new FragmentEvaluatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYADJUSTING: {
          if ("layout/fragment_my_adjusting_0".equals(tag)) {
            return new FragmentMyAdjustingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_adjusting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYADJUSTINGFINISH: {
          if ("layout/fragment_my_adjusting_finish_0".equals(tag)) {
            return new FragmentMyAdjustingFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_adjusting_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONCENTER: {
          if ("layout/fragment_person_center_0".equals(tag)) {
            return new FragmentPersonCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_center is invalid. Received: " + tag);
        }
        // The unuse and used red-envelope fragments have separate constants, tags and binding
        // classes, and their tags differ only in the word before red_envelope. Editing one of
        // these cases means changing its tag, message and class together so the two stay distinct.
        case  LAYOUT_FRAGMENTUNUSEREDENVELOPE: {
          if ("layout/fragment_unuse_red_envelope_0".equals(tag)) {
            return new FragmentUnuseRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unuse_red_envelope is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSEDREDENVELOPE: {
          if ("layout/fragment_used_red_envelope_0".equals(tag)) {
            return new FragmentUsedRedEnvelopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_used_red_envelope is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADJUSTRECORD: {
          if ("layout/item_adjust_record_0".equals(tag)) {
            return new ItemAdjustRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_adjust_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSERECORD: {
          if ("layout/item_course_record_0".equals(tag)) {
            return new ItemCourseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVALUATING: {
          if ("layout/item_evaluating_0".equals(tag)) {
            return new ItemEvaluatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_evaluating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVALUATINGTITLE: {
          if ("layout/item_evaluating_title_0".equals(tag)) {
            return new ItemEvaluatingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_evaluating_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYADJUSTFINISH: {
          if ("layout/item_my_adjust_finish_0".equals(tag)) {
            return new ItemMyAdjustFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_adjust_finish is invalid. Received: " + tag);
        }
        // The constant LAYOUT_ITEMMYADJUSTING pairs with layout item_my_adjust_ing and class
        // ItemMyAdjustIngBindingImpl. The tag checked follows the layout's name, not the
        // constant's.
        case  LAYOUT_ITEMMYADJUSTING: {
          if ("layout/item_my_adjust_ing_0".equals(tag)) {
            return new ItemMyAdjustIngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_adjust_ing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREDENVELOPERECORD: {
          if ("layout/item_red_envelope_record_0".equals(tag)) {
            return new ItemRedEnvelopeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_red_envelope_record is invalid. Received: " + tag);
        }
        // Last case, local number 36. A layout added to the table without its own case here
        // matches no case, leaves the switch after the tag check and reaches the final null
        // return.
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the lookup table or its local number has no case, so
    // callers must handle a null binding.
    return null;
  }

  /**
   * Variant for a set of root views passed as an array. It applies the same table lookup and tag
   * check as the single-view variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] access
    // below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for any layout in the table the method passes the tag check
      // and then still returns null. None of this module's layouts is bound from an array of views
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to the R.layout id it belongs to, using InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any unlisted tag, so callers cannot tell
    // the two cases apart from the result.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dialog_share_0" gives R.layout.dialog_share, and an unlisted tag gives null
    // here and 0 below. InnerLayoutIdLookup's table is built on the first access to sKeys, not
    // when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning the map value directly as an int would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "toolbarViewModel" and "vm". Any other id, including a negative
    // one, yields null from SparseArray.get rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers, each from another package, alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list with fresh mapper instances is built on each call; the capacity of 2 matches
    // the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper goes in first and the library module's mapper second, and
    // the list keeps that order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.draralor.jrdlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled when convertBrIdToString first touches sKeys, following
   * Java's rule that a nested class is initialized on its first static access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys 0 to 2 are the only ones stored, so the capacity of 3 is exact. Adding a variable
      // means a new key here with its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each tag string here must match the literal in its
   * switch case exactly, or getLayoutId and getDataBinder disagree about which layout a view
   * belongs to.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Values are the real R.layout ids, not the local numbers 1 to 36. A non-zero result from
      // getLayoutId is therefore a key of INTERNAL_LAYOUT_ID_LOOKUP and can be passed straight
      // back to getDataBinder as layoutId.
      sKeys.put("layout/activity_adjust_detail_0", R.layout.activity_adjust_detail);
      sKeys.put("layout/activity_binding_0", R.layout.activity_binding);
      sKeys.put("layout/activity_carefully_course_0", R.layout.activity_carefully_course);
      sKeys.put("layout/activity_common_webview_0", R.layout.activity_common_webview);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_adjust_0", R.layout.activity_my_adjust);
      sKeys.put("layout/activity_my_red_envelope_0", R.layout.activity_my_red_envelope);
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_psy_adjust_0", R.layout.activity_psy_adjust);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_user_home_0", R.layout.activity_user_home);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_contact_0", R.layout.dialog_contact);
      sKeys.put("layout/dialog_invitation_0", R.layout.dialog_invitation);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/fragment_adjust_0", R.layout.fragment_adjust);
      sKeys.put("layout/fragment_carefully_course_0", R.layout.fragment_carefully_course);
      sKeys.put("layout/fragment_evaluating_0", R.layout.fragment_evaluating);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_my_adjusting_0", R.layout.fragment_my_adjusting);
      sKeys.put("layout/fragment_my_adjusting_finish_0", R.layout.fragment_my_adjusting_finish);
      sKeys.put("layout/fragment_person_center_0", R.layout.fragment_person_center);
      sKeys.put("layout/fragment_unuse_red_envelope_0", R.layout.fragment_unuse_red_envelope);
      sKeys.put("layout/fragment_used_red_envelope_0", R.layout.fragment_used_red_envelope);
      sKeys.put("layout/item_adjust_record_0", R.layout.item_adjust_record);
      sKeys.put("layout/item_course_record_0", R.layout.item_course_record);
      sKeys.put("layout/item_evaluating_0", R.layout.item_evaluating);
      sKeys.put("layout/item_evaluating_title_0", R.layout.item_evaluating_title);
      sKeys.put("layout/item_my_adjust_finish_0", R.layout.item_my_adjust_finish);
      sKeys.put("layout/item_my_adjust_ing_0", R.layout.item_my_adjust_ing);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_red_envelope_record_0", R.layout.item_red_envelope_record);
      // The 36th and final entry, matching the table's initial capacity. layout_toolbar is also
      // the last put in the first lookup table and the last switch case, so all three lists stay
      // in the same order.
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
