package com.chartboost.sdk.ui;

/**
 * Represents abstract implementation of a json element.
 */
abstract class AbstractJsonElement implements JsonSerializable {
}
