/*
 * Declares an activity-named class that has no members and no behavior.
 */
package com.seltano.androidapp.study;

public class LocalElDataActivity {}
