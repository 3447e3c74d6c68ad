package com.lib.image;

/**
 * Display options for IImageLoader.displayImage(ImageView, String, ImageConfig).
 */
public class ImageConfig {
}
