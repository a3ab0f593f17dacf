/*
 * Holds a JSON reference as an id and a ref string, rendered by toString as an object with "$ref"
 * and "$id" members, with value equality over both fields.
 */
package com.chartboost.sdk.ui;

/**
 * Represents a json reference.
 */
public class JsonReference {
  Object id;
  String ref;

  /** Returns a string representation of the json reference. */
  @Override
  public String toString() {
    return "{ "
      + "\"$ref\" : \"" + ref + "\", "
      + "\"$id\" : \"" + id + "\""
      + " }";
  }

  public Object getId() {
    return id;
  }

  public String getRef() {
    return ref;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JsonReference that = (JsonReference) o;

    // Null-safe comparison: two null fields count as equal.
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (ref != null ? !ref.equals(that.ref) : that.ref != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines both fields with the factor 31, consistent with equals.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (ref != null ? ref.hashCode() : 0);
    return result;
  }
}
