/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lanmemex.view;

public final class LanmemexEditText$$ExternalSyntheticBackport0 {
}
