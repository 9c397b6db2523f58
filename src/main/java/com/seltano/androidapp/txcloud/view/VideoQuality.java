package com.seltano.androidapp.txcloud.view;

/**
 * One quality track of a video; title is the name shown in the track list.
 */
public class VideoQuality {

    public String title;
}
