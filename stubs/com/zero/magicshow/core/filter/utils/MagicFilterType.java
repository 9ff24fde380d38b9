/* Stand-in for MagicShow (com.zero.magicshow), which no registry serves: the filter types the app names. */
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE,
    // picture filters
    SUNSET,
    ROMANCE,
    TENDER,
    SAKURA,
    SKINWHITEN,
    WARM,
    COOL,
    SEPIA,
    GRAYSCALE,
    HEALTHY,
    // adjust types (not picture filters)
    IMAGE_ADJUST,
    BRIGHTNESS,
    CONTRAST,
    EXPOSURE,
    HUE,
    SATURATION,
    SHARPEN
}
