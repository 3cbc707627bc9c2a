package com.in.wall.changer.model;

import java.io.Serializable;

/**
 * One image of a schedule's gallery: its row key, the schedule it belongs to, its file path and
 * its change interval in minutes.
 */
public class WallpaperRecord implements Serializable {
    public int primaryKey;
    public int galleryId;
    public String imagePath;
    public int imageInterval;
}
