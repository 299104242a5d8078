package com.lorlebex.pixometer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.innogy.mia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mia";
  public static final int VERSION_CODE = 5300;
  public static final String VERSION_NAME = "1.17.1";
  public static final String PRIVACY_POLICY_URL = "html/privacy_policy.html";
  public static final String IMPRESS_URL = "html/impressum.html";
  public static final String USER_MANUAL_URL = "html/user_manual.html";
  public static final String LICENSES_URL = "html/licenses.html";
  public static final String TERMS_OF_USE_URL = "html/terms_of_use.html";
  public static final boolean SEND_USER_ID = true;
  public static final boolean CAN_TAKE_READING_REGARDLESS_OF_REQUEST = false;
  public static final boolean CAN_CREATE_NEW_METER = false;
  public static final boolean CAN_CREATE_NEW_ACCOUNT = false;
  public static final boolean CAN_REQUEST_NEW_PASSWORD_VIA_MAIL = false;
  public static final boolean CHANGE_PASSWORD_INSTEAD_OF_ACCOUNT = true;
  public static final String SERVER_DEBUG = "https://meter-server.example/";
  public static final String SERVER_DEBUG_ALTERNATE = "";
  public static final String SERVER_PRODUCTION = "https://meter-server.example/";
  public static final boolean UNLIMITED_LOGIN = false;
  public static final boolean USE_DEBUG_SERVER = false;
  public static final boolean USE_AUTOMATIC_COUNTER_VALUE_ASSIGNMENT = true;
  public static final int INTEGER_DIGITS_LIMIT = 10;
  public static final int FRACTION_DIGITS_LIMIT = 5;
  public static final int TOKEN_EXPIRATION_WARN_TIME = 30;
  public static final boolean NOTE_REQUIRED_FOR_NEW_METER = false;
  public static final boolean FREE_CHOICE_ELECTRICITY_OBIS_CODES = false;
  public static final boolean SHOW_METER_LABEL_IN_METER_SEARCH = true;
  public static final boolean EDIT_ACCOUNT_USER_NAME_VISIBLE = true;
  public static final boolean LOGIN_REQUIRED = true;
  public static final boolean IS_USERNAME_EMAIL = false;
  public static final String USER_CREATOR_TOKEN = null;
  public static final boolean USE_ONLY_LAT_LON_IN_MAPS = true;
  public static final String USER_CREATOR_TOKEN_STAGING = null;
}
