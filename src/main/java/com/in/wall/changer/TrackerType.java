/*
 * Three tracker kinds: app, global and e-commerce.
 */
package com.in.wall.changer;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
  }
