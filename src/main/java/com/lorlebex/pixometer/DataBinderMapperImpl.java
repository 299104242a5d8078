/*
 * Turns inflated views into typed binding objects for the 26 layouts listed here, and answers the
 * reverse lookups the binding runtime asks for. A layoutId is first reduced to a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. A switch then checks the root view's tag string and
 * constructs the matching binding class. getLayoutId goes the other way, from tag string to
 * layoutId, through InnerLayoutIdLookup, and convertBrIdToString turns a BR id back into its
 * property name through InnerBrLookup. All tables are static and filled at class initialization,
 * so a layout must appear consistently in the local constants, the layout table, the switch and
 * the tag table.
 */
package com.lorlebex.pixometer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.databinding.ActivityBuildingSelectionBindingImpl;
import com.lorlebex.pixometer.databinding.ActivityCameraBindingImpl;
import com.lorlebex.pixometer.databinding.ActivityNewMeterConfirmationBindingImpl;
import com.lorlebex.pixometer.databinding.CellBuildingBindingImpl;
import com.lorlebex.pixometer.databinding.CellBuildingSimpleBindingImpl;
import com.lorlebex.pixometer.databinding.CellCameraObisBindingImpl;
import com.lorlebex.pixometer.databinding.CellCounterOnePageBindingImpl;
import com.lorlebex.pixometer.databinding.CellMeterSearchBindingImpl;
import com.lorlebex.pixometer.databinding.CellReadingCounterBindingImpl;
import com.lorlebex.pixometer.databinding.CellReadingResultBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentAcceptanceReasonSelectionBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentAppointmentBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentBuildingDetailsBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentBuildingMetersBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentBuildingsBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentEditAccountBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentFilterBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentLewNotesBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentListdialogBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentLoginBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentMeterDetailsBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentReadingDetailsBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentReadingDetailsOnePageBindingImpl;
import com.lorlebex.pixometer.databinding.FragmentReadingsBindingImpl;
import com.lorlebex.pixometer.databinding.MeterDigitSelectorBindingImpl;
import com.lorlebex.pixometer.databinding.ViewAcceptanceReasonSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every answer comes from the static tables, so any instance gives the
 * same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key. In
   * getDataBinder, 0 must therefore mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYBUILDINGSELECTION = 1;

  private static final int LAYOUT_ACTIVITYCAMERA = 2;

  private static final int LAYOUT_ACTIVITYNEWMETERCONFIRMATION = 3;

  private static final int LAYOUT_CELLBUILDING = 4;

  private static final int LAYOUT_CELLBUILDINGSIMPLE = 5;

  private static final int LAYOUT_CELLCAMERAOBIS = 6;

  private static final int LAYOUT_CELLCOUNTERONEPAGE = 7;

  private static final int LAYOUT_CELLMETERSEARCH = 8;

  private static final int LAYOUT_CELLREADINGCOUNTER = 9;

  private static final int LAYOUT_CELLREADINGRESULT = 10;

  private static final int LAYOUT_FRAGMENTACCEPTANCEREASONSELECTION = 11;

  private static final int LAYOUT_FRAGMENTAPPOINTMENT = 12;

  private static final int LAYOUT_FRAGMENTBUILDINGDETAILS = 13;

  private static final int LAYOUT_FRAGMENTBUILDINGMETERS = 14;

  private static final int LAYOUT_FRAGMENTBUILDINGS = 15;

  private static final int LAYOUT_FRAGMENTEDITACCOUNT = 16;

  private static final int LAYOUT_FRAGMENTFILTER = 17;

  private static final int LAYOUT_FRAGMENTLEWNOTES = 18;

  private static final int LAYOUT_FRAGMENTLISTDIALOG = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTMETERDETAILS = 21;

  private static final int LAYOUT_FRAGMENTREADINGDETAILS = 22;

  private static final int LAYOUT_FRAGMENTREADINGDETAILSONEPAGE = 23;

  private static final int LAYOUT_FRAGMENTREADINGS = 24;

  private static final int LAYOUT_METERDIGITSELECTOR = 25;

  private static final int LAYOUT_VIEWACCEPTANCEREASONSELECTION = 26;

  /**
   * Maps layoutId values (the R.layout fields) to the local ids above. The capacity of 26 matches
   * the 26 puts below, so the array does not have to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // A layout added to this table also needs a case in getDataBinder and a tag in
    // InnerLayoutIdLookup. Otherwise its lookups fail in one direction, or binding throws for its
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_building_selection, LAYOUT_ACTIVITYBUILDINGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_meter_confirmation, LAYOUT_ACTIVITYNEWMETERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_building, LAYOUT_CELLBUILDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_building_simple, LAYOUT_CELLBUILDINGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_camera_obis, LAYOUT_CELLCAMERAOBIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_counter_one_page, LAYOUT_CELLCOUNTERONEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_meter_search, LAYOUT_CELLMETERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_reading_counter, LAYOUT_CELLREADINGCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_reading_result, LAYOUT_CELLREADINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_acceptance_reason_selection, LAYOUT_FRAGMENTACCEPTANCEREASONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appointment, LAYOUT_FRAGMENTAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_building_details, LAYOUT_FRAGMENTBUILDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_building_meters, LAYOUT_FRAGMENTBUILDINGMETERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buildings, LAYOUT_FRAGMENTBUILDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_account, LAYOUT_FRAGMENTEDITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lew_notes, LAYOUT_FRAGMENTLEWNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_listdialog, LAYOUT_FRAGMENTLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meter_details, LAYOUT_FRAGMENTMETERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_details, LAYOUT_FRAGMENTREADINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_details_one_page, LAYOUT_FRAGMENTREADINGDETAILSONEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_readings, LAYOUT_FRAGMENTREADINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meter_digit_selector, LAYOUT_METERDIGITSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_acceptance_reason_selection, LAYOUT_VIEWACCEPTANCEREASONSELECTION);
  }

  /**
   * Builds the binding for a single-root layout in three steps: layoutId to local id, then a tag
   * check, then construction. Example: R.layout.fragment_login with a root tagged
   * "layout/fragment_login_0" yields a new FragmentLoginBindingImpl, while the same layout with
   * any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the tag check and the switch and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of the 26 local ids, because the table holds no other values.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a variant, so the call
        // fails here instead of constructing a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with suffix _0. The tag is compared
      // with equals on the string literal, so a tag that is not a String simply fails the match
      // and throws below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUILDINGSELECTION: {
          if("layout/activity_building_selection_0".equals(tag)) {
            return new ActivityBuildingSelectionBindingImpl(component, view);
          }
          // The message carries the received tag, which separates a wrong tag from a missing one;
          // a missing tag throws earlier with a different message.
          throw new IllegalArgumentException("The tag for activity_building_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMETERCONFIRMATION: {
          if("layout/activity_new_meter_confirmation_0".equals(tag)) {
            return new ActivityNewMeterConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_meter_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBUILDING: {
          if("layout/cell_building_0".equals(tag)) {
            return new CellBuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_building is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLBUILDINGSIMPLE: {
          if("layout/cell_building_simple_0".equals(tag)) {
            return new CellBuildingSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_building_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCAMERAOBIS: {
          if("layout/cell_camera_obis_0".equals(tag)) {
            return new CellCameraObisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_camera_obis is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLCOUNTERONEPAGE: {
          if("layout/cell_counter_one_page_0".equals(tag)) {
            return new CellCounterOnePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_counter_one_page is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLMETERSEARCH: {
          if("layout/cell_meter_search_0".equals(tag)) {
            return new CellMeterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_meter_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLREADINGCOUNTER: {
          if("layout/cell_reading_counter_0".equals(tag)) {
            return new CellReadingCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_reading_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLREADINGRESULT: {
          if("layout/cell_reading_result_0".equals(tag)) {
            return new CellReadingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_reading_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCEPTANCEREASONSELECTION: {
          if("layout/fragment_acceptance_reason_selection_0".equals(tag)) {
            return new FragmentAcceptanceReasonSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acceptance_reason_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPOINTMENT: {
          if("layout/fragment_appointment_0".equals(tag)) {
            return new FragmentAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDINGDETAILS: {
          if("layout/fragment_building_details_0".equals(tag)) {
            return new FragmentBuildingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_building_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDINGMETERS: {
          if("layout/fragment_building_meters_0".equals(tag)) {
            return new FragmentBuildingMetersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_building_meters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUILDINGS: {
          if("layout/fragment_buildings_0".equals(tag)) {
            return new FragmentBuildingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buildings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITACCOUNT: {
          if("layout/fragment_edit_account_0".equals(tag)) {
            return new FragmentEditAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        // Each remaining case follows the same pattern: one literal tag, one constructor, and an
        // IllegalArgumentException otherwise.
        case  LAYOUT_FRAGMENTLEWNOTES: {
          if("layout/fragment_lew_notes_0".equals(tag)) {
            return new FragmentLewNotesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lew_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTDIALOG: {
          if("layout/fragment_listdialog_0".equals(tag)) {
            return new FragmentListdialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listdialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMETERDETAILS: {
          if("layout/fragment_meter_details_0".equals(tag)) {
            return new FragmentMeterDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meter_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGDETAILS: {
          if("layout/fragment_reading_details_0".equals(tag)) {
            return new FragmentReadingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGDETAILSONEPAGE: {
          if("layout/fragment_reading_details_one_page_0".equals(tag)) {
            return new FragmentReadingDetailsOnePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_details_one_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGS: {
          if("layout/fragment_readings_0".equals(tag)) {
            return new FragmentReadingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_readings is invalid. Received: " + tag);
        }
        case  LAYOUT_METERDIGITSELECTOR: {
          if("layout/meter_digit_selector_0".equals(tag)) {
            return new MeterDigitSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for meter_digit_selector is invalid. Received: " + tag);
        }
        // This is the last case. Local ids 1 through 26 each have a case, so the switch never
        // finishes without returning or throwing for a value the lookup can produce.
        case  LAYOUT_VIEWACCEPTANCEREASONSELECTION: {
          if("layout/view_acceptance_reason_selection_0".equals(tag)) {
            return new ViewAcceptanceReasonSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_acceptance_reason_selection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for layouts with several root views. Every path that does not throw ends in null, so
   * its only effect is the tag check on the first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other roots in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag string into its layoutId, with 0 for a null or
   * unknown tag. Example: "layout/cell_building_0" gives R.layout.cell_building, while
   * "layout/cell_building_1" is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // With a null tag the method has already returned, so InnerLayoutIdLookup is loaded only by a
    // call with a real tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because returning tmpVal directly for a missing key
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id. Ids 0 to 40 give the same names as the BR constants,
   * e.g. 37 gives "viewModel" and 38 gives "viewmodel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so an id outside 0 to 40, such as 41, yields
    // null instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names further mappers for the runtime to consult. A new list is built on each call, holding
   * one mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the binding library's base adapters mapper, created fresh each
    // time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads, because Java initializes a nested class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 41 covers ids 0 through 40. Keys and names must match BR exactly, or the name
     * reported for an id would be wrong.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Entry 0 is _all, the id for all properties at once, not for any single field.
      sKeys.put(0, "_all");
      sKeys.put(1, "city");
      sKeys.put(2, "customerFirstName");
      sKeys.put(3, "customerLastName");
      sKeys.put(4, "district");
      sKeys.put(5, "email");
      sKeys.put(6, "focusChangeListener");
      sKeys.put(7, "fractionDigits");
      sKeys.put(8, "host");
      sKeys.put(9, "houseNumber");
      sKeys.put(10, "houseNumberSuffix");
      sKeys.put(11, "integerDigits");
      sKeys.put(12, "latitude");
      sKeys.put(13, "longitude");
      sKeys.put(14, "max");
      sKeys.put(15, "meter");
      sKeys.put(16, "meterFractionDigits");
      sKeys.put(17, "meterId");
      sKeys.put(18, "meterIntegerDigits");
      sKeys.put(19, "meterNote");
      sKeys.put(20, "meterNoteId");
      sKeys.put(21, "meterStyle");
      sKeys.put(22, "newPassword");
      sKeys.put(23, "newPasswordRepeat");
      sKeys.put(24, "note");
      sKeys.put(25, "noteId");
      sKeys.put(26, "noteText");
      sKeys.put(27, "oldPassword");
      sKeys.put(28, "primaryOptionText");
      sKeys.put(29, "readingDetailsViewModel");
      sKeys.put(30, "secondaryOptionText");
      sKeys.put(31, "separator");
      sKeys.put(32, "street");
      sKeys.put(33, "textWatcher");
      sKeys.put(34, "tokenmodel");
      sKeys.put(35, "unknownNoteType");
      sKeys.put(36, "view");
      sKeys.put(37, "viewModel");
      // These two entries differ only in case; they are distinct names with distinct ids, as in
      // BR.
      sKeys.put(38, "viewmodel");
      sKeys.put(39, "vmObservable");
      sKeys.put(40, "zipCode");
    }
  }

  /**
   * Same holder pattern, loaded on the first getLayoutId call that passes a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder. A spelling mismatch between the two
     * places breaks that layout in one direction only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each value is the same R.layout field used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a
      // result from getLayoutId can be passed straight back to getDataBinder.
      sKeys.put("layout/activity_building_selection_0", R.layout.activity_building_selection);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_new_meter_confirmation_0", R.layout.activity_new_meter_confirmation);
      sKeys.put("layout/cell_building_0", R.layout.cell_building);
      sKeys.put("layout/cell_building_simple_0", R.layout.cell_building_simple);
      sKeys.put("layout/cell_camera_obis_0", R.layout.cell_camera_obis);
      sKeys.put("layout/cell_counter_one_page_0", R.layout.cell_counter_one_page);
      sKeys.put("layout/cell_meter_search_0", R.layout.cell_meter_search);
      sKeys.put("layout/cell_reading_counter_0", R.layout.cell_reading_counter);
      sKeys.put("layout/cell_reading_result_0", R.layout.cell_reading_result);
      sKeys.put("layout/fragment_acceptance_reason_selection_0", R.layout.fragment_acceptance_reason_selection);
      sKeys.put("layout/fragment_appointment_0", R.layout.fragment_appointment);
      sKeys.put("layout/fragment_building_details_0", R.layout.fragment_building_details);
      sKeys.put("layout/fragment_building_meters_0", R.layout.fragment_building_meters);
      sKeys.put("layout/fragment_buildings_0", R.layout.fragment_buildings);
      sKeys.put("layout/fragment_edit_account_0", R.layout.fragment_edit_account);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_lew_notes_0", R.layout.fragment_lew_notes);
      sKeys.put("layout/fragment_listdialog_0", R.layout.fragment_listdialog);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_meter_details_0", R.layout.fragment_meter_details);
      sKeys.put("layout/fragment_reading_details_0", R.layout.fragment_reading_details);
      sKeys.put("layout/fragment_reading_details_one_page_0", R.layout.fragment_reading_details_one_page);
      sKeys.put("layout/fragment_readings_0", R.layout.fragment_readings);
      sKeys.put("layout/meter_digit_selector_0", R.layout.meter_digit_selector);
      // The 26th entry; the count matches the map's initial capacity and the number of layouts in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_acceptance_reason_selection_0", R.layout.view_acceptance_reason_selection);
    }
  }
}
