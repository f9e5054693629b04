/*
 * Declares an empty class with no fields or methods.
 */
package com.app.tideswing.model;

public class Content {
}
