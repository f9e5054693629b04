/*
 * Declares a model type that has no fields or methods.
 */
package com.app.http.websocket.model;

public class TsContent {
}
