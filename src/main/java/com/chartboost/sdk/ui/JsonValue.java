package com.chartboost.sdk.ui;

/**
 * Represents a general json value.
 */
public interface JsonValue extends JsonNode {

}
