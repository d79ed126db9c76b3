/*
 * Stand-in for LitePal's LitePalSupport (org.litepal:core), which no registry here serves. The app's
 * entities extend it and call none of its persistence methods, so it holds none.
 */
package org.litepal.crud;

public abstract class LitePalSupport {
}
