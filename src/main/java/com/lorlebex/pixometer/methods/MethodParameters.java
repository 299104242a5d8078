package com.lorlebex.pixometer.methods;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * A wrapper for the arguments that are passed as a JsonElement to MethodRunnables.
 *
 * <p>This class tries to be forward-compatible by only using the fields it needs, and ignoring all
 * of the extra fields it doesn't know.
 *
 * <p>Sub-classes should provide getters for their parameters to convert from a JsonElement to
 * another type (String, boolean, MeterModel, a list of something else, ...). This is to make the
 * callers not worry about parsing of the types. The following code will try its best to deliver the
 * expected types, but may return partial or null values.
 */
public abstract class MethodParameters {
  private static final String TAG = MethodParameters.class.getSimpleName();

  /**
   * A single Gson instance is shared by all subclasses through getGson().
   */
  private static Gson gson = new GsonBuilder().create();
  private final JsonObject jsonObject;

  protected MethodParameters(JsonElement json) {
    // Null, arrays and primitives become an empty object, so every getter then falls back to its
    // default.
    this.jsonObject = json instanceof JsonObject ? (JsonObject) json : new JsonObject();
  }

  protected Gson getGson() {
    return gson;
  }

  /**
   * Creates a new Method Parameters sharing the underlying JSON object of the given parameters.
   *
   * <p>This makes it simpler for subclasses to keep their own type.
   *
   * @param methodParameters Method parameters to copy
   */
  protected MethodParameters(MethodParameters methodParameters) {
    // The JSON object is shared, not copied, so both instances read the same arguments.
    this.jsonObject = methodParameters.getJsonObject();
  }

  protected JsonObject getJsonObject() {
    return jsonObject;
  }

  /**
   * Generic getter for arguments.
   *
   * @param key Argument key
   * @param type Type of the value to extract
   * @param defaultValue Default value that is to be used if either the key is not found, or type
   *     conversion did not succeed.
   * @param <T> Target type
   * @return default value or extracted value
   */
  protected <T> T getArgValue(String key, Type type, T defaultValue) {
    if (!jsonObject.has(key)) {
      return defaultValue;
    }
    try {
      // Only parse failures are caught and mapped to the default. A key holding JSON null returns
      // null instead of the default.
      return gson.fromJson(jsonObject.get(key), type);
    } catch (JsonSyntaxException err) {
      Log.e(TAG, err.getMessage(), err);
      return defaultValue;
    }
  }

  static <T extends MethodParameters.ModeEnum> T getEnumItemForName(
      T[] values, String serverName, T defaultValue) {
    // This is a linear, exact match on the server name; a null or unknown name returns
    // defaultValue.
    for (T value : values) {
      if (Objects.equals(value.getServerName(), serverName)) {
        return value;
      }
    }
    return defaultValue;
  }

  interface ModeEnum {
    String getServerName();
  }
}
