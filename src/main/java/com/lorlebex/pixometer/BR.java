/*
 * Gives each bindable property name a fixed int id from 0 to 40, numbered in the order of the
 * names, which binding code uses in place of strings. InnerBrLookup in DataBinderMapperImpl maps
 * the same numbers back to these names, so the two tables must stay in step.
 */
package com.lorlebex.pixometer;

public class BR {
  /**
   * Id 0 is _all, which stands for every property at once. Notifying a change with it tells
   * observers that all fields changed, so no real property can take 0.
   */
  public static final int _all = 0;

  public static final int city = 1;

  public static final int customerFirstName = 2;

  public static final int customerLastName = 3;

  public static final int district = 4;

  public static final int email = 5;

  public static final int focusChangeListener = 6;

  public static final int fractionDigits = 7;

  public static final int host = 8;

  public static final int houseNumber = 9;

  public static final int houseNumberSuffix = 10;

  public static final int integerDigits = 11;

  public static final int latitude = 12;

  public static final int longitude = 13;

  public static final int max = 14;

  public static final int meter = 15;

  public static final int meterFractionDigits = 16;

  public static final int meterId = 17;

  public static final int meterIntegerDigits = 18;

  public static final int meterNote = 19;

  public static final int meterNoteId = 20;

  public static final int meterStyle = 21;

  public static final int newPassword = 22;

  public static final int newPasswordRepeat = 23;

  public static final int note = 24;

  public static final int noteId = 25;

  public static final int noteText = 26;

  public static final int oldPassword = 27;

  public static final int primaryOptionText = 28;

  public static final int readingDetailsViewModel = 29;

  public static final int secondaryOptionText = 30;

  public static final int separator = 31;

  public static final int street = 32;

  public static final int textWatcher = 33;

  public static final int tokenmodel = 34;

  public static final int unknownNoteType = 35;

  public static final int view = 36;

  /**
   * viewModel here and viewmodel (38) differ only in case but are separate ids, and a layout
   * variable binds only to the spelling it uses.
   */
  public static final int viewModel = 37;

  public static final int viewmodel = 38;

  public static final int vmObservable = 39;

  /**
   * zipCode is the highest id. This is why InnerBrLookup sizes its array at 41, to cover 0 through
   * 40.
   */
  public static final int zipCode = 40;
}
