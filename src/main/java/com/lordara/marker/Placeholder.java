/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordara.marker;

public class Placeholder {
}
