/*
 * Declares an empty class with no fields or methods.
 */
package com.seltano.androidapp.txcloud.view;

public class VideoQualityUtils {
}
