package com.chartboost.sdk.ui;

/**
 * Represents a JSON object.
 */
public class JsonObject extends JsonObjectBase implements JsonValue {

  public JsonObject() {
  }

  /**
   * Builds an object holding one property, passed to the base class.
   */
  public JsonObject(String propertyKey, Object propertyValue) {
    super(propertyKey, propertyValue);
  }

  
  /** Returns a string representation of the json object. */
  @Override
  public String toString() {
    return JsonWriter.serialize(this);
  }
}
