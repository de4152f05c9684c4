/*
 * Maps the app's layout resource ids to generated binding classes, so the data-binding runtime can
 * build a binding for an inflated view. A static table turns each R.layout id into a local number
 * from 1 to 30. getDataBinder switches on that number, checks the root view's tag against the
 * expected string and constructs the matching binding. getLayoutId goes the other way, from a tag
 * string to the R.layout id, through InnerLayoutIdLookup, whose keys are the same strings
 * getDataBinder compares, so the two round-trip. convertBrIdToString reads InnerBrLookup, and
 * collectDependencies hands back three further mappers that the runtime can consult alongside this
 * one.
 */
package com.torravia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torravia.databinding.ActivityAccoutBindingImpl;
import com.torravia.databinding.ActivityAdBannerBindingImpl;
import com.torravia.databinding.ActivityAdProcessBindingImpl;
import com.torravia.databinding.ActivityCameraBindingImpl;
import com.torravia.databinding.ActivityComplaintBindingImpl;
import com.torravia.databinding.ActivityFeedBackBindingImpl;
import com.torravia.databinding.ActivityGenerateVideoBindingImpl;
import com.torravia.databinding.ActivityMainBindingImpl;
import com.torravia.databinding.ActivityMeEditBindingImpl;
import com.torravia.databinding.ActivityProcessingBindingImpl;
import com.torravia.databinding.ActivityPushMsgBindingImpl;
import com.torravia.databinding.ActivitySelectPhotoBindingImpl;
import com.torravia.databinding.ActivitySettingBindingImpl;
import com.torravia.databinding.ActivityTemplateBindingImpl;
import com.torravia.databinding.ActivityVideoResultBindingImpl;
import com.torravia.databinding.ActivityVipMarkBindingImpl;
import com.torravia.databinding.ActivityWebViewBindingImpl;
import com.torravia.databinding.ActivityWelcomeBindingImpl;
import com.torravia.databinding.FragmentAllBindingImpl;
import com.torravia.databinding.FragmentAllListBindingImpl;
import com.torravia.databinding.FragmentAllNewBindingImpl;
import com.torravia.databinding.FragmentCreatorBindingImpl;
import com.torravia.databinding.FragmentHomeBindingImpl;
import com.torravia.databinding.FragmentHomeListBindingImpl;
import com.torravia.databinding.FragmentMeBindingImpl;
import com.torravia.databinding.FragmentMeTemplateBindingImpl;
import com.torravia.databinding.FragmentMemberBindingImpl;
import com.torravia.databinding.FragmentProductionBindingImpl;
import com.torravia.databinding.FragmentSupportBindingImpl;
import com.torravia.databinding.FragmentSystemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initialiser, so all
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the switch in getDataBinder. They only need to be distinct and positive,
   * because getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYACCOUT = 1;

  private static final int LAYOUT_ACTIVITYADBANNER = 2;

  private static final int LAYOUT_ACTIVITYADPROCESS = 3;

  private static final int LAYOUT_ACTIVITYCAMERA = 4;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYGENERATEVIDEO = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMEEDIT = 9;

  private static final int LAYOUT_ACTIVITYPROCESSING = 10;

  private static final int LAYOUT_ACTIVITYPUSHMSG = 11;

  private static final int LAYOUT_ACTIVITYSELECTPHOTO = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYTEMPLATE = 14;

  private static final int LAYOUT_ACTIVITYVIDEORESULT = 15;

  private static final int LAYOUT_ACTIVITYVIPMARK = 16;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 17;

  private static final int LAYOUT_ACTIVITYWELCOME = 18;

  private static final int LAYOUT_FRAGMENTALL = 19;

  private static final int LAYOUT_FRAGMENTALLLIST = 20;

  private static final int LAYOUT_FRAGMENTALLNEW = 21;

  private static final int LAYOUT_FRAGMENTCREATOR = 22;

  private static final int LAYOUT_FRAGMENTHOME = 23;

  private static final int LAYOUT_FRAGMENTHOMELIST = 24;

  private static final int LAYOUT_FRAGMENTME = 25;

  /**
   * FRAGMENTMEMBER is 27 while FRAGMENTMETEMPLATE, declared after it, is 26. Only equality with a
   * case label is ever tested, so the order of the values has no effect.
   */
  private static final int LAYOUT_FRAGMENTMEMBER = 27;

  private static final int LAYOUT_FRAGMENTMETEMPLATE = 26;

  private static final int LAYOUT_FRAGMENTPRODUCTION = 28;

  private static final int LAYOUT_FRAGMENTSUPPORT = 29;

  private static final int LAYOUT_FRAGMENTSYSTEM = 30;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the capacity of 30 matches the 30
   * puts in the static block. SparseIntArray.get returns 0 for a missing key, which is why 0 is
   * kept out of the local numbers.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each R.layout id is paired with its own local constant. A layout needs a put here, a
    // constant above, a case in getDataBinder and a key in InnerLayoutIdLookup; without all four,
    // its lookups return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accout, LAYOUT_ACTIVITYACCOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_banner, LAYOUT_ACTIVITYADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_process, LAYOUT_ACTIVITYADPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_video, LAYOUT_ACTIVITYGENERATEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me_edit, LAYOUT_ACTIVITYMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_processing, LAYOUT_ACTIVITYPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_msg, LAYOUT_ACTIVITYPUSHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_photo, LAYOUT_ACTIVITYSELECTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_result, LAYOUT_ACTIVITYVIDEORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_mark, LAYOUT_ACTIVITYVIPMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all, LAYOUT_FRAGMENTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_list, LAYOUT_FRAGMENTALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_new, LAYOUT_FRAGMENTALLNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator, LAYOUT_FRAGMENTCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_template, LAYOUT_FRAGMENTMETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_production, LAYOUT_FRAGMENTPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system, LAYOUT_FRAGMENTSYSTEM);
  }

  /**
   * Returns a new list on each call, holding the library's base-adapters mapper and mappers from
   * two other packages, in the order added. The capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selvenor.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a BR id in InnerBrLookup: 0 gives "_all", 1 gives "viewModel", and any
   * other id gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. For example, when layoutId is
   * R.layout.fragment_home, the table yields 23, the view's tag must equal
   * "layout/fragment_home_0", and a FragmentHomeBindingImpl is returned. A layout id not in the
   * table yields 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts found in the table reach the tag check; unknown ones go straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag throws instead of returning null, so a caller can tell a known layout
      // with an untagged view apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException, naming the
      // received tag, for any other. The literal's equals is used, so a tag that is not a String
      // also ends in the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUT: {
          if ("layout/activity_accout_0".equals(tag)) {
            return new ActivityAccoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_accout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADBANNER: {
          if ("layout/activity_ad_banner_0".equals(tag)) {
            return new ActivityAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADPROCESS: {
          if ("layout/activity_ad_process_0".equals(tag)) {
            return new ActivityAdProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEVIDEO: {
          if ("layout/activity_generate_video_0".equals(tag)) {
            return new ActivityGenerateVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEEDIT: {
          if ("layout/activity_me_edit_0".equals(tag)) {
            return new ActivityMeEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROCESSING: {
          if ("layout/activity_processing_0".equals(tag)) {
            return new ActivityProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHMSG: {
          if ("layout/activity_push_msg_0".equals(tag)) {
            return new ActivityPushMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPHOTO: {
          if ("layout/activity_select_photo_0".equals(tag)) {
            return new ActivitySelectPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATE: {
          if ("layout/activity_template_0".equals(tag)) {
            return new ActivityTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORESULT: {
          if ("layout/activity_video_result_0".equals(tag)) {
            return new ActivityVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPMARK: {
          if ("layout/activity_vip_mark_0".equals(tag)) {
            return new ActivityVipMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALL: {
          if ("layout/fragment_all_0".equals(tag)) {
            return new FragmentAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLLIST: {
          if ("layout/fragment_all_list_0".equals(tag)) {
            return new FragmentAllListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLNEW: {
          if ("layout/fragment_all_new_0".equals(tag)) {
            return new FragmentAllNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATOR: {
          if ("layout/fragment_creator_0".equals(tag)) {
            return new FragmentCreatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELIST: {
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new FragmentHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMETEMPLATE: {
          if ("layout/fragment_me_template_0".equals(tag)) {
            return new FragmentMeTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_template is invalid. Received: " + tag);
        }
        // Value 27 reaches this case even though it sits after the case for 26; each local number
        // matches exactly one label.
        case  LAYOUT_FRAGMENTMEMBER: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new FragmentMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTION: {
          if ("layout/fragment_production_0".equals(tag)) {
            return new FragmentProductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_production is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        // This is the last case, and the switch has no default. The table only produces values 1
        // to 30, each with a case, so every call that enters the switch returns a binding or
        // throws.
        case  LAYOUT_FRAGMENTSYSTEM: {
          if ("layout/fragment_system_0".equals(tag)) {
            return new FragmentSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id. Null and unknown tags both give 0, the same
   * value INTERNAL_LAYOUT_ID_LOOKUP reports for a miss, so callers can treat 0 as no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing of tmpVal, which would otherwise throw
    // NullPointerException for a tag that is not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant taking several root views for one layout. A null or empty array returns null before
   * any lookup, and only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }

    // Uses the same lookup as the single-view method, where 0 means the layout is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on the first view throws just as in the single-view path, even though no
      // binding is built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout the tag check is the only effect and
      // control falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown layouts and, because the switch is empty, for known layouts with a
    // tagged first view as well.
    return null;
  }

  /**
   * Static table from BR ids to their names, read by convertBrIdToString; the private constructor
   * keeps it from being instantiated.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // The capacity of 2 given above matches these two entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Tag string to R.layout id, read by getLayoutId. Each key is the exact literal getDataBinder
   * compares for the same layout, so a tag resolved here leads back to the matching case.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Every tag string appears once, and the 30 entries match the 30 layouts in
      // INTERNAL_LAYOUT_ID_LOOKUP; a repeated key in a HashMap would keep only the last put.
      sKeys.put("layout/activity_accout_0", com.torravia.R.layout.activity_accout);
      sKeys.put("layout/activity_ad_banner_0", com.torravia.R.layout.activity_ad_banner);
      sKeys.put("layout/activity_ad_process_0", com.torravia.R.layout.activity_ad_process);
      sKeys.put("layout/activity_camera_0", com.torravia.R.layout.activity_camera);
      sKeys.put("layout/activity_complaint_0", com.torravia.R.layout.activity_complaint);
      sKeys.put("layout/activity_feed_back_0", com.torravia.R.layout.activity_feed_back);
      sKeys.put("layout/activity_generate_video_0", com.torravia.R.layout.activity_generate_video);
      sKeys.put("layout/activity_main_0", com.torravia.R.layout.activity_main);
      sKeys.put("layout/activity_me_edit_0", com.torravia.R.layout.activity_me_edit);
      sKeys.put("layout/activity_processing_0", com.torravia.R.layout.activity_processing);
      sKeys.put("layout/activity_push_msg_0", com.torravia.R.layout.activity_push_msg);
      sKeys.put("layout/activity_select_photo_0", com.torravia.R.layout.activity_select_photo);
      sKeys.put("layout/activity_setting_0", com.torravia.R.layout.activity_setting);
      sKeys.put("layout/activity_template_0", com.torravia.R.layout.activity_template);
      sKeys.put("layout/activity_video_result_0", com.torravia.R.layout.activity_video_result);
      sKeys.put("layout/activity_vip_mark_0", com.torravia.R.layout.activity_vip_mark);
      sKeys.put("layout/activity_web_view_0", com.torravia.R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", com.torravia.R.layout.activity_welcome);
      sKeys.put("layout/fragment_all_0", com.torravia.R.layout.fragment_all);
      sKeys.put("layout/fragment_all_list_0", com.torravia.R.layout.fragment_all_list);
      sKeys.put("layout/fragment_all_new_0", com.torravia.R.layout.fragment_all_new);
      sKeys.put("layout/fragment_creator_0", com.torravia.R.layout.fragment_creator);
      sKeys.put("layout/fragment_home_0", com.torravia.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_list_0", com.torravia.R.layout.fragment_home_list);
      sKeys.put("layout/fragment_me_0", com.torravia.R.layout.fragment_me);
      sKeys.put("layout/fragment_me_template_0", com.torravia.R.layout.fragment_me_template);
      sKeys.put("layout/fragment_member_0", com.torravia.R.layout.fragment_member);
      sKeys.put("layout/fragment_production_0", com.torravia.R.layout.fragment_production);
      sKeys.put("layout/fragment_support_0", com.torravia.R.layout.fragment_support);
      sKeys.put("layout/fragment_system_0", com.torravia.R.layout.fragment_system);
    }

    /**
     * Private, so the class serves only as a holder for the static map.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
