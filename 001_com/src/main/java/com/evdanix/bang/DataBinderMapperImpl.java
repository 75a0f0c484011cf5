/*
 * Resolves Android layout resource IDs and root-view tags to the binding classes for 31 data-bound
 * layouts. A layout resource ID is first turned into a dense local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then picks the binding class for that
 * constant, after checking the root view's tag against the expected "layout/<name>_0" string.
 * getLayoutId goes the other way, from tag to resource ID, and convertBrIdToString turns bindable
 * variable IDs into names. Layouts this class does not know yield null or 0, and
 * collectDependencies returns the two further mappers.
 */
package com.evdanix.bang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdanix.bang.databinding.ActivityAlbumBindingImpl;
import com.evdanix.bang.databinding.ActivityAlbumCollectionBindingImpl;
import com.evdanix.bang.databinding.ActivityAlbumDetailBindingImpl;
import com.evdanix.bang.databinding.ActivityBtspeakBindingImpl;
import com.evdanix.bang.databinding.ActivityHotrecommendationBindingImpl;
import com.evdanix.bang.databinding.ActivityLessondetailBindingImpl;
import com.evdanix.bang.databinding.ActivityRegisterSuccessBindingImpl;
import com.evdanix.bang.databinding.ActivityRichTextBindingImpl;
import com.evdanix.bang.databinding.ActivityVideolistBindingImpl;
import com.evdanix.bang.databinding.FragmentHomeBindingImpl;
import com.evdanix.bang.databinding.FragmentJobHuntBindingImpl;
import com.evdanix.bang.databinding.FragmentMeBindingImpl;
import com.evdanix.bang.databinding.FragmentRadioBindingImpl;
import com.evdanix.bang.databinding.FragmentRecommendBindingImpl;
import com.evdanix.bang.databinding.FragmentStudyBindingImpl;
import com.evdanix.bang.databinding.ItemAlbumDetailBindingImpl;
import com.evdanix.bang.databinding.ItemAlbumcollectionBindingImpl;
import com.evdanix.bang.databinding.ItemHotrecommendationBindingImpl;
import com.evdanix.bang.databinding.ItemListVideoBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityExaminablumDetailBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityExaminalbumListBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityMyclassBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityNeweventBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityNoteBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityWebviewBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityWeeklyselectListBindingImpl;
import com.evdanix.bang.databinding.NewbangActivityWeeklyselectioDetailBindingImpl;
import com.evdanix.bang.databinding.NewbangFragmentNeweventViewpagerBindingImpl;
import com.evdanix.bang.databinding.NewbangItemPostNoimgBindingImpl;
import com.evdanix.bang.databinding.NewbangItemPostOneimgBindingImpl;
import com.evdanix.bang.databinding.NewbangViewWeeklyselectioDetailListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialization, so
 * all instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 31 with no gaps or repeats. 0 is left free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as an unknown
   * layout. Each constant needs a put in the lookup table below and a case in the switch, or its
   * layout ends in the null return.
   */
  private static final int LAYOUT_ACTIVITYALBUM = 1;

  private static final int LAYOUT_ACTIVITYALBUMCOLLECTION = 2;

  private static final int LAYOUT_ACTIVITYALBUMDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBTSPEAK = 4;

  private static final int LAYOUT_ACTIVITYHOTRECOMMENDATION = 5;

  private static final int LAYOUT_ACTIVITYLESSONDETAIL = 6;

  private static final int LAYOUT_ACTIVITYREGISTERSUCCESS = 7;

  private static final int LAYOUT_ACTIVITYRICHTEXT = 8;

  private static final int LAYOUT_ACTIVITYVIDEOLIST = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTJOBHUNT = 11;

  private static final int LAYOUT_FRAGMENTME = 12;

  private static final int LAYOUT_FRAGMENTRADIO = 13;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 14;

  private static final int LAYOUT_FRAGMENTSTUDY = 15;

  private static final int LAYOUT_ITEMALBUMDETAIL = 16;

  private static final int LAYOUT_ITEMALBUMCOLLECTION = 17;

  private static final int LAYOUT_ITEMHOTRECOMMENDATION = 18;

  private static final int LAYOUT_ITEMLISTVIDEO = 19;

  private static final int LAYOUT_NEWBANGACTIVITYEXAMINABLUMDETAIL = 20;

  private static final int LAYOUT_NEWBANGACTIVITYEXAMINALBUMLIST = 21;

  private static final int LAYOUT_NEWBANGACTIVITYMYCLASS = 22;

  private static final int LAYOUT_NEWBANGACTIVITYNEWEVENT = 23;

  private static final int LAYOUT_NEWBANGACTIVITYNOTE = 24;

  private static final int LAYOUT_NEWBANGACTIVITYWEBVIEW = 25;

  private static final int LAYOUT_NEWBANGACTIVITYWEEKLYSELECTLIST = 26;

  private static final int LAYOUT_NEWBANGACTIVITYWEEKLYSELECTIODETAIL = 27;

  private static final int LAYOUT_NEWBANGFRAGMENTNEWEVENTVIEWPAGER = 28;

  private static final int LAYOUT_NEWBANGITEMPOSTNOIMG = 29;

  private static final int LAYOUT_NEWBANGITEMPOSTONEIMG = 30;

  private static final int LAYOUT_NEWBANGVIEWWEEKLYSELECTIODETAILLIST = 31;

  /**
   * Maps an R.layout resource ID to one of the local constants above. The 31 is only an initial
   * capacity equal to the entry count; the table still grows if more puts are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Filled in the static initializer, so the table is complete before any method of this class
    // can run. Resource IDs are the keys, and each local constant appears in exactly one put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_collection, LAYOUT_ACTIVITYALBUMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_detail, LAYOUT_ACTIVITYALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_btspeak, LAYOUT_ACTIVITYBTSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotrecommendation, LAYOUT_ACTIVITYHOTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lessondetail, LAYOUT_ACTIVITYLESSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_success, LAYOUT_ACTIVITYREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rich_text, LAYOUT_ACTIVITYRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videolist, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_job_hunt, LAYOUT_FRAGMENTJOBHUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio, LAYOUT_FRAGMENTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_study, LAYOUT_FRAGMENTSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_detail, LAYOUT_ITEMALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_albumcollection, LAYOUT_ITEMALBUMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hotrecommendation, LAYOUT_ITEMHOTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_video, LAYOUT_ITEMLISTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_examinablum_detail, LAYOUT_NEWBANGACTIVITYEXAMINABLUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_examinalbum_list, LAYOUT_NEWBANGACTIVITYEXAMINALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_myclass, LAYOUT_NEWBANGACTIVITYMYCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_newevent, LAYOUT_NEWBANGACTIVITYNEWEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_note, LAYOUT_NEWBANGACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_webview, LAYOUT_NEWBANGACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_weeklyselect_list, LAYOUT_NEWBANGACTIVITYWEEKLYSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_activity_weeklyselectio_detail, LAYOUT_NEWBANGACTIVITYWEEKLYSELECTIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_fragment_newevent_viewpager, LAYOUT_NEWBANGFRAGMENTNEWEVENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_item_post_noimg, LAYOUT_NEWBANGITEMPOSTNOIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_item_post_oneimg, LAYOUT_NEWBANGITEMPOSTONEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newbang_view_weeklyselectio_detail_list, LAYOUT_NEWBANGVIEWWEEKLYSELECTIODETAILLIST);
  }

  /**
   * Builds a new list on every call, holding two new mappers: the data binding base adapters
   * mapper and the com.evdanix.bangcore mapper. Layouts and tags missing from this class's tables
   * get null or 0 here, so these are the other mappers that can be asked.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evdanix.bangcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the ID up in InnerBrLookup. SparseArray.get returns null for an ID that was never put,
   * so only 0, 1 and 2 produce names: for example, 2 gives "viewModel" and 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Creates the binding for a layout inflated with a single root view. The resource ID becomes a
   * local constant, the root must carry a tag, and that tag must equal the one string the constant
   * allows. Only then is the binding constructed. Unknown layout IDs skip every check and return
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_me gives 12, which selects the LAYOUT_FRAGMENTME case; any ID not
    // put in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive value means the layout belongs to this mapper; only then is the view required to
    // have a tag.
    if(localizedLayoutId > 0) {
      // Tags are compared with equals against a string constant. A null tag is therefore caught
      // here with its own message, and a tag of any other type simply fails the match below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag ending in _0. A tag naming another layout, or
      // the right layout with another suffix, throws IllegalArgumentException rather than
      // returning a binding of the wrong type. For instance, LAYOUT_FRAGMENTME with the tag
      // "layout/fragment_home_0" throws, and the message names fragment_me and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALBUM: {
          // The expected tag is the same string that InnerLayoutIdLookup maps back to
          // R.layout.activity_album, so getLayoutId and this case stay consistent.
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMCOLLECTION: {
          if ("layout/activity_album_collection_0".equals(tag)) {
            return new ActivityAlbumCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMDETAIL: {
          if ("layout/activity_album_detail_0".equals(tag)) {
            return new ActivityAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTSPEAK: {
          if ("layout/activity_btspeak_0".equals(tag)) {
            return new ActivityBtspeakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_btspeak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTRECOMMENDATION: {
          if ("layout/activity_hotrecommendation_0".equals(tag)) {
            return new ActivityHotrecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotrecommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLESSONDETAIL: {
          if ("layout/activity_lessondetail_0".equals(tag)) {
            return new ActivityLessondetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lessondetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSUCCESS: {
          if ("layout/activity_register_success_0".equals(tag)) {
            return new ActivityRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRICHTEXT: {
          if ("layout/activity_rich_text_0".equals(tag)) {
            return new ActivityRichTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rich_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLIST: {
          if ("layout/activity_videolist_0".equals(tag)) {
            return new ActivityVideolistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_videolist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOBHUNT: {
          if ("layout/fragment_job_hunt_0".equals(tag)) {
            return new FragmentJobHuntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_job_hunt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIO: {
          if ("layout/fragment_radio_0".equals(tag)) {
            return new FragmentRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDY: {
          if ("layout/fragment_study_0".equals(tag)) {
            return new FragmentStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMDETAIL: {
          if ("layout/item_album_detail_0".equals(tag)) {
            return new ItemAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUMCOLLECTION: {
          if ("layout/item_albumcollection_0".equals(tag)) {
            return new ItemAlbumcollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_albumcollection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTRECOMMENDATION: {
          if ("layout/item_hotrecommendation_0".equals(tag)) {
            return new ItemHotrecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hotrecommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTVIDEO: {
          if ("layout/item_list_video_0".equals(tag)) {
            return new ItemListVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_video is invalid. Received: " + tag);
        }
        // The tag string must spell the layout name exactly as its R.layout entry does, because
        // the two are matched character for character.
        case  LAYOUT_NEWBANGACTIVITYEXAMINABLUMDETAIL: {
          if ("layout/newbang_activity_examinablum_detail_0".equals(tag)) {
            return new NewbangActivityExaminablumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_examinablum_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYEXAMINALBUMLIST: {
          if ("layout/newbang_activity_examinalbum_list_0".equals(tag)) {
            return new NewbangActivityExaminalbumListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_examinalbum_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYMYCLASS: {
          if ("layout/newbang_activity_myclass_0".equals(tag)) {
            return new NewbangActivityMyclassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_myclass is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYNEWEVENT: {
          if ("layout/newbang_activity_newevent_0".equals(tag)) {
            return new NewbangActivityNeweventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_newevent is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYNOTE: {
          if ("layout/newbang_activity_note_0".equals(tag)) {
            return new NewbangActivityNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_note is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYWEBVIEW: {
          if ("layout/newbang_activity_webview_0".equals(tag)) {
            return new NewbangActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYWEEKLYSELECTLIST: {
          if ("layout/newbang_activity_weeklyselect_list_0".equals(tag)) {
            return new NewbangActivityWeeklyselectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_weeklyselect_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGACTIVITYWEEKLYSELECTIODETAIL: {
          if ("layout/newbang_activity_weeklyselectio_detail_0".equals(tag)) {
            return new NewbangActivityWeeklyselectioDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_activity_weeklyselectio_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGFRAGMENTNEWEVENTVIEWPAGER: {
          if ("layout/newbang_fragment_newevent_viewpager_0".equals(tag)) {
            return new NewbangFragmentNeweventViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_fragment_newevent_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGITEMPOSTNOIMG: {
          if ("layout/newbang_item_post_noimg_0".equals(tag)) {
            return new NewbangItemPostNoimgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_item_post_noimg is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBANGITEMPOSTONEIMG: {
          if ("layout/newbang_item_post_oneimg_0".equals(tag)) {
            return new NewbangItemPostOneimgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_item_post_oneimg is invalid. Received: " + tag);
        }
        // Last of the 31 cases. A constant that is in the table but has no case would leave the
        // switch and reach the null return below.
        case  LAYOUT_NEWBANGVIEWWEEKLYSELECTIODETAILLIST: {
          if ("layout/newbang_view_weeklyselectio_detail_list_0".equals(tag)) {
            return new NewbangViewWeeklyselectioDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newbang_view_weeklyselectio_detail_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from INTERNAL_LAYOUT_ID_LOOKUP, since every constant in
    // the table has a case that either returns or throws.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. A null or empty array returns null
   * before any lookup is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 means the layout is not one of this mapper's
    // 31.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and required to be non-null; the other views in the
      // array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several roots, so after the tag check every path returns
    // null, including for known layouts.
    return null;
  }

  /**
   * Reverses the tag format that getDataBinder checks: the full tag "layout/fragment_me_0" gives
   * R.layout.fragment_me.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call that gets here loads InnerLayoutIdLookup and fills its map. A tag that
    // differs in any character from a stored key, including the _0 suffix, misses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before the Integer is unboxed, because unboxing a miss would throw
    // NullPointerException. 0 is returned instead, which Android uses to mean no resource.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so the Java runtime fills its map only when getLayoutId first reads it,
   * not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags tested in getDataBinder; values are the R.layout IDs that
     * INTERNAL_LAYOUT_ID_LOOKUP uses as keys. Adding a layout means adding its tag here, its put
     * in that table and a case in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each of the 31 entries mirrors one put in INTERNAL_LAYOUT_ID_LOOKUP, one tag per layout,
      // so both tables cover the same set of layouts.
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_album_collection_0", R.layout.activity_album_collection);
      sKeys.put("layout/activity_album_detail_0", R.layout.activity_album_detail);
      sKeys.put("layout/activity_btspeak_0", R.layout.activity_btspeak);
      sKeys.put("layout/activity_hotrecommendation_0", R.layout.activity_hotrecommendation);
      sKeys.put("layout/activity_lessondetail_0", R.layout.activity_lessondetail);
      sKeys.put("layout/activity_register_success_0", R.layout.activity_register_success);
      sKeys.put("layout/activity_rich_text_0", R.layout.activity_rich_text);
      sKeys.put("layout/activity_videolist_0", R.layout.activity_videolist);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_job_hunt_0", R.layout.fragment_job_hunt);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_radio_0", R.layout.fragment_radio);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_study_0", R.layout.fragment_study);
      sKeys.put("layout/item_album_detail_0", R.layout.item_album_detail);
      sKeys.put("layout/item_albumcollection_0", R.layout.item_albumcollection);
      sKeys.put("layout/item_hotrecommendation_0", R.layout.item_hotrecommendation);
      sKeys.put("layout/item_list_video_0", R.layout.item_list_video);
      sKeys.put("layout/newbang_activity_examinablum_detail_0", R.layout.newbang_activity_examinablum_detail);
      sKeys.put("layout/newbang_activity_examinalbum_list_0", R.layout.newbang_activity_examinalbum_list);
      sKeys.put("layout/newbang_activity_myclass_0", R.layout.newbang_activity_myclass);
      sKeys.put("layout/newbang_activity_newevent_0", R.layout.newbang_activity_newevent);
      sKeys.put("layout/newbang_activity_note_0", R.layout.newbang_activity_note);
      sKeys.put("layout/newbang_activity_webview_0", R.layout.newbang_activity_webview);
      sKeys.put("layout/newbang_activity_weeklyselect_list_0", R.layout.newbang_activity_weeklyselect_list);
      sKeys.put("layout/newbang_activity_weeklyselectio_detail_0", R.layout.newbang_activity_weeklyselectio_detail);
      sKeys.put("layout/newbang_fragment_newevent_viewpager_0", R.layout.newbang_fragment_newevent_viewpager);
      sKeys.put("layout/newbang_item_post_noimg_0", R.layout.newbang_item_post_noimg);
      sKeys.put("layout/newbang_item_post_oneimg_0", R.layout.newbang_item_post_oneimg);
      sKeys.put("layout/newbang_view_weeklyselectio_detail_list_0", R.layout.newbang_view_weeklyselectio_detail_list);
    }
  }

  /**
   * Also a holder class loaded on first use; convertBrIdToString is its only reader in this class.
   */
  private static class InnerBrLookup {
    /**
     * Keys are bindable variable IDs and values are their names; the capacity of 3 matches the
     * three entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ID-to-name pairs are fixed at class load. Names keep their exact case, so
      // "itemviewModel" and "viewModel" are separate entries under IDs 1 and 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemviewModel");
      sKeys.put(2, "viewModel");
    }
  }
}
